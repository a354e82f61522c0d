/*
 * Binds ForgetPassTweFragment's views: it finds ok, onePass and twePass in source, assigns them to
 * the fragment and routes taps on ok to its onClick. unbind reverses all of this and may run only
 * once.
 */
package com.ixtalor.hw.fragment.forgetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ForgetPassTweFragment_ViewBinding implements Unbinder {
  private ForgetPassTweFragment target;

  private View viewOk;

  public ForgetPassTweFragment_ViewBinding(final ForgetPassTweFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    viewOk = view;
    // The debouncing listener keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.onePass = Utils.findRequiredViewAsType(source, R.id.onePass, "field 'onePass'", EditText.class);
    target.twePass = Utils.findRequiredViewAsType(source, R.id.twePass, "field 'twePass'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgetPassTweFragment target = this.target;
    // target is cleared before the fields, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;
    target.onePass = null;
    target.twePass = null;

    // Removing the listener drops its reference to the fragment, which is why viewOk is kept.
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
