/*
 * Fills PropFragment's four view fields from a root view and clears them again. The constructor
 * looks up each id in the source view and assigns the result to the matching field of the target.
 * unbind sets those fields back to null and can be called only once per binding.
 */
package com.ixtalor.hw.fragment.yq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixtalor.hw.R;

public class PropFragment_ViewBinding implements Unbinder {
  private PropFragment target;

  @UiThread
  public PropFragment_ViewBinding(PropFragment target, View source) {
    this.target = target;

    target.recyclerViewProp = Utils.findRequiredViewAsType(source, R.id.recycler_view_prop, "field 'recyclerViewProp'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later unbind call hits the check above.
    this.target = null;

    target.recyclerViewProp = null;
    target.smartRefreshLayout = null;
    target.errorText = null;
    target.errorLayout = null;
  }
}
