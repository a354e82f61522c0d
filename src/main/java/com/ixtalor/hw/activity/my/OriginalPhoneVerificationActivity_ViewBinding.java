/*
 * Fills twelve view fields of OriginalPhoneVerificationActivity from its layout and clears them
 * again on unbind. No click handlers are attached here, so these bindings only assign fields.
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

public class OriginalPhoneVerificationActivity_ViewBinding implements Unbinder {
  private OriginalPhoneVerificationActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the content view is set.
   */
  public OriginalPhoneVerificationActivity_ViewBinding(OriginalPhoneVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OriginalPhoneVerificationActivity_ViewBinding(OriginalPhoneVerificationActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type stops binding with an
    // exception that names the field.
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payCaption = Utils.findRequiredViewAsType(source, R.id.pay_caption, "field 'payCaption'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    // line is bound as a plain View with no cast, so any view type under that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
  }

  @Override
  public void unbind() {
    OriginalPhoneVerificationActivity target = this.target;
    // A second unbind fails here, because the first one set target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tou = null;
    target.back = null;
    target.title = null;
    target.payCaption = null;
    target.share = null;
    target.chaxun = null;
    target.textView = null;
    target.line = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.tvVerification = null;
  }
}
