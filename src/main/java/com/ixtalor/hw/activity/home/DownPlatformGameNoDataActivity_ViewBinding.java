/*
 * Connects DownPlatformGameNoDataActivity to its layout by looking up four image views by id and
 * storing them in the activity's fields. Clicks on two of those image views and on the rl_root
 * container go to target.onClick(v) through debounced listeners. unbind() undoes both steps once
 * and then refuses to run again.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class DownPlatformGameNoDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and a null value here is how a second unbind() call is detected.
   */
  private DownPlatformGameNoDataActivity target;

  /**
   * Kept only so that unbind() can detach the click listener.
   */
  private View viewIvCustomer;

  private View viewIvCustomerText;

  private View viewRlRoot;

  public DownPlatformGameNoDataActivity_ViewBinding(DownPlatformGameNoDataActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public DownPlatformGameNoDataActivity_ViewBinding(final DownPlatformGameNoDataActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, so the field is never left null; the
    // description string only labels that error.
    view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onClick'");
    target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", ImageView.class);
    viewIvCustomer = view;
    // The debouncing listener filters out rapid repeat clicks, and passing v lets the activity's
    // single onClick tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.customerBt = Utils.findRequiredViewAsType(source, R.id.customerBt, "field 'customerBt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_text, "field 'ivCustomerText' and method 'onClick'");
    target.ivCustomerText = Utils.castView(view, R.id.iv_customer_text, "field 'ivCustomerText'", ImageView.class);
    viewIvCustomerText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCustomerHeart = Utils.findRequiredViewAsType(source, R.id.iv_customer_heart, "field 'ivCustomerHeart'", ImageView.class);
    // rl_root has a click handler but no field, so this tracked reference is the only way unbind()
    // can reach it.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    viewRlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownPlatformGameNoDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCustomer = null;
    target.customerBt = null;
    target.ivCustomerText = null;
    target.ivCustomerHeart = null;

    // Removing the listeners drops the views' references back to the activity.
    viewIvCustomer.setOnClickListener(null);
    viewIvCustomer = null;
    viewIvCustomerText.setOnClickListener(null);
    viewIvCustomerText = null;
    viewRlRoot.setOnClickListener(null);
    viewRlRoot = null;
  }
}
