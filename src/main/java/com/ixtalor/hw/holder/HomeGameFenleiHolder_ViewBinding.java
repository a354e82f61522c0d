/*
 * Binds a HomeGameFenleiHolder to the views of its row. Clicks on the delete image go to the
 * holder's onClick along with the clicked view, and unbind undoes all of this. Every id is
 * required, so the layout must contain each one with the listed view type or binding fails with an
 * error naming the field.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class HomeGameFenleiHolder_ViewBinding implements Unbinder {
  private HomeGameFenleiHolder target;

  /**
   * Held so unbind can detach the click listener from the delete view.
   */
  private View deleteView;

  public HomeGameFenleiHolder_ViewBinding(final HomeGameFenleiHolder target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same instance can both be cast into the field and
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through; only the delete view has this listener.
        target.onClick(p0);
      }
    });
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.downNum = Utils.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.gameType = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'gameType'", TextView.class);
    target.homeGameDiscount = Utils.findRequiredViewAsType(source, R.id.home_game_discount, "field 'homeGameDiscount'", TextView.class);
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.homeGameVip = Utils.findRequiredViewAsType(source, R.id.home_game_vip, "field 'homeGameVip'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeGameFenleiHolder target = this.target;
    // Failing on a second call keeps unbind from running against a holder that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.downLayout = null;
    target.downNum = null;
    target.features = null;
    target.gameType = null;
    target.homeGameDiscount = null;
    target.homeGameIcon = null;
    target.homeGameName = null;
    target.homeGameVip = null;
    target.size = null;
    target.spend = null;
    target.tuijianzhishu = null;

    // Removing the listener drops the anonymous class's reference to the holder, so a cleared
    // binding holds nothing.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
