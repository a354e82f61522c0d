/*
 * Binds twelve views of NewPhoneBindingActivity into the activity and nulls them again in
 * unbind(). These include the etPhone and etCode EditTexts and the tvSendCode text. No listeners
 * are installed, so this binding adds no click behaviour, and unbind() has only the target
 * reference to guard.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class NewPhoneBindingActivity_ViewBinding implements Unbinder {
  private NewPhoneBindingActivity target;

  public NewPhoneBindingActivity_ViewBinding(NewPhoneBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPhoneBindingActivity_ViewBinding(final NewPhoneBindingActivity target, View source) {
    this.target = target;

    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.tv_chaxun, "field 'chaxun'", TextView.class);
    // Several fields take ids with different names, such as back from tv_fh, share from sharee and
    // chaxun from tv_chaxun. Renaming an id means updating its lookup here.
    target.back = Utils.findRequiredViewAsType(source, R.id.tv_fh, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.payCaption = Utils.findRequiredViewAsType(source, R.id.pay_caption, "field 'payCaption'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.sharee, "field 'share'", ImageView.class);
    // line is bound as a plain View, so any view type under R.id.line passes the cast.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", View.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'etCode'", EditText.class);
    // textView maps to R.id.textView60; the field name alone does not show which layout view it
    // is.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView60, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewPhoneBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tou = null;
    target.chaxun = null;
    target.back = null;
    target.title = null;
    target.payCaption = null;
    target.share = null;
    target.line = null;
    target.tvVerification = null;
    target.tvSendCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.textView = null;
  }
}
