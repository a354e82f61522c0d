/*
 * Butter Knife binding for PingLunDialog. The constructor finds the dialog's title, input, hint,
 * cancel and ok views under a root view and stores them in the dialog's fields. It also routes
 * clicks on the cancel view to onClick(). unbind() clears those fields and the click listener, and
 * works only once.
 */
package com.ixtalor.hw.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class PingLunDialog_ViewBinding implements Unbinder {
  private PingLunDialog target;

  private View viewCancel;

  public PingLunDialog_ViewBinding(PingLunDialog target) {
    // Without an explicit root, the views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PingLunDialog_ViewBinding(final PingLunDialog target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if an id is not found, naming the field in the message, rather than
    // leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edtCon = Utils.findRequiredViewAsType(source, R.id.edt_con, "field 'edtCon'", EditText.class);
    target.tvNumHint = Utils.findRequiredViewAsType(source, R.id.numHint, "field 'tvNumHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    // Kept so unbind() can remove the click listener set below.
    viewCancel = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so onClick is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    PingLunDialog target = this.target;
    // target is nulled on the first unbind(), so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edtCon = null;
    target.tvNumHint = null;
    target.cancel = null;
    target.ok = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
