/*
 * Binds a ZhangHaoActivity to its views. Seventeen typed views are looked up into the activity's
 * fields, and the back image and the pay text get debouncing click listeners that both pass the
 * tapped view to onViewClicked. Those two views are also kept here so unbind can detach their
 * listeners after nulling every field. unbind works once; a second call throws because the target
 * reference is already cleared.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class ZhangHaoActivity_ViewBinding implements Unbinder {
  private ZhangHaoActivity target;

  private View ivBackClickView;
  private View tvPayClickView;

  /**
   * Uses the window's decor view as the root. The activity's content must already be in the
   * window, otherwise the required lookups throw.
   */
  public ZhangHaoActivity_ViewBinding(ZhangHaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhangHaoActivity_ViewBinding(final ZhangHaoActivity target, View source) {
    this.target = target;

    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvStoct = Utils.findRequiredViewAsType(source, R.id.tv_stoct, "field 'tvStoct'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    View view;
    // The view is found once and reused for both the field and the listener, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Both listeners pass the view itself, leaving onViewClicked to tell back from pay by that
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing id, or a view of another class, makes each required lookup throw with the quoted
    // description, so construction fails as a whole.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", FilletImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZhangHaoActivity target = this.target;
    // A null target here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystem = null;
    target.tvPlatform = null;
    target.tvStoct = null;
    target.tvGameName = null;
    target.ivBack = null;
    target.viewPager = null;
    target.tvCount = null;
    target.topLayout = null;
    target.tvReview = null;
    target.ivGameImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvRecharge = null;
    target.tvServe = null;
    target.tvRole = null;
    target.tvContent = null;
    target.tvPay = null;

    // Detaching the listeners drops their reference to the activity, which nulling the fields
    // alone would not do.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
