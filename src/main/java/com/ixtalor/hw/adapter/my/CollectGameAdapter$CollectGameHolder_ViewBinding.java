/*
 * Binds the ten views of a CollectGameAdapter row holder to the holder's fields and later clears
 * them: the rounded icon, three text views for name, type and discount, five badge ImageViews and
 * the root layout. The constructor finds each view by id in the row view and casts it to the
 * field's type. unbind nulls all ten fields and drops its holder reference, so a binding can be
 * cleared only once.
 */
package com.ixtalor.hw.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class CollectGameAdapter$CollectGameHolder_ViewBinding implements Unbinder {
  private CollectGameAdapter.CollectGameHolder target;

  /**
   * Each lookup throws, with the quoted field description in its message, if the id is missing
   * from the layout or the view is not of the requested class; the holder is then left partly
   * bound.
   */
  public CollectGameAdapter$CollectGameHolder_ViewBinding(CollectGameAdapter.CollectGameHolder target,
      View source) {
    this.target = target;

    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", FilletImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.tvGameDiscount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tvGameDiscount'", TextView.class);
    target.ivLibao = Utils.findRequiredViewAsType(source, R.id.iv_libao, "field 'ivLibao'", ImageView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivYuYue = Utils.findRequiredViewAsType(source, R.id.iv_yu_yue, "field 'ivYuYue'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CollectGameAdapter.CollectGameHolder target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvGameType = null;
    target.tvGameDiscount = null;
    target.ivLibao = null;
    target.ivActivity = null;
    target.ivService = null;
    target.ivVip = null;
    target.ivYuYue = null;
    target.rootLayout = null;
  }
}
