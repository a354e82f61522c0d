/*
 * Binds PlatformPayHolder's non-private view fields to views in an inflated layout and later
 * clears them. The constructor looks each field up by id in the source view and casts it to the
 * field's type. unbind drops every reference so the holder stops holding the views, and it may be
 * called only once.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class PlatformPayHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PlatformPayHolder target;

  public PlatformPayHolder_ViewBinding(PlatformPayHolder target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout or of another type makes
    // findRequiredViewAsType throw, and the field name in the string appears in that error.
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.homenItemDiscount = Utils.findRequiredViewAsType(source, R.id.homen_item_discount, "field 'homenItemDiscount'", TextView.class);
    target.homenItemDiscount2 = Utils.findRequiredViewAsType(source, R.id.homen_item_discount2, "field 'homenItemDiscount2'", TextView.class);
    target.isFast = Utils.findRequiredViewAsType(source, R.id.is_fast, "field 'isFast'", TextView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platform_name, "field 'platformName'", TextView.class);
    target.to_pay = Utils.findRequiredViewAsType(source, R.id.to_pay, "field 'to_pay'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlatformPayHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was already cleared
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so this binding no longer refers to the
    // holder either.
    this.target = null;

    target.delete = null;
    target.downLayout = null;
    target.features = null;
    target.homeGameIcon = null;
    target.homeGameName = null;
    target.homenItemDiscount = null;
    target.homenItemDiscount2 = null;
    target.isFast = null;
    target.platformName = null;
    target.to_pay = null;
    target.progressbar = null;
    target.size = null;
    target.spend = null;
    target.tuijianzhishu = null;
  }
}
