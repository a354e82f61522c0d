/*
 * Binds ModifyPassWord's back view, three EditText fields (edtYuan, edtNew, edtAgin) and the ok
 * view, and routes clicks on back and ok to the same target.onClick. onClick receives the tapped
 * view and must tell the two apart by id. Both clickable views are kept in viewBack and viewOk.
 * This lets unbind detach their listeners, each of which captures the activity, after it has
 * nulled the activity's fields.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ModifyPassWord_ViewBinding implements Unbinder {
  private ModifyPassWord target;

  private View viewBack;
  private View viewOk;

  public ModifyPassWord_ViewBinding(ModifyPassWord target) {
    // Looks in the decor view, so run this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPassWord_ViewBinding(final ModifyPassWord target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtYuan = Utils.findRequiredViewAsType(source, R.id.edtYuan, "field 'edtYuan'", EditText.class);
    target.edtNew = Utils.findRequiredViewAsType(source, R.id.edtNew, "field 'edtNew'", EditText.class);
    target.edtAgin = Utils.findRequiredViewAsType(source, R.id.edtAgin, "field 'edtAgin'", EditText.class);
    // Bound after the three inputs, so if any input id is missing the constructor throws before ok
    // gets its listener.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPassWord target = this.target;
    // A repeated unbind throws, because target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edtYuan = null;
    target.edtNew = null;
    target.edtAgin = null;
    target.ok = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
