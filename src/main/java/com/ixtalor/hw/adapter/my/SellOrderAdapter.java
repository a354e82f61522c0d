/*
 * Renders the user's sold orders. The type given to the constructor sets every row's status label,
 * status colour, time line and whether the customer-service link shows, so all rows in one adapter
 * share one status. convert fills a row from its BussinessRecordBean, enlarging part of the paid
 * amount. Tapping the service link starts LoginActivity when no user is logged in. Otherwise
 * connectNewCustomerService posts the token and uid, and its Handler opens customer service only
 * if the reply's data object has chat equal to "1". The fragment is kept so the click handler can
 * reach its Activity.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.bean.BussinessRecordBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.fragment.my.SellOrderFragment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 我卖出订单
 */

public class SellOrderAdapter extends BaseQuickAdapter<BussinessRecordBean, BaseViewHolder> {

    /**
     * Picks the status for every row: 0 awaiting payment, 1 awaiting shipment, 2 shipped, 3
     * cancelled, 4 refunded. Any other value leaves the status views as the layout or a previous
     * bind left them.
     */
    private int type;
    private SellOrderFragment sellOrderFragment;

    public SellOrderAdapter(List<BussinessRecordBean> data, int type, SellOrderFragment sellOrderFragment) {
        super(R.layout.adapter_sell_order, data);
        this.type = type;
        this.sellOrderFragment = sellOrderFragment;
    }

    /**
     * Hands the new list to the base adapter, then forces a full redraw.
     */
    @Override
    public void setNewData(List<BussinessRecordBean> data) {
        super.setNewData(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BussinessRecordBean item) {
        FilletImageView ivIcon = helper.getView(R.id.iv_game_icon);
        TextView ivStatus = helper.getView(R.id.tv_order_status);
        TextView tvTime = helper.getView(R.id.tv_order_time);
        TextView tvKefu = helper.getView(R.id.tv_kefu);

        Utils.fillImageGlide(ivIcon, item.business_game_icon);
        // The order's creation time string, reformatted by DateUtils with the given pattern for
        // the time line.
        String creatStr = DateUtils.StringToDateMMddHH(item.business_order_create_time, "yyyy-MM-dd HH:mm");
        String markStr = "实付：￥" + item.business_order_pay_amount;
        SpannableString spannableString = new SpannableString(markStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        // The prefix "实付：￥" is four characters, so the span starts at the amount and stops three
        // characters before the end. For an amount "12.50" the text has length 9 and the span
        // covers indices 4 to 5, so "12" is shown at 1.5 times size and ".50" at normal size. The
        // amount text must be at least three characters long, or the end falls before the start
        // and setSpan throws.
        spannableString.setSpan(sizeSpan, 4, markStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int business_order_notify_status = item.business_order_notify_status;
        // The status comes from the adapter's type and not from the item, so one adapter shows a
        // single status for all its orders.
        switch (type) {
            case 4:
                //已退款
                ivStatus.setText("已退款");
                ivStatus.setTextColor(0xFFFF4242);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("结束时间：" + creatStr);
                tvKefu.setVisibility(View.GONE);
                break;
            case 3:
                //已取消
                ivStatus.setText("已取消");
                ivStatus.setTextColor(0xFFFF4242);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("结束时间：" + creatStr);
                tvKefu.setVisibility(View.GONE);
                break;
            case 2:
                //已发货
                ivStatus.setText("已发货");
                // Shipped is the only status drawn in the second colour; every other case uses the
                // same one.
                ivStatus.setTextColor(0xFF338BE9);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("成交时间：" + creatStr);
                tvKefu.setVisibility(View.GONE);
                break;
            case 1:
                //待发货
                ivStatus.setText("待发货");
                ivStatus.setTextColor(0xFFFF4242);
                // Awaiting shipment is the only case that hides the time line and shows the
                // customer-service link.
                tvTime.setVisibility(View.GONE);
                tvKefu.setVisibility(View.VISIBLE);
                break;
            case 0:
                //待支付
                ivStatus.setText("待支付");
                ivStatus.setTextColor(0xFFFF4242);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("等待买家支付");
                tvKefu.setVisibility(View.GONE);
                break;
        }
        // The helper's setText returns the helper itself, so the common text fields are chained
        // after the switch.
        helper.setText(R.id.tv_order_id, "订单号：" + item.business_order_number)
                .setText(R.id.tv_order_info, item.business_order_name)
                .setText(R.id.tv_order_price, spannableString)
                .setText(R.id.tv_order_num, "x" + item.business_order_num)
                .setText(R.id.tv_game_name, item.business_game_name);
        // The listener is reattached on every bind, but the link can only be tapped while it is
        // visible, which is for type 1.
        tvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no logged-in user the tap goes to LoginActivity and makes no request.
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    connectNewCustomerService(loginUser, sellOrderFragment.getActivity());
                } else {
                    sellOrderFragment.getActivity().startActivity(new Intent(sellOrderFragment.getActivity(), LoginActivity.class));
                }
            }
        });

    }

    /**
     * Builds the token and uid parameters and posts them. The reply comes back to the Handler,
     * which treats what == 1 as success and parses msg.obj's text as JSON; any other what code is
     * ignored. The Handler binds to the calling thread's Looper, so this method must be called
     * from a thread that has one, such as the click handler's main thread.
     */
    public void connectNewCustomerService(UserInfo user, final Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", user.token);
        params.put("user_uuid", user.uid);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject js = new JSONObject(msg.obj.toString());
                            JSONObject data = js.optJSONObject("data");
                            // optJSONObject returns null and optString returns "" when a key is
                            // absent, so a missing data object or chat value just leaves the user
                            // without access and without error.
                            boolean has_chat_auth = data != null && "1".equals(data.optString("chat"));
                            if (has_chat_auth) {
                                NewCustomerServiceUtils.getInstance().newCustomerService(context, 3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };

        // The reply reaches the Handler above; this method returns without waiting for it.
        HttpCom.POST(handler, "https://app.example/app.php/v3.user/getChatValue", params, false);
    }
}
