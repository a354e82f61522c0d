/*
 * Shows an existing service order for payment and lets the user pay it by one of four methods,
 * chosen through check boxes that exclude each other. onCreate binds the views, reads the order
 * from the intent, fills the summary and asks the server whether the union code method is offered.
 * The pay button then runs toPay, which validates the input and hands off to one routine per
 * method. Results come back by different routes: a WeChat callback, the zfbPayResult listener,
 * Handler messages for balance and code payment, and a returned URI read in onResume.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.ActivityCollector;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.NativePaySuccessActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.BussinessRecordBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.AliPayListener;
import com.ixtalor.hw.callback.CodePayListener;
import com.ixtalor.hw.callback.WXCallback;
import com.ixtalor.hw.dialog.CodePayDialog;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.pay.MCThirdPartyPay;
import com.ixtalor.hw.pay.UnifyPayHandler;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;
import com.ixtalor.hw.wxapi.APICallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述: 服务订单支付界面
 */
public class AgainPayActivity extends BaseActivity implements AliPayListener {
    /**
     * Log tag used by the payment logs and by the server-result handler.
     */
    private String TAG = "AgainPayActivity";
    /**
     * Two-decimal formatter that stays null until initData runs, so toPay depends on onCreate
     * having called initData first.
     */
    private DecimalFormat df = null;
    RelativeLayout back;
    TextView title;
    FilletImageView ivGameImg;   //游戏图标
    TextView tvBusinessName; //业务名称
    TextView tvPrice;        //价格 总价
    TextView tvBuyCount;     //购买数量
    TextView tvGameName;     //游戏名字
    ImageView tu1; //支付宝图标
    CheckBox zfb;  //支付宝
    ImageView tu2; //微信图标
    CheckBox wx;   //微信
    ImageView tu3; //余额图标
    CheckBox yue;  //余额
    CheckBox unionCode;  //银联支付
    /**
     * Hidden once an order is present; cordLine and cordRl form the union code row that
     * checkHandler shows or hides.
     */
    LinearLayout promptLayout;
    View cordLine;
    RelativeLayout cordRl;

    /**
     * Null when the intent has no usable order_info extra; the summary then stays blank and toPay
     * returns without paying.
     */
    private BussinessRecordBean orderInfo;  //订单信息

    /**
     * Replaced by a new dialog each time rCodeHandler gets a code-pay response.
     */
    private CodePayDialog codePayDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come before initView, which writes to the bound views; ButterKnife finds
        // AgainPayActivity_ViewBinding for this activity.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("订单支付");
        title.setVisibility(View.VISIBLE);

        // A failed cast or a missing extra is only printed, and orderInfo stays null.
        try {
            if (null != getIntent()) {
                Intent intent = getIntent();
                orderInfo = (BussinessRecordBean) intent.getSerializableExtra("order_info");
                if (null != orderInfo) {
                    com.ixtalor.hw.utils.shadow.LogUtils.d("StartPayActivity接收到的：", orderInfo.toString());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Alipay starts selected. Each listener below clears the other three boxes when its own
        // box turns on. Clearing fires their listeners with false, which do nothing, so the
        // listeners cannot loop. Unchecking a box rechecks nothing, so all four can end up off,
        // and toPay rejects that case.
        zfb.setChecked(true);
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    wx.setChecked(false);
                    yue.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });

        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                    yue.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });

        yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                    wx.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });

        unionCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                    wx.setChecked(false);
                    yue.setChecked(false);
                }
            }
        });
    }

    private void initData() {
        // The pattern keeps at least one integer digit and exactly two decimals, e.g. 0.5 × 3
        // prints as "1.50".
        df = new DecimalFormat("######0.00");

        if (null != orderInfo) {
            promptLayout.setVisibility(View.GONE);
            Utils.fillImageGlide(ivGameImg, orderInfo.business_game_icon);
            tvBusinessName.setText(orderInfo.business_order_name);

            // The total is unit price times count: "12.5" with a count of 2 gives 25.0, shown as
            // "25.00". A non-numeric amount throws NumberFormatException here.
            double price = Double.parseDouble(orderInfo.business_order_pay_amount);
            tvPrice.setText(df.format(price * orderInfo.business_order_num));      //商品总价

            tvBuyCount.setText("x" + orderInfo.business_order_num);
            tvGameName.setText(orderInfo.business_game_name);
        }

        // Only a logged-in user triggers the union-method query; its answer goes to checkHandler.
        // With no user, the union row keeps its layout visibility.
        UserInfo mUser = Utils.getLoginUser();
        if (mUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", mUser.token);
            map.put("user_uuid", mUser.uid);
            HttpCom.POST(checkHandler, "https://api.example/app.php/v3.user/isUnion", map, false);
        }

        // Paired with the onResume and onDestroy calls on the same singleton.
        UnifyPayHandler.getInstance().init(this);
    }


    /*
     *  支付操作
     */
    private void toPay() {
        // Checks run in this order: login, a method chosen, order present, positive unit price.
        // Each failure stops before any request is sent. Only the unit price is checked, not the
        // count.
        if (Utils.getLoginUser() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (!zfb.isChecked() && !wx.isChecked() && !yue.isChecked() && !unionCode.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");
            return;
        }
        if (null == orderInfo) {
            return;
        }
        double pay_amount = Double.parseDouble(orderInfo.business_order_pay_amount);
        if (pay_amount <= 0) {
            ToastUtil.showToast("支付金额必须大于0");
            return;
        }
        // The listeners keep at most one box on, so exactly one branch runs. Each branch passes
        // its own pay_type string to the server.
        if (zfb.isChecked()) {
            payByAlipay(orderInfo, "1");

        } else if (wx.isChecked()) {
            payByWeChat(orderInfo, "2");

        } else if (yue.isChecked()) {
            // Balance payment asks for confirmation with the same total as the summary; the
            // request is sent only from the OK button.
            final MillionDialog millionDialog = new MillionDialog(this, R.style.MillionDialogStyle);
            millionDialog.setContext("您确认支付" + df.format(pay_amount * orderInfo.business_order_num) + "元吗？");
            millionDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    millionDialog.dismiss();
                    payByBalance(orderInfo, "3");
                }
            });
            millionDialog.show();

        } else if (unionCode.isChecked()) {
            unionCode(orderInfo, "4");
        }
    }

    /**
     * Click target wired by AgainPayActivity_ViewBinding for the back and pay views; other ids do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay:
                toPay();
                break;
        }
    }

    /*********************************** 微信支付 start *************************************/
    private void payByWeChat(BussinessRecordBean business, String pay_type) {
        // The callback is registered before the request starts, so the WeChat result delivered
        // through APICallback reaches this screen. Any exception while building the request
        // becomes a toast.
        try {
            // 微信支付回调
            APICallback.setWxCallback(new WXCallback() {
                @Override
                public void onCallback(int code) {
                    // Clearing the intent makes the next onResume find no intent, so
                    // unionAliPayCallback takes its empty branch instead of reading an old URI.
                    AgainPayActivity.this.setIntent(null);
                    if (0 == code) {    //支付结果：成功
                        // 跳转到交易成功界面
                        startActivity(new Intent(AgainPayActivity.this, TransactionSuccessActivity.class));
                        AgainPayActivity.this.finish();
                    } else {    //支付结果：支付失败
                        LogUtils.loger(TAG, "微信支付结果：" + code);
                    }
                }
            });
            MCThirdPartyPay.getInstance().wxPayOrderAgain(this.getActivity(), "https://api.example/app.php/v3.user/businessOrderPay", business, "YOUR_WX_APP_ID", pay_type);
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }
    /*********************************** 微信支付 end *************************************/



    /*********************************** 支付宝支付 start *************************************/
    /*
     *  发起支付宝支付-服务器端参数
     * */
    private void payByAlipay(BussinessRecordBean business, String pay_type) {
        try {
            // This activity is passed as the AliPayListener, so the result arrives in
            // zfbPayResult.
            MCThirdPartyPay.getInstance().aliPayOrderAgain(this.getActivity(), "https://api.example/app.php/v3.user/businessOrderPay", business, this, pay_type);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    @Override
    public void zfbPayResult(String outTradeNo) {
        try {
            com.ixtalor.hw.utils.shadow.LogUtils.d("支付宝返回", outTradeNo);
            // The argument is parsed as a JSON object. A code of 9000 is treated as success;
            // anything else only shows msg. Bad JSON is printed and nothing else happens.
            JSONObject json = new JSONObject(outTradeNo);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            if (code == 9000) {
                ToastUtil.showToast(msg);
                startActivity(new Intent(this, TransactionSuccessActivity.class));
                finish();
            } else {    //其它支付结果错误信息
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

/*********************************** 支付宝支付 end **************************************************/


    /*********************************** 余额支付 start *************************************/
    /*
     * 发起余额支付-服务器端参数
     * */
    private void payByBalance(BussinessRecordBean business, String pay_type) {
        // Sends the order number and pay_type with the user's token and id, and the reply goes to
        // handlerdPay. If the user is no longer logged in since toPay, it opens login instead.
        UserInfo mUser = Utils.getLoginUser();
        if (mUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", mUser.token);
            map.put("user_uuid", mUser.uid);
            map.put("order_id", business.business_order_number);
            map.put("pay_type", pay_type);
            HttpCom.POST(handlerdPay, "https://api.example/app.php/v3.user/businessOrderPay", map, false);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /*********************************** 余额支付 end *************************************/


    //---------------------云闪付-----------------------

    Handler rCodeHandler = new Handler() {
        // Receives the code-pay request result from MCThirdPartyPay. What 4 carries a JSON body
        // whose data object gives the code URL, order id and amount for a CodePayDialog. What 2
        // and -1 show toasts, and other values are ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                LogUtils.i("扫码支付结果：", msg.obj.toString());
            }
            switch (msg.what) {
                case 4:
                    try {
                        // A missing data object skips the dialog without any message.
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.optJSONObject("data");
                        if (null != data) {
                            String url = data.optString("code_url");
                            String desc = data.optString("order_id");
                            String trade_price = String.valueOf(data.optInt("pay_amount"));
                            codePayDialog = new CodePayDialog(AgainPayActivity.this, R.style.MillionDialogStyle);
                            codePayDialog.setCodeUrl(url);
                            codePayDialog.setOrderNumber(desc);
                            codePayDialog.setPrice(trade_price);
                            // On success, total_fee is passed on to NativePaySuccessActivity and
                            // this screen closes.
                            codePayDialog.setListener(new CodePayListener() {
                                @Override
                                public void codePayResult(String outTradeNo, float total_fee) {
                                    startActivity(new Intent(AgainPayActivity.this, NativePaySuccessActivity.class).putExtra("total_fee", total_fee));
                                    finish();
                                }
                            });
                            codePayDialog.show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析微信异常", e.toString());
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //服务器端支付结果
    private Handler handlerdPay = new Handler() {
        // Receives the balance-payment response. What 1 is success; every other value, including
        // unlisted ones, shows the server's msg.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //成功
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "订单数据: " + msg.obj.toString());
                    try {
                        // Closes the other activities in the collector before opening the success
                        // screen.
                        ActivityCollector.finishAllExceptMain();
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String mess = json.optString("msg");
                        ToastUtil.showToast(mess);
                        startActivity(new Intent(AgainPayActivity.this, TransactionSuccessActivity.class));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2: //失败
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "订单数据: " + "2");
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case -1: //失败
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "订单数据: " + "-1");
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

                default:
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "订单数据: " + "other");
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    Handler checkHandler = new Handler() {
        // Decides whether the union code row is shown. is_union equal to 1 shows the divider and
        // row, any other value hides them, and a missing data object leaves them as they are.
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                LogUtils.i("查询支付方式结果：", msg.obj.toString());
            }
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.optJSONObject("data");
                        if (null != data) {
                            if (1 == data.optInt("is_union")) {
                                cordLine.setVisibility(View.VISIBLE);
                                cordRl.setVisibility(View.VISIBLE);
                            } else {
                                cordLine.setVisibility(View.GONE);
                                cordRl.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析查询支付方式", e.toString());
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * The result arrives in rCodeHandler, not through a listener.
     */
    private void unionCode(BussinessRecordBean record, String pay_type) {
        try {
            MCThirdPartyPay.getInstance().unionCoderPayOrderAgain(this.getActivity(), "https://api.example/app.php/v3.user/businessOrderPay", record, pay_type, rCodeHandler);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        UnifyPayHandler.getInstance().onResume();
        unionAliPayCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnifyPayHandler.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets unionAliPayCallback read the returned URI on the following
        // onResume.
        setIntent(intent);
        Log.d(TAG, "onNewIntent: " + intent.toString());

        Uri uri = getIntent().getData();
        if (uri != null) {
            Log.d(TAG, "uri: " + uri.toString());
            if (uri.toString().contains("ok")) {
                Log.d(TAG, "uri contains ok");
            }
        }
    }

    private void unionAliPayCallback() {

        // On a normal launch the intent has no data URI, so toString throws and the catch only
        // logs. An errCode of "0000" opens the success screen; any other value shows errStr as a
        // toast, and errStr may be null.
        if (getIntent() != null) {
            try {
                Uri uri = getIntent().getData();
                String data = uri.toString();
                String code = uri.getQueryParameter("errCode"); //返回状态
                String errStr = uri.getQueryParameter("errStr");//描述
                if ("0000".equals(code)) {
                    startActivity(new Intent(this, TransactionSuccessActivity.class));
                    finish();
                    ToastUtil.showToast("支付成功");
                } else {
                    ToastUtil.showToast(errStr);
                }

                LogUtils.e(TAG, "支付回调uri" + data);
                String result = "支付结果 ===》 errCode = " + code + " ------ errStr = " + errStr + "\n 支付状态 ---> ";
                LogUtils.e(TAG, "支付回调结果：" + result);
            } catch (Exception e) {
                e.getStackTrace();
                LogUtils.e(TAG, "支付回调异常");
            }

        } else {
            LogUtils.e(TAG, "支付回调uri内容为空");
        }
    }
}
