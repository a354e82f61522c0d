/*
 * Connects the fourteen view fields of a PayCounponAdapter row holder to the row's views by id,
 * and releases them on unbind. Construction assigns each field from source with a typed lookup;
 * unbind drops the holder reference and every field, so it works only once, and calling it again
 * throws IllegalStateException.
 */
package com.ixtalor.hw.adapter.yq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class PayCounponAdapter$MyCounponHoleder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private PayCounponAdapter.MyCounponHoleder target;

  /**
   * Every id must exist under source with the listed view type, otherwise the lookup throws and
   * the row cannot be built.
   */
  public PayCounponAdapter$MyCounponHoleder_ViewBinding(PayCounponAdapter.MyCounponHoleder target,
      View source) {
    this.target = target;

    // The quoted text only identifies the field in the exception message if the view is absent or
    // of another type.
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
    target.coupon_fanwei = Utils.findRequiredViewAsType(source, R.id.coupon_fanwei, "field 'coupon_fanwei'", ImageView.class);
    target.coupon_fanwei_ll = Utils.findRequiredViewAsType(source, R.id.coupon_fanwei_ll, "field 'coupon_fanwei_ll'", LinearLayout.class);
    target.coupon_info_game = Utils.findRequiredViewAsType(source, R.id.coupon_info_game, "field 'coupon_info_game'", TextView.class);
    target.coupon_info_platform = Utils.findRequiredViewAsType(source, R.id.coupon_info_platform, "field 'coupon_info_platform'", TextView.class);
    target.coupon_isshouxu = Utils.findRequiredViewAsType(source, R.id.coupon_isshouxu, "field 'coupon_isshouxu'", ImageView.class);
    target.coupon_jian = Utils.findRequiredViewAsType(source, R.id.coupon_jian, "field 'coupon_jian'", TextView.class);
    target.coupon_lingqu = Utils.findRequiredViewAsType(source, R.id.coupon_lingqu, "field 'coupon_lingqu'", ImageView.class);
    target.coupon_man = Utils.findRequiredViewAsType(source, R.id.coupon_man, "field 'coupon_man'", TextView.class);
    target.coupon_name = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    target.coupon_youxiaoqi = Utils.findRequiredViewAsType(source, R.id.coupon_youxiaoqi, "field 'coupon_youxiaoqi'", TextView.class);
    target.ll_xia = Utils.findRequiredViewAsType(source, R.id.ll_xia, "field 'll_xia'", LinearLayout.class);
    target.right_rl = Utils.findRequiredViewAsType(source, R.id.right_rl, "field 'right_rl'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because the field is cleared first and the holder is still needed below.
    PayCounponAdapter.MyCounponHoleder target = this.target;
    // Guards against clearing the same bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder keeps no references to any of the row's views.
    target.root_layout = null;
    target.coupon_fanwei = null;
    target.coupon_fanwei_ll = null;
    target.coupon_info_game = null;
    target.coupon_info_platform = null;
    target.coupon_isshouxu = null;
    target.coupon_jian = null;
    target.coupon_lingqu = null;
    target.coupon_man = null;
    target.coupon_name = null;
    target.coupon_youxiaoqi = null;
    target.ll_xia = null;
    target.right_rl = null;
    target.parent_layout = null;
  }
}
