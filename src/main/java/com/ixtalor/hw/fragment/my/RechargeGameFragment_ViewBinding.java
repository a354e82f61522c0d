/*
 * Connects RechargeGameFragment's smartRefreshLayout, recyclerView, errorLayout and errorText
 * fields to the same-named ids under the fragment's root view, and nulls them in unbind(). The
 * binding attaches no click listeners. A layout that lacks one of the ids cannot be bound.
 */
package com.ixtalor.hw.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RechargeGameFragment_ViewBinding implements Unbinder {
  private RechargeGameFragment target;

  public RechargeGameFragment_ViewBinding(final RechargeGameFragment target, View source) {
    // Every lookup is required. A missing id, or a view of another class, throws an
    // IllegalStateException naming the field, so the fragment never sees a partly bound set.
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so unbind() can succeed only once.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.errorLayout = null;
    target.errorText = null;
  }
}
