/*
 * Binds eight views of ChooseCouponActivity into its fields and nulls them in unbind. They include
 * a RecyclerView inside a SmartRefreshLayout and the no_coupon and error views. No listener is set
 * here, so unbind has only fields to clear and no view to detach. Each lookup throws if its id is
 * absent or the view does not match the requested class. That ends the constructor early with some
 * fields already set.
 */
package com.ixtalor.hw.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
  private ChooseCouponActivity target;

  public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
    // Binds against the decor view, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.no_coupon = Utils.findRequiredViewAsType(source, R.id.no_coupon, "field 'no_coupon'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCouponActivity target = this.target;
    // target is nulled before the fields are cleared, so unbind can run only once and a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tou = null;
    target.no_coupon = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.errorLayout = null;
    target.errorText = null;
  }
}
