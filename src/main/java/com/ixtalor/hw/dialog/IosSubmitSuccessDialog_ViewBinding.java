/*
 * Binds the content and acknowledge text views of the submit-success dialog and nulls them on
 * unbind; no listeners are attached here.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class IosSubmitSuccessDialog_ViewBinding implements Unbinder {
  private IosSubmitSuccessDialog target;

  public IosSubmitSuccessDialog_ViewBinding(IosSubmitSuccessDialog target) {
    // Looks views up in the window's decor view, so the dialog must have set its layout before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IosSubmitSuccessDialog_ViewBinding(IosSubmitSuccessDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_iknow = Utils.findRequiredViewAsType(source, R.id.tv_iknow, "field 'tv_iknow'", TextView.class);
  }

  @Override
  public void unbind() {
    IosSubmitSuccessDialog target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tv_iknow = null;
  }
}
