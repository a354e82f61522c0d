/*
 * Fills a SellOrderFragment's list, refresh, error-layout and error-text fields from its root
 * view, and clears them again in unbind. One instance serves one target and can be unbound once.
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

public class SellOrderFragment_ViewBinding implements Unbinder {
  private SellOrderFragment target;

  public SellOrderFragment_ViewBinding(final SellOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or belongs to another view class, so a
    // layout change breaks binding at once instead of leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sell_order_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sell_order_smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.sell_order_error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.sell_order_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    SellOrderFragment target = this.target;
    // The target reference doubles as the bound flag: nulling it first makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.errorLayout = null;
    target.errorText = null;
  }
}
