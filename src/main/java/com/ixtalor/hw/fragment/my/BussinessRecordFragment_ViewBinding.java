/*
 * Fills BussinessRecordFragment's recyclerView, smartRefreshLayout, errorLayout and errorText from
 * the views with the record_ prefix under source, and sets them to null in unbind(). Each field's
 * declared class must match the view found, or construction throws. unbind() may run only once.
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

public class BussinessRecordFragment_ViewBinding implements Unbinder {
  private BussinessRecordFragment target;

  public BussinessRecordFragment_ViewBinding(final BussinessRecordFragment target, View source) {
    // The record_ ids differ from the field names, so both sides must be kept in step when the
    // layout is edited.
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.record_smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.record_error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.record_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    BussinessRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled here so that a repeated unbind() throws at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.errorLayout = null;
    target.errorText = null;
  }
}
