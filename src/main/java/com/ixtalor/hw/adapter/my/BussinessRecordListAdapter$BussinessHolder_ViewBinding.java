/*
 * Connects a BussinessRecordListAdapter.BussinessHolder to the eight views of one order row, and
 * later disconnects it. The constructor looks each view up by id in the source view, the game icon
 * as a FilletImageView and the rest as TextViews. unbind sets them all back to null together with
 * the stored target, and it may run only once.
 */
package com.ixtalor.hw.adapter.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class BussinessRecordListAdapter$BussinessHolder_ViewBinding implements Unbinder {
  private BussinessRecordListAdapter.BussinessHolder target;

  @UiThread
  public BussinessRecordListAdapter$BussinessHolder_ViewBinding(
      BussinessRecordListAdapter.BussinessHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the row layout lacks the id or the view is of
    // another class; the quoted field name shows up in that error message.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTradingStatus = Utils.findRequiredViewAsType(source, R.id.tv_trading_status, "field 'tvTradingStatus'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", FilletImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tv_buy_count, "field 'tvBuyCount'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BussinessRecordListAdapter.BussinessHolder target = this.target;
    // The cleared target makes a second call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder stop pointing at the row's views after
    // unbinding.
    target.tvOrderId = null;
    target.tvTradingStatus = null;
    target.ivGameImg = null;
    target.tvBusinessName = null;
    target.tvBuyCount = null;
    target.tvGameName = null;
    target.tvPrice = null;
    target.tvTime = null;
  }
}
