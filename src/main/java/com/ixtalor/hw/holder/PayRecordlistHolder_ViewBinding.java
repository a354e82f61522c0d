/*
 * Fills the eleven view fields of a PayRecordlistHolder from a row view. The constructor looks
 * each one up by id in source, checks its widget type and assigns it, and unbind nulls the same
 * fields again. A second unbind throws, because the first call clears the stored holder.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class PayRecordlistHolder_ViewBinding implements Unbinder {
  private PayRecordlistHolder target;

  public PayRecordlistHolder_ViewBinding(PayRecordlistHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or of another type, using the quoted field
    // name in the error, so a layout change shows up when the row is first bound.
    target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.message_ll = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'message_ll'", LinearLayout.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.pay_account = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'pay_account'", TextView.class);
    target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
    target.pay_status = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'pay_status'", TextView.class);
    target.notify_status = Utils.findRequiredViewAsType(source, R.id.notify_status, "field 'notify_status'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.platform_name = Utils.findRequiredViewAsType(source, R.id.platform_name, "field 'platform_name'", TextView.class);
    // The field name differs from its id here: again_buy is bound to tv_again_buy.
    target.again_buy = Utils.findRequiredViewAsType(source, R.id.tv_again_buy, "field 'again_buy'", TextView.class);
  }

  @Override
  public void unbind() {
    PayRecordlistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.game_name = null;
    target.message = null;
    target.message_ll = null;
    target.order_number = null;
    target.pay_account = null;
    target.pay_amount = null;
    target.pay_status = null;
    target.notify_status = null;
    target.pay_time = null;
    target.platform_name = null;
    target.again_buy = null;
  }
}
