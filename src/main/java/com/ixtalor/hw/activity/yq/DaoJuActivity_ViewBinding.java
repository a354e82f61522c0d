/*
 * Connects DaoJuActivity's view fields (text labels, the game image, price and count labels, a
 * ViewPager) to views in its window and sends taps on four views (back arrow, minus, plus and pay)
 * to the single onViewClicked method. unbind clears every field and detaches the four listeners,
 * so the activity must not read these fields afterwards; a second unbind throws.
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
import com.ixtalor.hw.view.DrawLineTextView;
import com.ixtalor.hw.view.FilletImageView;

/**
 * Binds DaoJuActivity's view fields and sends taps on back, minus, plus and pay to onViewClicked.
 */
public class DaoJuActivity_ViewBinding implements Unbinder {
  private DaoJuActivity target;

  /**
   * Each click view is kept here rather than read back from the activity, so unbind can still
   * remove its listener after the activity's matching field has been nulled.
   */
  private View ivBackClickView;
  private View ivMinusClickView;
  private View ivPlusClickView;
  private View tvPayClickView;

  public DaoJuActivity_ViewBinding(DaoJuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaoJuActivity_ViewBinding(final DaoJuActivity target, View source) {
    this.target = target;

    // Every lookup is required: a layout lacking one of these ids, or holding a view of another
    // class there, makes construction throw with the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.tvPropUse = Utils.findRequiredViewAsType(source, R.id.tv_prop_use, "field 'tvPropUse'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", FilletImageView.class);
    // tvPriceYuan is typed as the project's DrawLineTextView, so the view at tv_price_yuan must be
    // that class or the cast fails.
    target.tvPriceYuan = Utils.findRequiredViewAsType(source, R.id.tv_price_yuan, "field 'tvPriceYuan'", DrawLineTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review, "field 'tvReview'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // For each clickable id the view is fetched once, cast into the activity's field, remembered
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores taps on any debounced view until the re-enable it posts
    // after a handled tap has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All four listeners call the same method with the tapped view as p0, which is the only thing
    // that tells back, minus, plus and pay apart.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    ivPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Takes and clears target first so a repeated call fails fast, then nulls the fields, then
   * strips the listeners.
   */
  @Override
  public void unbind() {
    DaoJuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSendTime = null;
    target.tvContent = null;
    target.tvGameName = null;
    target.tvSystem = null;
    target.tvPropUse = null;
    target.topLayout = null;
    target.tvTitle2 = null;
    target.ivGameImg = null;
    target.tvPriceYuan = null;
    target.tvPrice = null;
    target.tvBuyCount = null;
    target.ivMinus = null;
    target.tvPlatform = null;
    target.tvCount = null;
    target.ivPlus = null;
    target.tvPay = null;
    target.tvServe = null;
    target.tvStock = null;
    target.tvReview = null;
    target.viewPager = null;

    // Removing each listener also releases the activity reference that the anonymous listener
    // captured through target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivMinusClickView.setOnClickListener(null);
    ivMinusClickView = null;
    ivPlusClickView.setOnClickListener(null);
    ivPlusClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
