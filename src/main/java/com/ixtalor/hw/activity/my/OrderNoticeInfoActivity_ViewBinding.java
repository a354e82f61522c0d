/*
 * Binds OrderNoticeInfoActivity's text fields to its layout and sends clicks on four views to its
 * single onViewClicked handler. The constructor looks views up under a root view, assigns the
 * activity's fields and keeps its own reference to each clickable view. Unbind later uses those
 * references to detach the listeners, then nulls everything. The two steps pair one to one, so a
 * second unbind throws.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class OrderNoticeInfoActivity_ViewBinding implements Unbinder {
  private OrderNoticeInfoActivity target;

  /**
   * Clickable views are held here rather than on the activity so that unbind can remove their
   * listeners.
   */
  private View backView;

  private View tvCopyView;

  private View tvKefuView;

  private View tvAgainBuyView;

  public OrderNoticeInfoActivity_ViewBinding(OrderNoticeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public OrderNoticeInfoActivity_ViewBinding(final OrderNoticeInfoActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.tvOrderOperateMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_operate_message, "field 'tvOrderOperateMessage'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameAccount = Utils.findRequiredViewAsType(source, R.id.tv_game_account, "field 'tvGameAccount'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'tvRechargeAmount'", TextView.class);
    View view;
    // All four click views share onViewClicked, which receives the clicked view so it can tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a click that follows too soon after one that was just
    // handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onViewClicked'");
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again_buy, "method 'onViewClicked'");
    tvAgainBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderNoticeInfoActivity target = this.target;
    // Throws on a second call because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvMsg = null;
    target.messageTime = null;
    target.tvOrderOperateMessage = null;
    target.tvOrderId = null;
    target.tvGameName = null;
    target.tvGameAccount = null;
    target.tvOrderTime = null;
    target.tvRechargeAmount = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbind.
    backView.setOnClickListener(null);
    backView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvAgainBuyView.setOnClickListener(null);
    tvAgainBuyView = null;
  }
}
