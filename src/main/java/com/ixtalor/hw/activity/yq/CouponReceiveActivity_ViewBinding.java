/*
 * Wires CouponReceiveActivity's title, list, refresh layout and error views to the views in its
 * window and sends taps on the back bar to the activity's onViewClicked. The constructor must run
 * after the content view is set, since every id is required, and unbind may run once, after which
 * those fields are null.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CouponReceiveActivity's view fields; a tap on back goes to onViewClicked.
 */
public class CouponReceiveActivity_ViewBinding implements Unbinder {
  private CouponReceiveActivity target;

  private View backClickView;

  public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CouponReceiveActivity_ViewBinding(final CouponReceiveActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    View view;
    // The back view is fetched once, cast into the field and kept in backClickView so unbind can
    // detach its listener later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponReceiveActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.errorText = null;
    target.errorLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
