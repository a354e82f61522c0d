/*
 * Fills the first-discount dialog's three text view fields and sends close-icon clicks to its
 * onClick. The close icon has no field on the dialog, so only this binding holds it, and unbind
 * both nulls the text fields and detaches that listener.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class FirstDiscountDialog_ViewBinding implements Unbinder {
  private FirstDiscountDialog target;

  private View viewIvClose;

  public FirstDiscountDialog_ViewBinding(FirstDiscountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstDiscountDialog_ViewBinding(final FirstDiscountDialog target, View source) {
    this.target = target;

    View view;
    target.firstTv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'firstTv'", TextView.class);
    target.activityTv = Utils.findRequiredViewAsType(source, R.id.activity_tv, "field 'activityTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    // The description string names only the method, and appears in the exception if iv_close is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    // Debounced by ButterKnife, so quick repeat taps are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FirstDiscountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstTv = null;
    target.activityTv = null;
    target.timeTv = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
