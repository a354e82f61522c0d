/*
 * Fills BuyOrderActivity's fields with its header views, tab layout and view pager, and routes
 * clicks on back to target.onViewClicked with the tapped view. The back view is stored both in the
 * activity's back field and in viewBack. That way unbind can null the field and still reach the
 * view to remove its listener. Lookups throw on a missing id or a wrong class, so every id below
 * must be in the layout.
 */
package com.ixtalor.hw.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class BuyOrderActivity_ViewBinding implements Unbinder {
  private BuyOrderActivity target;

  /**
   * Holds the back view until unbind; the listener it carries keeps the activity reachable until
   * it is removed.
   */
  private View viewBack;

  public BuyOrderActivity_ViewBinding(BuyOrderActivity target) {
    // Uses the decor view, so bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BuyOrderActivity_ViewBinding(final BuyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler here is onViewClicked, not onClick, so the activity must provide that
        // method.
        target.onViewClicked(p0);
      }
    });
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payCaption = Utils.findRequiredViewAsType(source, R.id.payCaption, "field 'payCaption'", ImageView.class);
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BuyOrderActivity target = this.target;
    // Rejects a second unbind, because target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tou = null;
    target.title = null;
    target.payCaption = null;
    target.chaxun = null;
    target.share = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
