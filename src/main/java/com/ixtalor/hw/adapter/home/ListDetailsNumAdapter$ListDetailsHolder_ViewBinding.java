/*
 * Connects each view field of ListDetailsNumAdapter.ListDetailsHolder to the matching child view
 * of a list row, and releases those references on request. The constructor finds every view by
 * resource id within the row and writes it into the holder. unbind nulls the same fields and
 * refuses to run twice. Because both this class and ListDetailsAdapter's binding look up the same
 * ids, the shared row layout must keep all of them.
 */
package com.ixtalor.hw.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class ListDetailsNumAdapter$ListDetailsHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is nulled by unbind, and that null marks the binding as
   * already cleared.
   */
  private ListDetailsNumAdapter.ListDetailsHolder target;

  /**
   * Every lookup searches source's descendants for the id and casts the result to the requested
   * class. A missing id or a view of a different class throws an IllegalStateException naming the
   * field, so a row cannot be half-bound.
   */
  public ListDetailsNumAdapter$ListDetailsHolder_ViewBinding(
      ListDetailsNumAdapter.ListDetailsHolder target, View source) {
    this.target = target;

    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.tvGameDiscount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tvGameDiscount'", TextView.class);
    target.downNum = Utils.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    target.gameType = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'gameType'", TextView.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.zhishu = Utils.findRequiredViewAsType(source, R.id.zhishu, "field 'zhishu'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // tv_order_number is bound here like every other field; the owning adapter is the one that
    // fills it per row.
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and this.target cleared before the fields are reset, so a second call
    // sees null and throws at once.
    ListDetailsNumAdapter.ListDetailsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference means the holder no longer keeps the row's views alive after
    // unbinding.
    target.homeGameIcon = null;
    target.relativeLayout = null;
    target.homeGameName = null;
    target.tvGameDiscount = null;
    target.downNum = null;
    target.gameType = null;
    target.features = null;
    target.tuijianzhishu = null;
    target.spend = null;
    target.size = null;
    target.progressbar = null;
    target.downLayout = null;
    target.zhishu = null;
    target.linearLayout = null;
    target.delete = null;
    target.parentLayout = null;
    target.tv_order_number = null;
  }
}
