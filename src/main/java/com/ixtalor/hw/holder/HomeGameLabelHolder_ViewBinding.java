/*
 * Wires a HomeGameLabelHolder to the views of one game row taken from source: texts, badge images,
 * a RoundCornerProgressBar and several container layouts. Only the delete image gets a handler
 * here, and it forwards debounced clicks to the holder's onClick. unbind nulls all twenty fields
 * and then detaches that handler, so construction and unbind pair once per instance.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class HomeGameLabelHolder_ViewBinding implements Unbinder {
  private HomeGameLabelHolder target;

  /**
   * Kept apart from target.delete so unbind can still reach the view to remove its listener after
   * the holder's fields are nulled.
   */
  private View viewDelete;

  public HomeGameLabelHolder_ViewBinding(final HomeGameLabelHolder target, View source) {
    this.target = target;

    View view;
    // homeGameIcon must be a FilletImageView from the app's view package. Any other class under
    // this id throws, as it does for the progress bar below.
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.downNum = Utils.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    // Fetched untyped first so the same instance both fills the typed field and receives the
    // listener. The description names both uses for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    // The anonymous class captures the final target parameter. Debouncing makes a quick double tap
    // on delete reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id from here on still throws, but by then the delete listener is already attached.
    target.tvGameDiscount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tvGameDiscount'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
    target.zhishu = Utils.findRequiredViewAsType(source, R.id.zhishu, "field 'zhishu'", RelativeLayout.class);
    target.gameType = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'gameType'", TextView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivLibao = Utils.findRequiredViewAsType(source, R.id.iv_libao, "field 'ivLibao'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeGameLabelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeGameIcon = null;
    target.homeGameName = null;
    target.features = null;
    target.spend = null;
    target.size = null;
    target.progressbar = null;
    target.downLayout = null;
    target.downNum = null;
    target.delete = null;
    target.tvGameDiscount = null;
    target.relativeLayout = null;
    target.tuijianzhishu = null;
    target.zhishu = null;
    target.gameType = null;
    target.ivActivity = null;
    target.ivService = null;
    target.ivVip = null;
    target.ivLibao = null;
    target.linearLayout = null;
    target.parentLayout = null;

    // Detaching stops the delete view from keeping the listener, and through it the holder,
    // reachable after unbind.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
