/*
 * Binds the payment-code dialog's QR image, amount, hint and time views to its fields and sends
 * close-icon clicks to onViewClicked. unbind undoes both and leaves the binding spent.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class CodePayDialog_ViewBinding implements Unbinder {
  private CodePayDialog target;

  /**
   * Kept only so unbind can remove the close listener, since the dialog has no field for this
   * view.
   */
  private View viewIvClose;

  public CodePayDialog_ViewBinding(CodePayDialog target) {
    // Searches the window's decor view, so the dialog's layout must already be set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CodePayDialog_ViewBinding(final CodePayDialog target, View source) {
    this.target = target;

    View view;
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodePayDialog target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvAmount = null;
    target.tvHint = null;
    target.tvTime = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
