/*
 * Fills the view fields of a pay-record row holder from its inflated layout and clears them again.
 * The constructor looks up each of the sixteen views by resource id and stores it in the matching
 * package-private field of the target holder, and unbind drops every one of those references.
 * ButterKnife finds this class by the holder's binary name plus "_ViewBinding" when the holder
 * calls ButterKnife.bind, so any layout it binds must contain all sixteen ids.
 */
package com.ixtalor.hw.adapter.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class PayRecordListAdapter$PayRecordListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind, and doubles as the flag that tells unbind whether the bindings
   * are still live.
   */
  private PayRecordListAdapter.PayRecordListHolder target;

  public PayRecordListAdapter$PayRecordListHolder_ViewBinding(
      PayRecordListAdapter.PayRecordListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from the layout or is the wrong view
    // class, and the quoted field name is what its error message reports.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platform_name, "field 'platformName'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.payAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'payAccount'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmount'", TextView.class);
    target.payStatus = Utils.findRequiredViewAsType(source, R.id.pay_status, "field 'payStatus'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.messageLl = Utils.findRequiredViewAsType(source, R.id.message_ll, "field 'messageLl'", LinearLayout.class);
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvAgainBuy = Utils.findRequiredViewAsType(source, R.id.tv_again_buy, "field 'tvAgainBuy'", TextView.class);
    target.tvOneKeyBuy = Utils.findRequiredViewAsType(source, R.id.tv_one_key_buy, "field 'tvOneKeyBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    PayRecordListAdapter.PayRecordListHolder target = this.target;
    // Clearing this.target before the fields makes a second unbind call throw here instead of
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so the holder keeps no views of a layout that is going away.
    target.orderNumber = null;
    target.rootLayout = null;
    target.ll2 = null;
    target.gameName = null;
    target.platformName = null;
    target.ll1 = null;
    target.payAccount = null;
    target.payTime = null;
    target.payAmount = null;
    target.payStatus = null;
    target.message = null;
    target.messageLl = null;
    target.orderStatus = null;
    target.tvKefu = null;
    target.tvAgainBuy = null;
    target.tvOneKeyBuy = null;
  }
}
