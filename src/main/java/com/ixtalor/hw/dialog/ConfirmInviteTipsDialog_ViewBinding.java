/*
 * Stores the invite tip dialog's linear layout and OK text view on the dialog and clears them in
 * unbind; it attaches no listeners.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ConfirmInviteTipsDialog_ViewBinding implements Unbinder {
  private ConfirmInviteTipsDialog target;

  public ConfirmInviteTipsDialog_ViewBinding(ConfirmInviteTipsDialog target) {
    // Uses the window's decor view as the search root, which only contains these ids after the
    // dialog has set its content.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmInviteTipsDialog_ViewBinding(ConfirmInviteTipsDialog target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmInviteTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.ok = null;
  }
}
