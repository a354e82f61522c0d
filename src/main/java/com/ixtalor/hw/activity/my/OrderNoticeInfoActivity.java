/*
 * Shows the details of a rejected-order notice, passed in as the serializable extra
 * OrderNoticeBean, and fills in the order and notice text from two server requests. onCreate takes
 * the order id from the notice's introduction. If a user is logged in, initData posts one request
 * for the order, answered on handlerOrder, and one for the notice, answered on handlerNotice.
 * handlerOrder stores the game name, account, time, amount, notify status and game id in fields
 * that the click handlers read later: the customer-service button packs them into a
 * PayRecordlistBean, and the buy-again button needs gameId. Until that response arrives, these
 * fields keep their initial values.
 */
package com.ixtalor.hw.activity.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.OrderNoticeBean;
import com.ixtalor.hw.bean.PayRecordlistBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNoticeInfoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.tv_order_operate_message)
    TextView tvOrderOperateMessage;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_account)
    TextView tvGameAccount;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    private OrderNoticeBean orderNoticeBean;
    private String orderId = "";
    private String gameName = "";
    private String gameAccount = "";
    private String orderAmount = "";
    private String notifyStatus = "";
    private long orderTime;
    private String gameId;

    /**
     * Order-detail response: on code 1 it fills the order views and the fields that onViewClicked
     * and buy read. Any exception while parsing is caught and printed, leaving the views and
     * fields as they were.
     */
    private Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.i(TAG, "订单详情数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (code == 1) {
                            tvOrderOperateMessage.setText("失败原因：" + data.optString("order_operate_message"));
                            gameName = data.optString("game_name");
                            gameAccount = data.optString("account");
                            // create_time is read as a number and formatted by DateUtils with the
                            // given pattern; if the key is absent, optLong gives 0.
                            orderTime = data.optLong("create_time");
                            orderAmount = data.optString("amount");
                            notifyStatus = data.optString("notify_status");

                            tvGameName.setText(gameName);
                            tvGameAccount.setText(gameAccount);

                            tvOrderTime.setText(DateUtils.StringToDateMMddHH(orderTime, "yyyy-MM-dd HH:mm"));
                            tvRechargeAmount.setText("￥" + orderAmount);

                            // Kept as a string so that buy can test it with TextUtils.isEmpty; a
                            // missing game_id becomes "0" here, which is not empty.
                            gameId = data.optInt("game_id") + "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    private static String TAG = "OrderNoticeInfoActivity";
    /**
     * Notice-detail response: on code 1 it replaces the title and message set from the intent
     * extra, and sets the time, using the server's values.
     */
    private Handler handlerNotice = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.i(TAG, "订单通知详情数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (code == 1) {
                            title.setText(data.optString("order_articles_title"));
                            tvMsg.setText("订单驳回：" + data.optString("order_articles_description"));
                            messageTime.setText(DateUtils.StringToDateMMddHH(data.optLong("order_articles_create_time"), "yyyy-MM-dd HH:mm"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roder_notice_info);
        ButterKnife.bind(this);
        // Null when the extra is absent; in that case the screen stays unfilled and no request is
        // sent.
        orderNoticeBean = (OrderNoticeBean) getIntent().getSerializableExtra("OrderNoticeBean");
        initView();
        initListener();
        if (orderNoticeBean != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(orderNoticeBean.title);
            if (!TextUtils.isEmpty(orderNoticeBean.introduction)) {
                tvMsg.setText("订单驳回：" + orderNoticeBean.introduction);
                // The order id is whatever comes before the first 【. For example, "A123【x】" gives
                // "A123"; with no 【 the whole introduction is used, and an introduction starting
                // with 【 gives an empty id.
                String[] split = orderNoticeBean.introduction.split("【");
                orderId = split[0];
                //订单id
                tvOrderId.setText(orderId);

                initData(split[0]);
            }
        }
    }

    /**
     * Sends both requests only for a logged-in user. The notice request also reads
     * orderNoticeBean.id, so it relies on the non-null check in onCreate. buy calls this again
     * when gameId is still empty.
     */
    private void initData(String orderId) {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            //订单详情
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", Utils.getLoginUser().uid);
            map.put("token", Utils.getLoginUser().token);
            map.put("order_id", orderId);
            HttpCom.POST(handlerOrder, "https://app.example/app.php/v3.order/getOneOrder", map, false);


            //订单通知详情
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("articles_id", orderNoticeBean.id + "");
            stringMap.put("token", loginUser.token);
            stringMap.put("user_uuid", loginUser.uid);
            stringMap.put("type", 2 + "");
            HttpCom.POST(handlerNotice, "https://app.example/app.php/v3.user/getArticleInfo", stringMap, false);

        } else {
            ToastUtil.showToast("请登录");
        }
    }

    @OnClick({R.id.back, R.id.tv_kefu, R.id.tv_again_buy, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Builds the support context from the fields that handlerOrder fills; if that response
            // never arrived, they hold their initial values. Without a logged-in user it opens
            // LoginActivity instead.
            case R.id.tv_kefu:
                PayRecordlistBean recordlistBean = new PayRecordlistBean();
                recordlistBean.order_number = orderId;
                recordlistBean.game_name = gameName;
                recordlistBean.pay_account = gameAccount;
                recordlistBean.pay_time = orderTime + "";
                recordlistBean.order_amount = orderAmount;
                recordlistBean.notify_status = notifyStatus;
                UserInfo loginUser1 = Utils.getLoginUser();
                if (loginUser1 != null) {
                    connectNewCustomerService(loginUser1, this, recordlistBean);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_again_buy:
                buy();
                break;
            case R.id.tv_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text shown in tvOrderId, which is the id parsed in onCreate.
                ClipData mClipData = ClipData.newPlainText("Label", tvOrderId.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.showToast("复制成功");
                break;
        }
    }

    /**
     * Opens the game page only after handlerOrder has set gameId. Otherwise it sends both requests
     * again and asks the user to retry, so a later tap can succeed once the response has arrived.
     */
    private void buy() {
        if (!TextUtils.isEmpty(gameId)) {
            Intent intent = new Intent();
            intent.putExtra("id", gameId);
            intent.putExtra("is_bt", "1");
            intent.putExtra("is_new", "1");
            intent.putExtra("discount", "0");
            intent.setClass(this, GameInfoNewActivity.class);
            startActivity(intent);
        } else {
            initData(orderId);
            ToastUtil.showToast("请重试");
        }


    }


    private void initListener() {
    }

    private void initView() {

    }

    /**
     * Asks the server whether chat is available and opens the customer-service chat only when
     * data.chat is "1". Any other value, a missing data object, or a message whose what is not 1
     * does nothing visible. mContext1 and recordlistBean are captured by the anonymous handler and
     * used when the response arrives.
     */
    public void connectNewCustomerService(UserInfo loginUser, Context mContext1, PayRecordlistBean recordlistBean) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", loginUser.token);
        hashMap.put("user_uuid", loginUser.uid);
        HttpCom.POST(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    try {
                        JSONObject jo = new JSONObject(msg.obj.toString());
                        JSONObject data = jo.optJSONObject("data");

                        String chat = data != null ? data.optString("chat") : "";
                        if ("1".equals(chat)) {
                            NewCustomerServiceUtils.getInstance().newCustomerService(mContext1, recordlistBean, 2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }, "https://app.example/app.php/v3.user/getChatValue", hashMap, false);
    }
}
