/*
 * Binds IosSubscribeActivity's view fields by id and clears them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * Each lookup requires the id to exist with the stated type and passes the field description for
 * use in the error when it does not. unbind may run only once after construction.
 */
package com.ixtalor.hw.activity.yq;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.EnterTextView;
import com.ixtalor.hw.view.spinner.MySpinner;

public class IosSubscribeActivity_ViewBinding implements Unbinder {
  private IosSubscribeActivity target;

  public IosSubscribeActivity_ViewBinding(IosSubscribeActivity target) {
    // Searches the whole window content, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public IosSubscribeActivity_ViewBinding(IosSubscribeActivity target, View source) {
    this.target = target;

    // Writes directly into the activity's fields, which therefore must stay non-private and in
    // this package.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.spinnerKnow = Utils.findRequiredViewAsType(source, R.id.spinner_know, "field 'spinnerKnow'", MySpinner.class);
    target.edLike = Utils.findRequiredViewAsType(source, R.id.ed_like, "field 'edLike'", EditText.class);
    target.enterTextView = Utils.findRequiredViewAsType(source, R.id.tv_explain01, "field 'enterTextView'", EnterTextView.class);
    target.tvAppointmentNum = Utils.findRequiredViewAsType(source, R.id.tv_appointment_num, "field 'tvAppointmentNum'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvIphone = Utils.findRequiredViewAsType(source, R.id.tv_iphone, "field 'tvIphone'", TextView.class);
    target.tvDisGift = Utils.findRequiredViewAsType(source, R.id.tv_dis_gift, "field 'tvDisGift'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_luck, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IosSubscribeActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.spinnerKnow = null;
    target.edLike = null;
    target.enterTextView = null;
    target.tvAppointmentNum = null;
    target.tvCoupon = null;
    target.tvIphone = null;
    target.tvDisGift = null;
    target.relativeLayout = null;
  }
}
