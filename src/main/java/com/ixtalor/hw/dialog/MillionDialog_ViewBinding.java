/*
 * Binds the dialog's OK, cancel, title and message views and routes cancel clicks to the dialog's
 * no-argument onClick; OK gets no listener here. unbind nulls all four fields and removes the
 * cancel listener through the view kept in this object.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class MillionDialog_ViewBinding implements Unbinder {
  private MillionDialog target;

  private View viewCancel;

  public MillionDialog_ViewBinding(MillionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MillionDialog_ViewBinding(final MillionDialog target, View source) {
    this.target = target;

    View view;
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    // Throws if cancel is missing or, in castView, not a TextView.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because onClick takes no argument.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
  }

  @Override
  public void unbind() {
    MillionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.cancel = null;
    target.title = null;
    target.context = null;

    // viewCancel is used because target.cancel was nulled just above.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
