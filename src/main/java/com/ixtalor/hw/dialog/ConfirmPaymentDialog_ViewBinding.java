/*
 * Binds the payment confirmation dialog's title, balance, confirm, cancel, close and pay icon
 * views, and routes cancel and close clicks to the dialog's single onViewClicked, which must tell
 * them apart by the view passed in. The confirm view gets no listener here. unbind nulls every
 * field, then detaches both listeners using the views kept in this object.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ConfirmPaymentDialog_ViewBinding implements Unbinder {
  private ConfirmPaymentDialog target;

  /**
   * Kept separately from the dialog's fields so the listener can still be removed after those
   * fields are nulled.
   */
  private View viewIvClose;

  private View viewTvCancel;

  public ConfirmPaymentDialog_ViewBinding(ConfirmPaymentDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPaymentDialog_ViewBinding(final ConfirmPaymentDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOverage = Utils.findRequiredViewAsType(source, R.id.tv_overage, "field 'tvOverage'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the type,
    // throwing if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmPaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOverage = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.ivClose = null;
    target.ivPayIcon = null;

    // Listeners are removed through the saved views because target.tvCancel and target.ivClose
    // were already set to null above.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
