/*
 * Ties an AccountFragment's recyclerViewProp, refresh layout, error text and error layout to views
 * under source. On unbind it drops its own reference before nulling each fragment field.
 */
package com.ixtalor.hw.fragment.yq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the four AccountFragment views from its inflated layout.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Here the target parameter is not final; that is enough because no listener captures it.
   */
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.recyclerViewProp = Utils.findRequiredViewAsType(source, R.id.recycler_view_prop, "field 'recyclerViewProp'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewProp = null;
    target.smartRefreshLayout = null;
    target.errorText = null;
    target.errorLayout = null;
  }
}
