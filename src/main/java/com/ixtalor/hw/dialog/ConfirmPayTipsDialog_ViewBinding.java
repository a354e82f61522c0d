/*
 * Binds the single OK text view of the pay tip dialog and clears it on unbind.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ConfirmPayTipsDialog_ViewBinding implements Unbinder {
  private ConfirmPayTipsDialog target;

  public ConfirmPayTipsDialog_ViewBinding(ConfirmPayTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmPayTipsDialog_ViewBinding(ConfirmPayTipsDialog target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or it is not a TextView.
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmPayTipsDialog target = this.target;
    // target is cleared first, so any later unbind call throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
  }
}
