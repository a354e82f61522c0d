/*
 * Connects ActiveFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the fragment's field. Clicks on the open-active and coupon-more
 * views are routed to onViewClicked through debouncing listeners. unbind reverses this by nulling
 * every field and removing both listeners, and it may run only once per binding.
 */
package com.ixtalor.hw.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ActiveFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ActiveFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the fragment
   * fields are nulled.
   */
  private View tvOpenActiveView;
  private View tvCouponMoreView;

  public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.recyclerViewActive = Utils.findRequiredViewAsType(source, R.id.recycler_view_active, "field 'recyclerViewActive'", RecyclerView.class);
    target.layoutGameActive = Utils.findRequiredViewAsType(source, R.id.layout_game_active, "field 'layoutGameActive'", LinearLayout.class);
    target.recyclerViewWelfare = Utils.findRequiredViewAsType(source, R.id.recycler_view_welfare, "field 'recyclerViewWelfare'", RecyclerView.class);
    target.recyclerViewActiveNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_active_new, "field 'recyclerViewActiveNew'", RecyclerView.class);
    View view;
    // Looked up and cast in two steps because the uncast view is also needed to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_open_active, "field 'tvOpenActive' and method 'onViewClicked'");
    target.tvOpenActive = Utils.castView(view, R.id.tv_open_active, "field 'tvOpenActive'", TextView.class);
    tvOpenActiveView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutActiveNew = Utils.findRequiredViewAsType(source, R.id.layout_active_new, "field 'layoutActiveNew'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.layoutActive = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'layoutActive'", LinearLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_more, "field 'tvCouponMore' and method 'onViewClicked'");
    target.tvCouponMore = Utils.castView(view, R.id.tv_coupon_more, "field 'tvCouponMore'", TextView.class);
    tvCouponMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewCoupon = Utils.findRequiredViewAsType(source, R.id.recycler_view_coupon, "field 'recyclerViewCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActiveFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewActive = null;
    target.layoutGameActive = null;
    target.recyclerViewWelfare = null;
    target.recyclerViewActiveNew = null;
    target.tvOpenActive = null;
    target.layoutActiveNew = null;
    target.scrollView = null;
    target.layoutActive = null;
    target.errorText = null;
    target.errorLayout = null;
    target.layoutCoupon = null;
    target.tvCouponMore = null;
    target.recyclerViewCoupon = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners, which capture target.
    tvOpenActiveView.setOnClickListener(null);
    tvOpenActiveView = null;
    tvCouponMoreView.setOnClickListener(null);
    tvCouponMoreView = null;
  }
}
