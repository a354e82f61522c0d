/*
 * Wires the views of a MyCommodityDecActivity layout into that activity's fields and clears them
 * again later. The constructor uses ButterKnife's Utils to look up each of seventeen view ids in a
 * source view and casts each view to its field's type. unbind() undoes every assignment. No click
 * handlers are attached, so the binding holds only the target reference. It must be built after
 * the layout is inflated, and unbind() is meant to be called once.
 */
package com.ixtalor.hw.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class MyCommodityDecActivity_ViewBinding implements Unbinder {
  private MyCommodityDecActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails.
   */
  public MyCommodityDecActivity_ViewBinding(MyCommodityDecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCommodityDecActivity_ViewBinding(final MyCommodityDecActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type. A layout change that drops or retypes a view therefore
    // fails here at bind time, not later in the activity.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", FilletImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvStoct = Utils.findRequiredViewAsType(source, R.id.tv_stoct, "field 'tvStoct'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCommodityDecActivity target = this.target;
    // A second unbind() is rejected because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.ivBack = null;
    target.tvReview = null;
    target.tvPay = null;
    target.tvPrice = null;
    target.ivGameImg = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSystem = null;
    target.tvPlatform = null;
    target.tvStoct = null;
    target.tvGameName = null;
    target.tvServe = null;
    target.tvRole = null;
    target.tvRecharge = null;
    target.tvCount = null;
    target.viewPager = null;
  }
}
