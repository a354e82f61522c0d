/*
 * Binds the dialog's message and OK text views to its fields and nulls them on unbind; clicks are
 * left to the dialog.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class FankuiDialog_ViewBinding implements Unbinder {
  private FankuiDialog target;

  public FankuiDialog_ViewBinding(FankuiDialog target) {
    // Binding here requires the dialog's content to be set already, since lookups run against its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FankuiDialog_ViewBinding(FankuiDialog target, View source) {
    this.target = target;

    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    FankuiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.context = null;
    target.ok = null;
  }
}
