/*
 * Binds the first-charge dialog's close icon to its iv_close field and clears it on unbind; no
 * click handler is attached, so the dialog wires the close action itself.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class FirstChargeDialog_ViewBinding implements Unbinder {
  private FirstChargeDialog target;

  public FirstChargeDialog_ViewBinding(FirstChargeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FirstChargeDialog_ViewBinding(FirstChargeDialog target, View source) {
    this.target = target;

    // Fails if iv_close is absent or not an ImageView.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    FirstChargeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
  }
}
