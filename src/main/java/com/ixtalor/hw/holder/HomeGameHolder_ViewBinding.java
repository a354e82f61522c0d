/*
 * Connects a HomeGameHolder to the views of its inflated row. The constructor looks up each
 * required child of the source view by id, casts it to the expected widget type and stores it in
 * the holder's field. It also sends clicks on the delete icon to the holder's onClick. unbind
 * reverses this by nulling every field and removing the click listener, and it may run only once
 * per binding.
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

public class HomeGameHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private HomeGameHolder target;

  /**
   * Kept so that unbind can still remove the click listener from the delete view after the
   * holder's own field has been cleared.
   */
  private View viewDelete;

  public HomeGameHolder_ViewBinding(final HomeGameHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so a missing delete view fails here
    // with a message naming both uses.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    // The debouncing listener drops clicks that arrive in quick succession, so onClick does not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    target.homen_item_discount = Utils.findRequiredViewAsType(source, R.id.homen_item_discount, "field 'homen_item_discount'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeGameHolder target = this.target;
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
    target.homen_item_discount = null;
    target.size = null;
    target.spend = null;
    target.tuijianzhishu = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
