/*
 * Connects a CouponHolder to the views of an inflated row. The constructor looks up each id in the
 * given view and assigns it, type-checked, to the matching holder field, and unbind clears those
 * fields again. Every lookup is required, so if the layout lacks an id or holds it with another
 * view type, binding fails with an error naming the field.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.RotateTextView;

public class CouponHolder_ViewBinding implements Unbinder {
  private CouponHolder target;

  public CouponHolder_ViewBinding(CouponHolder target, View source) {
    // Kept so unbind can reach the holder later; setting it to null afterwards marks the binding
    // as cleared.
    this.target = target;

    target.coupon_fanwei = Utils.findRequiredViewAsType(source, R.id.coupon_fanwei, "field 'coupon_fanwei'", ImageView.class);
    target.coupon_info_game = Utils.findRequiredViewAsType(source, R.id.coupon_info_game, "field 'coupon_info_game'", TextView.class);
    target.coupon_info_platform = Utils.findRequiredViewAsType(source, R.id.coupon_info_platform, "field 'coupon_info_platform'", TextView.class);
    target.coupon_isshouxu = Utils.findRequiredViewAsType(source, R.id.coupon_isshouxu, "field 'coupon_isshouxu'", ImageView.class);
    target.coupon_jian = Utils.findRequiredViewAsType(source, R.id.coupon_jian, "field 'coupon_jian'", TextView.class);
    target.coupon_lingqu = Utils.findRequiredViewAsType(source, R.id.coupon_lingqu, "field 'coupon_lingqu'", ImageView.class);
    target.coupon_man = Utils.findRequiredViewAsType(source, R.id.coupon_man, "field 'coupon_man'", TextView.class);
    target.coupon_name = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    target.coupon_shengyu = Utils.findRequiredViewAsType(source, R.id.coupon_shengyu, "field 'coupon_shengyu'", RotateTextView.class);
    target.coupon_youxiaoqi = Utils.findRequiredViewAsType(source, R.id.coupon_youxiaoqi, "field 'coupon_youxiaoqi'", TextView.class);
    target.ll_xia = Utils.findRequiredViewAsType(source, R.id.ll_xia, "field 'll_xia'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponHolder target = this.target;
    // Reading target and then nulling it makes a second unbind call fail instead of silently
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be collected even if the holder itself stays
    // alive.
    target.coupon_fanwei = null;
    target.coupon_info_game = null;
    target.coupon_info_platform = null;
    target.coupon_isshouxu = null;
    target.coupon_jian = null;
    target.coupon_lingqu = null;
    target.coupon_man = null;
    target.coupon_name = null;
    target.coupon_shengyu = null;
    target.coupon_youxiaoqi = null;
    target.ll_xia = null;
  }
}
