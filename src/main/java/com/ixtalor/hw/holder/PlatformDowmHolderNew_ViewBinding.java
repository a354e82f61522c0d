/*
 * ButterKnife binding for PlatformDowmHolderNew: the constructor looks up each bound view by id in
 * the inflated row and assigns it, cast to its declared type, to the holder's field. unbind clears
 * those fields and the holder reference, so a second call throws.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class PlatformDowmHolderNew_ViewBinding implements Unbinder {
  private PlatformDowmHolderNew target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails with a message naming the field when the
   * id is missing from the layout or the view has another type.
   */
  public PlatformDowmHolderNew_ViewBinding(PlatformDowmHolderNew target, View source) {
    this.target = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platform_name, "field 'platformName'", TextView.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.isFast = Utils.findRequiredViewAsType(source, R.id.is_fast, "field 'isFast'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", RelativeLayout.class);
    target.homenItemDiscount = Utils.findRequiredViewAsType(source, R.id.homen_item_discount, "field 'homenItemDiscount'", TextView.class);
    target.homenItemDiscount2 = Utils.findRequiredViewAsType(source, R.id.homen_item_discount2, "field 'homenItemDiscount2'", TextView.class);
    target.discountLook = Utils.findRequiredViewAsType(source, R.id.discount_look, "field 'discountLook'", LinearLayout.class);
    target.homeGameDownload = Utils.findRequiredViewAsType(source, R.id.home_game_download, "field 'homeGameDownload'", TextView.class);
    target.homeGamePay = Utils.findRequiredViewAsType(source, R.id.home_game_pay, "field 'homeGamePay'", TextView.class);
  }

  @Override
  public void unbind() {
    PlatformDowmHolderNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.relativeLayout = null;
    target.homeGameIcon = null;
    target.platformName = null;
    target.homeGameName = null;
    target.isFast = null;
    target.discount = null;
    target.homenItemDiscount = null;
    target.homenItemDiscount2 = null;
    target.discountLook = null;
    target.homeGameDownload = null;
    target.homeGamePay = null;
  }
}
