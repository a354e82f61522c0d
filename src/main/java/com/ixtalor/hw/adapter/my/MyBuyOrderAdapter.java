/*
 * Lists the user's purchase orders, binding one order bean per row in convert. The adapter-wide
 * type is fixed at construction and picks the status text, the colours and which action buttons
 * show. For type 0, each row runs a one-second CountDownTimer stored in countDownMap; the key is
 * the countdown TextView's hash, so a rebound row replaces its old timer, and cancelAllTimers
 * stops them all. Row buttons open customer service, reopen payment, or cancel the order through a
 * confirmation dialog and an HTTP POST. The cancel reply goes to handlerdCancel, which reloads the
 * fragment's list on success.
 */
package com.ixtalor.hw.adapter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.yq.AgainPayActivity;
import com.ixtalor.hw.bean.BussinessRecordBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.fragment.my.BuyOrderFragment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBuyOrderAdapter extends BaseQuickAdapter<BussinessRecordBean, BaseViewHolder> {
    private String TAG = "MyBuyOrderAdapter";

    private BuyOrderFragment buyOrderFragment;
    private List<BussinessRecordBean> data;
    /**
     * Tab index for the whole list, not per order: 0 to 4 select a branch of the switch in
     * convert. Any other value leaves the status views as the recycled row last had them.
     */
    private int type;
    /**
     * Running payment countdowns keyed by the hashCode of the TextView each one writes to. Because
     * put replaces by key, one view owns at most one stored timer.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public MyBuyOrderAdapter(List<BussinessRecordBean> data, int type, BuyOrderFragment buyOrderFragment) {
        super(R.layout.adapter_buy_order, data);
        this.data = data;
        this.type = type;
        this.buyOrderFragment = buyOrderFragment;
        countDownMap = new SparseArray<>();
    }

    @Override
    public void setNewData(List<BussinessRecordBean> data) {
        super.setNewData(data);
        notifyDataSetChanged();
    }

    /**
     * Cancels every stored timer and then calls its onFinish directly, so each bound countdown
     * label shows the timeout text and its pay button is hidden. The map is emptied afterwards so
     * that later binds start fresh timers.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap
                    .keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
            }
        }
        countDownMap.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, BussinessRecordBean item) {

        FilletImageView imgMyBuyOrderIcon = helper.getView(R.id.iv_game_icon);
        TextView tvBuyOrderStatus = helper.getView(R.id.tv_order_status);
        TextView tvBuyOrderTime = helper.getView(R.id.tv_order_time);
        TextView tvKefu = helper.getView(R.id.tv_kefu);
        TextView tvCancel = helper.getView(R.id.tv_cancel);
        TextView tvPay = helper.getView(R.id.tv_pay);
        TextView tvSurplusPay = helper.getView(R.id.tv_countdown);

        Utils.fillImageGlide(imgMyBuyOrderIcon, item.business_game_icon);

        // The formatted creation time is reused below as either the deal time or the end time,
        // depending on the tab.
        String time = DateUtils.StringToDateMMddHH(item.business_order_create_time, "yyyy-MM-dd HH:mm");

        if (type == 0) {
            tvSurplusPay.setVisibility(View.VISIBLE);
            int end = item.end;
            CountDownTimer oldTimer = countDownMap.get(tvSurplusPay.hashCode());
            if (oldTimer != null) {
                oldTimer.cancel();
                countDownMap.remove(tvSurplusPay.hashCode());
            }
            // An isErr of 1 marks the order as already timed out. The timeout text is shown and
            // the pay button hidden without starting any timer.
            if (item.isErr == 1) {
                tvSurplusPay.setText("订单超时");
                tvPay.setVisibility(View.GONE);
            } else {//未超时
                // A recycled view is bound again on every scroll. The timer left from the
                // previous order is cancelled above, so one timer writes into this TextView.
                if (countDownMap.get(tvSurplusPay.hashCode()) == null) {
                    // end is in seconds and becomes milliseconds here, so end = 125 runs for
                    // 125000 ms, updating the label about once a second.
                    CountDownTimer countDownTimer = new CountDownTimer(end * 1000, 1000) {

                        @SuppressLint("SetTextI18n")
                        @Override
                        @SuppressWarnings("all")
                        public void onTick(long millisUntilFinished) {
                            // Formats the remaining milliseconds with the mm:ss pattern for the
                            // remaining-payment label.
                            String dateByFormat = DateUtils.StringToDateMMddHH2(millisUntilFinished, "mm:ss");
                            tvSurplusPay.setText("支付剩余：" + dateByFormat);
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onFinish() {
                            tvSurplusPay.setText("订单超时");
                            tvPay.setVisibility(View.GONE);
                        }
                    }.start();
                    // Stored under the view's hash so that the next bind of this view, or
                    // cancelAllTimers, can stop it.
                    countDownMap.put(tvSurplusPay.hashCode(), countDownTimer);
                }
            }
        } else {
            // Other tabs start no timer and hide the countdown label.
            tvSurplusPay.setVisibility(View.GONE);
        }

        String s = "实付：￥" + item.business_order_pay_amount;
        SpannableString builder = new SpannableString(s);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        // Enlarges only the amount, skipping the four-character prefix and the last three
        // characters. For example, amount "12.50" gives "实付：￥12.50" of length 9, so the span runs
        // from 4 to 6 and covers "12". The amount needs at least three characters, or the end
        // falls before the start.
        builder.setSpan(sizeSpan, 4, s.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        int business_order_notify_status = item.business_order_notify_status;
        switch (type) {
            case 0://待支付
                tvBuyOrderStatus.setText("待支付");
                tvBuyOrderStatus.setTextColor(0xFFFF4242);
                tvBuyOrderTime.setVisibility(View.GONE);
                tvKefu.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                // Repeats the timeout check here so that a rebound, still-open order gets its pay
                // button back after a previous order's timer hid it on the same view.
                if (item.isErr == 1) {//超时
                    tvPay.setVisibility(View.GONE);
                } else {
                    tvPay.setVisibility(View.VISIBLE);
                }
                tvSurplusPay.setVisibility(View.VISIBLE);
                break;
            case 1://待发货
                tvBuyOrderStatus.setText("待发货");
                tvBuyOrderStatus.setTextColor(0xFFFF4242);
                tvBuyOrderTime.setVisibility(View.GONE);
                tvKefu.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSurplusPay.setVisibility(View.GONE);
                break;
            case 2://已发货
                tvBuyOrderStatus.setText("已发货");
                tvBuyOrderStatus.setTextColor(0xFF338BE9);
                tvBuyOrderTime.setVisibility(View.VISIBLE);
                tvBuyOrderTime.setText("成交时间：" + time);
                tvKefu.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSurplusPay.setVisibility(View.GONE);
                break;
            case 3://已取消
                tvBuyOrderStatus.setText("已取消");
                tvBuyOrderStatus.setTextColor(0xFFFF4242);
                tvBuyOrderTime.setVisibility(View.VISIBLE);
                tvBuyOrderTime.setText("结束时间：" + time);
                tvKefu.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSurplusPay.setVisibility(View.GONE);
                break;
            case 4://已退款
                tvBuyOrderStatus.setText("已退款");
                tvBuyOrderStatus.setTextColor(0xFFFF4242);
                tvBuyOrderTime.setVisibility(View.VISIBLE);
                tvBuyOrderTime.setText("结束时间：" + time);
                tvKefu.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvSurplusPay.setVisibility(View.GONE);
                break;
        }


        helper.setText(R.id.tv_order_id, "订单号：" + item.business_order_number)
                .setText(R.id.tv_order_info, item.business_order_name)
                .setText(R.id.tv_order_price, builder)
                .setText(R.id.tv_order_num, "x" + item.business_order_num)
                .setText(R.id.tv_game_name, item.business_game_name);

        // Click listeners are set again on every bind, so each one captures the item currently
        // shown in the row, not the item of an earlier bind.
        tvKefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //在线客服
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    // A logged-in user goes on to the chat lookup; anyone else is sent to the
                    // login screen through the fragment's activity.
                    connectNewCustomerService(loginUser, buyOrderFragment.getActivity());
                } else {
                    buyOrderFragment.getActivity().startActivity(new Intent(buyOrderFragment.getActivity(), LoginActivity.class));
                }
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消订单
                MillionDialog millionDialog = new MillionDialog(mContext, R.style.MillionDialogStyle);
                millionDialog.setContext("您确认取消当前订单吗？继续取消请点“确认”");
                millionDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        millionDialog.dismiss();
                        UserInfo loginUser = Utils.getLoginUser();
                        if (loginUser != null) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("token", loginUser.token);
                            params.put("user_uuid", loginUser.uid);
                            params.put("id", item.business_order_number);
                            // Sends the order number as id, along with the user's token and uid.
                            // The reply is delivered to handlerdCancel.
                            HttpCom.POST(handlerdCancel, "https://app.shop.example/app.php/v3.user/cancelBusinessOrder", params, false);
                        } else {
                            mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        }
                    }
                });
                millionDialog.show();
            }
        });


        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //继续支付
                mContext.startActivity(new Intent(mContext, AgainPayActivity.class).putExtra("order_info", item));
            }
        });
    }


    /**
     * Receives the cancel reply. A what value of 1 means the request succeeded and obj holds the
     * JSON body; any other value parses obj for an error msg and shows it as a toast. In the body,
     * only code 1 reloads the fragment's orders through initOrder and shows the message; other
     * codes are ignored.
     */
    Handler handlerdCancel = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what != 1) {//http失败提示
                try {
                    JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                    ToastUtil.showToast(jsonObject1.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }

            LogUtils.loger("取消订单结果：", msg.obj.toString());
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                if (jsonObject.optInt("code") == 1) {
                    buyOrderFragment.initOrder();
                    ToastUtil.showToast(jsonObject.optString("msg"));
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "取消订单结果解析异常：" + e.getMessage().toString());
            }
        }
    };

    /**
     * Asks the server for the user's chat setting, sending token and user_uuid. Only a data.chat
     * value of "1" opens customer service; any other value, a missing data object or a failed
     * request does nothing visible.
     */
    public void connectNewCustomerService(UserInfo userInfo, Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", userInfo.token);
        params.put("user_uuid", userInfo.uid);
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    String buyerId = "";
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());

                        JSONObject data = jsonObject.optJSONObject("data");

                        // A missing data object falls back to an empty string, which never equals
                        // "1".
                        buyerId = data == null ? "" : data.optString("chat");

                        if ("1".equals(buyerId)) {
                            NewCustomerServiceUtils.getInstance().newCustomerService(context, 3);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        }, "https://app.shop.example/app.php/v3.user/getChatValue", params, false);

    }
}
