/*
 * Shows the order for a purchase passed in by the launching intent, lets the user pick one of four
 * payment methods, and submits the order to the BusinessPay endpoint by the chosen route. Start-up
 * fills the order summary, asks the server whether the scan-code row should be shown, and
 * initializes UnifyPayHandler. On pay, toPay checks the method, the count and the amount, builds a
 * CommodityOrderBean and hands it to one of ZFB, WX, YUE or unionCode. Results come back through
 * zfbPayResult, a WeChat callback, the three Handler fields, or a result URI read in onResume.
 * Each success path opens a success screen and finishes this activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.ActivityCollector;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.NativePaySuccessActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CommodityOrderBean;
import com.ixtalor.hw.bean.PropOrderBean;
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
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;
import com.ixtalor.hw.wxapi.APICallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity implements AliPayListener {

    private String TAG = "OrderActivity";
    /**
     * businessId and num come from the "business_id" and "num" extras; num falls back to 0 when
     * the extra is missing, and toPay then refuses to pay.
     */
    private String businessId;
    private int num;
    /**
     * Created in initData; the pattern keeps at least one integer digit and exactly two decimals,
     * so 37.5 formats as "37.50" and 0.5 as "0.50".
     */
    private DecimalFormat df;
    /**
     * Description:初始化控件
     */
    @BindView(R.id.ll_tip)
    LinearLayout promptLayout;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zfb)
    CheckBox zfb;
    @BindView(R.id.wx)
    CheckBox wx;
    @BindView(R.id.yue)
    CheckBox yue;
    @BindView(R.id.unionCode)
    CheckBox unionCode;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvBusinessName)
    TextView tvBusinessName;
    @BindView(R.id.tvBuyCount)
    TextView tvBuyCount;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivGameImg)
    FilletImageView ivGameImg;
    @BindView(R.id.tu1)
    ImageView tu1;
    @BindView(R.id.tu2)
    ImageView tu2;
    @BindView(R.id.tu3)
    ImageView tu3;
    @BindView(R.id.cordRl)
    RelativeLayout cordRl;
    @BindView(R.id.cord_line)
    View cordLine;

    /**
     * 扫码支付弹窗
     */
    private CodePayDialog codePayDialog;
    /**
     * Read from the "order_data" extra; it supplies the price, names, image and the extra request
     * parameters, and toPay reads it without a null check.
     */
    private PropOrderBean orderData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding has to run before initView, because initView and initData touch the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("订单支付");
        title.setVisibility(View.VISIBLE);
        // Alipay starts checked, so the "choose a method" toast in toPay only appears after the
        // user unchecks every box.
        zfb.setChecked(true);
        // Checking any box unchecks the other three, so the four boxes act as a single-choice
        // group; unchecking a box changes nothing else, so all four can end up unchecked.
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
        df = new DecimalFormat("######0.00");
        // The try only covers reading the extras; if it fails, orderData stays null and the
        // summary block below is skipped.
        try {
            if (getIntent() != null) {
                Intent intent = getIntent();
                businessId = intent.getStringExtra("business_id");
                num = intent.getIntExtra("num",0);
                orderData = (PropOrderBean) getIntent().getSerializableExtra("order_data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (orderData != null) {
            // Type 1 shows the prompt and type 2 hides it; any other value leaves the visibility
            // set in the layout.
            int game_parent_type = orderData.getBusiness_parent_type();//1-账号交易，2-道具交易
            if (game_parent_type == 1) {//账户交易把温馨提示加上
                promptLayout.setVisibility(View.VISIBLE);
            } else if (game_parent_type == 2) {
                promptLayout.setVisibility(View.GONE);
            }
            // The image address is the image base URL joined directly to the game icon path.
            Utils.fillImageGlide(ivGameImg, orderData.getImage_url() + orderData.getBusiness_game_icon());
            tvBusinessName.setText(orderData.getBusiness_name());
            // The price arrives as decimal text; text that is not a number makes parseDouble throw
            // NumberFormatException here.
            double price = Double.parseDouble(orderData.getBusiness_discount_price());
            // The total is price times count, so price "12.50" with num 3 displays "37.50".
            tvPrice.setText(df.format(price * num));
            tvBuyCount.setText("x" + num);
            tvGameName.setText(orderData.getGame_name());
        }


        // Only a logged-in user triggers the isUnion query; for a guest the scan-code row keeps
        // its visibility from the layout.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(checkHandler, "https://app.shop.example/app.php/v3.user/isUnion", map, false);
        }
        // Paired with the onResume and onDestroy calls below that forward the lifecycle to the
        // same singleton.
        UnifyPayHandler.getInstance().init(this);
    }

    private void toPay() {
        // With no logged-in user, the login screen opens and nothing is sent; otherwise the checks
        // run in order (method chosen, num of at least 1, amount above 0), and each failure shows
        // a toast and returns before any request.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            if (!(zfb.isChecked() || wx.isChecked() || yue.isChecked() || unionCode.isChecked())) {
                ToastUtil.showToast("请选择一种支付方式");
                return;
            }
            CommodityOrderBean orderBean = new CommodityOrderBean();
            orderBean.token = userInfo.token;
            orderBean.user_uuid = userInfo.uid;
            orderBean.business_id = businessId;
            // These extra parameters are merged into the balance-payment request in YUE.
            orderBean.other = orderData.getBusiness_need();

            //验证num
            if (num >= 1) {
                orderBean.num = num + "";
            } else {
                ToastUtil.showToast("购买数量不能小于1");
                return;
            }

            //验证付款金额
            double price = Double.parseDouble(orderData.getBusiness_discount_price());
            // With num 2 and price "0.00" the amount is 0, so the order is refused with a toast.
            double payAmount = num * price;
            if (payAmount > 0) {
                // The amount sent is the same formatted string that tvPrice shows.
                orderBean.real_pay_amount = df.format(payAmount);
            }else {
                ToastUtil.showToast("支付金额必须大于0");
                return;
            }

            //验证支付方式
            if (zfb.isChecked()) {
                orderBean.pay_type = "1";
                ZFB(orderBean);
            } else if (wx.isChecked()) {
                orderBean.pay_type = "2";
                WX(orderBean);
            } else if (yue.isChecked()) {
                orderBean.pay_type = "3";
                // Balance payment needs a confirmation showing the formatted amount; YUE runs only
                // when the user presses OK, and the dialog is dismissed first.
                final MillionDialog millionDialog = new MillionDialog(OrderActivity.this, R.style.MillionDialogStyle);
                millionDialog.setContext("您确认支付" + df.format(payAmount) + "元吗？");
                millionDialog.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        millionDialog.dismiss();
                        YUE(orderBean);
                    }
                });
                millionDialog.show();
            } else if (unionCode.isChecked()) {
                orderBean.pay_type = "4";
                unionCode(orderBean);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick({R.id.back, R.id.btn_pay})
    public void onViewClicked(View view) {
        // Back closes the screen; the pay button starts validation and dispatch.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_pay:
                toPay();
                break;
        }
    }

    /**
     * Description: 微信支付
     */
    private void WX(CommodityOrderBean orderBean) {
        try {
            // The callback is registered before the pay call, so it is already in place when the
            // WeChat result is delivered; result code 0 counts as success, and any other code is
            // only logged.
            APICallback.setWxCallback(new WXCallback() {
                @Override
                public void onCallback(int resultCode) {
                    // Clearing the intent makes the next onResume's unionAliPayCallback find no
                    // intent, so it logs instead of reading an old result URI.
                    setIntent(null);
                    if (resultCode == 0) {
                        startActivity(new Intent(OrderActivity.this, TransactionSuccessActivity.class));
                        finish();
                    } else {
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "微信支付结果：" + resultCode);
                    }
                }
            });
            // Any exception from building or starting the WeChat order ends as a toast, and
            // nothing else is reported.
            MCThirdPartyPay.getInstance().wxPayOrder(getActivity(), "https://app.shop.example/app.php/v3.user/BusinessPay", orderBean, "YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }


    /**
     * Description: 支付宝支付
     */
    private void ZFB(CommodityOrderBean orderBean) {
        try {
            // Passing this activity as the AliPayListener routes the Alipay result into
            // zfbPayResult.
            MCThirdPartyPay.getInstance().aliPayOrder(getActivity(), "https://app.shop.example/app.php/v3.user/BusinessPay", orderBean, this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    /**
     * Description: 扫码支付
     */

    private void unionCode(CommodityOrderBean orderBean) {
        try {
            // The reply to the scan-code order goes to rCodeHandler, which opens the QR dialog.
            MCThirdPartyPay.getInstance().unionCoderPayOrder(getActivity(), "https://app.shop.example/app.php/v3.user/BusinessPay", orderBean, rCodeHandler);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    /**
     * Description: 余额支付
     */
    private void YUE(CommodityOrderBean bean) {
        // The balance request is built here directly; each field that is null or empty is left out
        // rather than sent blank.
        Map<String, String> param = new HashMap<>();
        if (bean.user_uuid != null && !bean.user_uuid.isEmpty()) {
            param.put("user_uuid", bean.user_uuid);
        }
        if (bean.token != null && !bean.token.isEmpty()) {
            param.put("token", bean.token);
        }
        if (bean.pay_type != null && !bean.pay_type.isEmpty()) {
            param.put("pay_type", bean.pay_type);
        }
        if (bean.real_pay_amount != null && !bean.real_pay_amount.isEmpty()) {
            param.put("real_pay_amount", bean.real_pay_amount);
        }
        if (bean.num != null && !bean.num.isEmpty()) {
            param.put("num", bean.num);
        }
        if (bean.business_id != null && !bean.business_id.isEmpty()) {
            param.put("business_id", bean.business_id);
        }
        // The extra parameters are copied last, so a key that matches one of the fields above
        // replaces it; the map must be non-null, or keySet throws.
        Map<String, String> map = bean.other;
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            param.put(key, map.get(key));
        }
        // The server reply for the balance payment is delivered to handler.
        HttpCom.POST(handler, "https://app.shop.example/app.php/v3.user/BusinessPay", param, false);
    }

    /**
     * Description: 支付回调接口
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 1 is success: the message's "msg" text is shown and the flow moves to the
            // success screen. Codes 2, -1 and any other value only show "msg", which optString
            // turns into an empty string when it is absent.
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "订单数据: " + msg.obj.toString());
                    try {
                        // Other screens are closed through ActivityCollector before
                        // TransactionSuccessActivity starts; this activity finishes after it.
                        ActivityCollector.finishAllExceptMain();
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String result_message = object.optString("msg");
                        ToastUtil.showToast(result_message);
                        startActivity(new Intent(OrderActivity.this, TransactionSuccessActivity.class));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    LogUtils.i(TAG, "订单数据: 2");
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String result_message = object.optString("msg");
                        ToastUtil.showToast(result_message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    LogUtils.i(TAG, "订单数据: -1");
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String result_message = object.optString("msg");
                        ToastUtil.showToast(result_message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.i(TAG, "订单数据: other");
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String result_message = object.optString("msg");
                        ToastUtil.showToast(result_message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Description: 二维码支付回调接口
     */
    Handler rCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                com.ixtalor.hw.utils.zhengli.LogUtils.i("扫码支付结果：", msg.obj.toString());
            }

            // A what of 4 carries a "data" object with code_url, order_id and pay_amount for the
            // QR dialog. A -1 shows the server's "msg", and a missing msg makes getString throw,
            // which the catch handles. A 2 reports a network error, and other codes do nothing.
            switch (msg.what) {
                case 4:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        if (jsonObject != null) {
                            String code_url = jsonObject.optString("code_url");
                            String order_id = jsonObject.optString("order_id");
                            // optInt drops the fraction, so a pay_amount of 37.5 is shown as "37",
                            // and a missing value shows "0".
                            String pay_amount = String.valueOf(jsonObject.optInt("pay_amount"));
                            // The dialog is kept in codePayDialog; its listener fires when the
                            // dialog reports the code payment as done.
                            codePayDialog = new CodePayDialog(OrderActivity.this, R.style.MillionDialogStyle);
                            codePayDialog.setCodeUrl(code_url);
                            codePayDialog.setOrderNumber(order_id);
                            codePayDialog.setPrice(pay_amount);
                            codePayDialog.setListener(new CodePayListener() {
                                @Override
                                public void codePayResult(String orderId, float total_fee) {
                                        // Scan-code success goes to NativePaySuccessActivity with
                                        // the paid total as "total_fee", not to
                                        // TransactionSuccessActivity.
                                        startActivity(new Intent(OrderActivity.this, NativePaySuccessActivity.class).putExtra("total_fee", total_fee));
                                        finish();
                                }
                            });
                            codePayDialog.show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析微信异常", e.toString());
                    }
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    /**
     * 查询支付方式回调接口
     */
    Handler checkHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                com.ixtalor.hw.utils.zhengli.LogUtils.i("查询支付方式结果：", msg.obj.toString());
            }
            // On success, is_union equal to 1 shows the scan-code row and its divider; any other
            // value, including a missing one (optInt gives 0), hides both. A 2 shows a
            // network-error toast, and a -1 shows the server's message.
            switch (msg.what){
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        if (object != null) {

                            if (1 == object.optInt("is_union")){
                                cordLine.setVisibility(View.VISIBLE);
                                cordRl.setVisibility(View.VISIBLE);
                            }else {
                                cordLine.setVisibility(View.GONE);
                                cordRl.setVisibility(View.GONE);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析查询支付方式", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    public void zfbPayResult(String result) {
        try {
            LogUtils.d("支付宝返回", result);
            JSONObject object = new JSONObject(result);
            int resultCode = object.optInt("code");
            String result_message = object.optString("msg");
            if (resultCode == 9000) {
                ToastUtil.showToast(result_message);
                startActivity(new Intent(this, TransactionSuccessActivity.class));
                finish();
            } else {
                ToastUtil.showToast(result_message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the lifecycle is forwarded, the current intent is checked for a payment result
        // URI.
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
        // onNewIntent runs before onResume, so storing the new intent here lets
        // unionAliPayCallback read the URI that reopened the activity; this method itself only
        // logs.
        setIntent(intent);
        Log.d(TAG, "onNewIntent: " + intent.toString());
        Uri unifyUri = getIntent().getData();
        if (unifyUri != null) {
            Log.d(TAG, "uri: " + unifyUri.toString());
            if (unifyUri.toString().contains("ok")) {
                Log.d(TAG, "uri contains ok");
            }
        }
    }


    /**
     * 如果从银联数据返回支付宝支付结果
     */
    private void unionAliPayCallback() {
        if (getIntent() != null) {
            try {
                // When the intent has no data URI, as on a normal launch, toString throws and the
                // catch only logs the callback error. An errCode of "0000" counts as paid; any
                // other code shows errStr.
                Uri unifyUri = getIntent().getData();
                String str = unifyUri.toString();
                String errCode = unifyUri.getQueryParameter("errCode");
                String errStr = unifyUri.getQueryParameter("errStr");
                if ("0000".equals(errCode)) {
                    startActivity(new Intent(this, TransactionSuccessActivity.class));
                    finish();
                    ToastUtil.showToast("支付成功");
                } else {
                    ToastUtil.showToast(errStr);
                }
                com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调uri" + str);
                // The assembled result string is used only for logging.
                String result = ("支付结果 ===》 errCode = " + errCode) + (" ------ errStr = " + errStr) + ("\n 支付状态 ---> ");
                com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调结果：" + result);
            } catch (Exception e) {
                e.getStackTrace();
                com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调异常");
            }
        } else {
            com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调uri内容为空");
        }
    }

}
