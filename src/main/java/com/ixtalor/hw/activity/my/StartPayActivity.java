/*
 * Lets the user enter a game top-up amount, shows the payable sum after the discount and an
 * optional coupon, and starts payment with whichever of the four mutually exclusive checkboxes is
 * ticked. onCreate reads a StartPayInfo extra, initView wires the listeners, and initData fetches
 * the wallet balance and whether code pay is offered. Each edit of qian recomputes the shared
 * format string and asks the server how many coupons apply; a ChooseCouponActivity result can
 * recompute format again. The confirm button runs Pay, which validates the amount and dispatches
 * the order. Results come back through Handlers, zfbPayResult, the wx callback, or a result uri
 * that onResume reads.
 */
package com.ixtalor.hw.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.bean.GetPaidInfo;
import com.ixtalor.hw.bean.StartPayInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.AliPayListener;
import com.ixtalor.hw.callback.WXCallback;
import com.ixtalor.hw.dialog.CodePayDialog;
import com.ixtalor.hw.dialog.ConfirmPaymentDialog;
import com.ixtalor.hw.dialog.FirstChargeDialog;
import com.ixtalor.hw.dialog.FirstDiscountDialog;
import com.ixtalor.hw.dialog.NewbieDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.pay.MCThirdPartyPay;
import com.ixtalor.hw.pay.UnifyPayHandler;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.wxapi.APICallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开始支付
 */
public class StartPayActivity extends BaseActivity implements AliPayListener {
    /**
     * Minimum gap in milliseconds between two accepted taps on the confirm button; onClick
     * compares it with the time since lastClickTime.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private String TAG = "StartPayActivity";
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.qian)
    EditText qian;
    @BindView(R.id.bili)
    TextView bili;
    @BindView(R.id.zfb)
    CheckBox zfb;
    @BindView(R.id.wx)
    CheckBox wx;
    @BindView(R.id.yue)
    CheckBox yue;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.queren)
    TextView queren;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.youhuiquan_ll)
    RelativeLayout youhuiquanLl;
    @BindView(R.id.youhui_content)
    TextView youhuiContent;
    @BindView(R.id.union_code)
    CheckBox unionCode;
    @BindView(R.id.cord_line)
    View cordLine;
    @BindView(R.id.cord_rl)
    RelativeLayout cordRl;
    @BindView(R.id.tv_first_charge)
    TextView tvFirstCharge;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.isVipDiscount)
    ImageView isVipDiscount;
    @BindView(R.id.go_yanzheng)
    TextView goYanzheng;
    /**
     * Text of qian captured in onCreate before initView runs; initView only checks it for
     * emptiness to decide the starting coupon prompt.
     */
    private String mianzhi;
    /**
     * Page number sent as the "p" parameter of the coupon query; loadCouponData always resets it
     * to 1 before sending.
     */
    private int limit;
    /**
     * Id of the coupon picked in ChooseCouponActivity, 0 when none. Every edit of qian resets it
     * to 0, so changing the amount drops the coupon. Pay sends it as a string, and "0" selects the
     * is_use_coupon "0" tracking branch.
     */
    private int couponId = 0;
    /**
     * Amount the chosen coupon takes off, subtracted from the entered amount before the discounts
     * in onActivityResult.
     */
    private int couponJian = 0;
    private int couponMan = 0;
    /**
     * Discount expressed out of 10, so 10.0 means full price and 8.0 means a factor of 0.8;
     * initView overwrites it from info.
     */
    private Double discount = 10.0;   //返利比例
    private Double vipDiscount = 10.0;   //VIP折扣比例
    /**
     * Raw text of qian as last seen by the text watcher; Pay parses it with Integer.parseInt for
     * the range check, and it is passed to the coupon screen as "mianzhi".
     */
    String amount;
    /**
     * Payable sum as a two-decimal string built by the text watcher or onActivityResult; Pay reads
     * it for the zero check, for real_pay_amount and for the balance comparison.
     */
    String format;
    /**
     * Default instance replaced in onCreate by the "info" extra; it carries the game id, account,
     * charge limits, discounts and recharge mode that every later step reads.
     */
    private StartPayInfo info = new StartPayInfo();
    Double balance;
    Double profit;
    /**
     * Sum of balance and profit set by handlerMoney; it stays null until that response is parsed,
     * and Pay then treats it as not enough for the yue path.
     */
    Double zongyue;
    /**
     * 控制点击事件
     */
    private long lastClickTime = 0;
    /**
     * Dialog that shows the payment code; it is created again for every successful code-pay
     * response.
     */
    private CodePayDialog codePayDialog;

    /**
     * 初始化数据
     */
    private void initData() {
        //获取余额
        UserInfo userInfo = Utils.getLoginUser();
        // Both requests below need a logged-in user; without one, neither the balance nor the
        // code-pay availability is fetched, so zongyue stays null and the code pay row keeps its
        // layout visibility.
        if (userInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("user_uuid", userInfo.uid);
            param.put("token", userInfo.token);
            // The reply is parsed by handlerMoney, which fills balance, profit and zongyue.
            HttpCom.POST(handlerMoney, "https://api.example/app.php/v3.user/getMoney", param, false);
        }

        // 查询是否支持扫码聚合支付
        if (userInfo != null) {
            // The reply goes to checkHandler, which shows or hides the code pay row.
            Map<String, String> map = new HashMap<>();
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(checkHandler, "https://api.example/app.php/v3.user/isUnion", map, false);
        }
        // 初始化聚合支付功能
        UnifyPayHandler.getInstance().init(this);
    }

    // 扫码聚合支付查询结果
    Handler checkHandler = new Handler() {
        // Switches on msg.what as set by HttpCom: 1 for a server success, -1 for a server failure
        // whose "msg" is shown, and 2 for a network error.
        @Override
        public void handleMessage(Message msg) {

            if (msg.obj != null) {
                com.ixtalor.hw.utils.zhengli.LogUtils.i("查询支付方式结果：", msg.obj.toString());
            }

            switch (msg.what) {
                case 1: // 成功
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        if (jsonObject != null) {
                            // The divider and the row are shown only when data.is_union is exactly
                            // 1; any other value or a missing field hides both, and a missing data
                            // object leaves them unchanged.
                            if (1 == jsonObject.optInt("is_union")) {

                                cordLine.setVisibility(View.VISIBLE);
                                cordRl.setVisibility(View.VISIBLE);

                            } else {

                                cordLine.setVisibility(View.GONE);
                                cordRl.setVisibility(View.GONE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析查询支付方式", e.toString());
                    }
                    break;
                // The failure body is parsed again as JSON, so a reply without a "msg" key throws
                // here and only a stack trace is printed.
                case -1:// 失败
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = jsonObject.getString("msg");
                        ToastUtil.showToast(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://异常
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * 微信支付
     *
     * @param info
     */
    private void WX(GetPaidInfo info) {
        // Registers the result callback before starting the payment, so that the result reported
        // through APICallback reaches this activity.
        try {
            APICallback.setWxCallback(new WXCallback() {
                @Override
                public void onCallback(int errorCode) {
                    // Clearing the intent makes the next onResume find no intent, so
                    // unionAliPayCallback takes its logging branch instead of re-reading an old
                    // result uri.
                    setIntent(null);
                    if (errorCode == 0) {//成功
                        // errorCode 0 is treated as success. When AppUtils.isNewbieTask is 3, a
                        // non-cancelable dialog is shown and the page closes only when it is
                        // dismissed; otherwise the page closes at once. Any other code is only
                        // logged.
                        if (AppUtils.isNewbieTask == 3) {
                            NewbieDialog newbieDialog = new NewbieDialog(StartPayActivity.this, R.style.loading_dialog, "恭喜您已经完成充值任务，充值查询中，稍后就可以领取奖励了", true);
                            newbieDialog.setCancelable(false);
                            newbieDialog.setCanceledOnTouchOutside(false);
                            // The key listener returns true only for KEYCODE_SEARCH, consuming
                            // that key; other keys go through, but setCancelable(false) keeps back
                            // from dismissing the dialog.
                            newbieDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH);
                            newbieDialog.setOnDismissListener(dialog -> finish());
                            newbieDialog.show();
                            DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE_PLAYER", "137", "");
                        } else {
                            finish();
                        }
                    } else {
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "微信支付结果：" + errorCode);
                    }
                }
            });
            // Any exception while building or starting the request is caught below and shown as a
            // parameter error toast, so Pay still records its tracking event afterwards.
            MCThirdPartyPay.getInstance().wx2wftPay(getActivity(), "https://api.example/app.php/v3.Pay/unionPay", info, "YOUR_WX_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }

    /**
     * 支付宝支付
     *
     * @param info
     */
    private void ZFB(GetPaidInfo info) {
        try {
            // Passing this as the listener routes the result to zfbPayResult.
            MCThirdPartyPay.getInstance().aliPay(getActivity(), "https://api.example/app.php/v3.Pay/unionPay", info, this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    // 扫码支付
    private void unionCode(GetPaidInfo info) {
        try {
            // The server reply is delivered to rCodeHandler; on success it carries the code url,
            // the order id and the amount.
            MCThirdPartyPay.getInstance().unionCodePay(getActivity(), "https://api.example/app.php/v3.Pay/unionPay", info, rCodeHandler);
        } catch (Exception e) {
            ToastUtil.showToast("扫码支付失败:支付参数异常");
        }
    }

    // 扫码支付回调
    Handler rCodeHandler = new Handler() {
        // Same message codes as checkHandler, except that success arrives as 4 rather than 1.
        @Override
        public void handleMessage(Message msg) {

            if (msg.obj != null) {
                com.ixtalor.hw.utils.zhengli.LogUtils.i("扫码支付结果：", msg.obj.toString());
            }

            switch (msg.what) {
                // Builds a CodePayDialog from data.code_url, data.order_id and data.pay_amount; a
                // missing pay_amount becomes "NaN" because optDouble returns NaN and
                // String.valueOf formats it that way.
                case 4: // 成功
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        if (jsonObject != null) {

                            // 支付二维码链接
                            String code = jsonObject.optString("code_url");
                            // 支付订单号
                            String order_id = jsonObject.optString("order_id");
                            // 支付金额
                            String pay_amount = String.valueOf(jsonObject.optDouble("pay_amount"));

                            // A new dialog is built for each reply and stored in codePayDialog,
                            // replacing any earlier one.
                            codePayDialog = new CodePayDialog(StartPayActivity.this, R.style.MillionDialogStyle);

                            codePayDialog.setCodeUrl(code);
                            codePayDialog.setOrderNumber(order_id);
                            codePayDialog.setPrice(pay_amount);

                            // When the dialog reports completion, the success screen opens with
                            // the total fee and this page finishes.
                            codePayDialog.setListener((result, totalFee) -> {
                                startActivity(new Intent(StartPayActivity.this, NativePaySuccessActivity.class).putExtra("total_fee", totalFee));
                                StartPayActivity.this.finish();
                            });

                            codePayDialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析微信异常", e.toString());
                    }
                    break;
                // A failure body without "msg" throws JSONException and is only printed.
                case -1:// 失败
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String code = jsonObject.getString("msg");
                        ToastUtil.showToast(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://异常
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * 跳转充值
     */
    private void startRecharge() {
        // Without a logged-in user, the top-up path leads to login instead of PtbPayActivity.
        if (Utils.getLoginUser() != null) {
            startActivity(new Intent(StartPayActivity.this, PtbPayActivity.class));
        } else {
            startActivity(new Intent(StartPayActivity.this, LoginActivity.class));
        }
    }

    /**
     * 余额支付
     */
    private void YUE(GetPaidInfo info) {
        // Sends the order to the server's balance-pay endpoint with the fields Pay filled in; the
        // reply is handled by yuehandler. Only the fields that are always set are put
        // unconditionally.
        Map<String, String> params = new HashMap<>();
        params.put("pay_amount", info.pay_amount);//原价
        params.put("real_pay_amount", info.real_pay_amount);//金额
        params.put("good_type", info.good_type + "");
        params.put("token", info.token);
        params.put("user_uuid", info.user_uuid);
        params.put("game_id", info.game_id);
        params.put("is_fast", info.is_fast);
        params.put("coupon_id", info.coupon_id);
        params.put("pay_type", info.pay_type);
        // Optional fields are added only when non-null and non-empty, so an empty account,
        // password, server or role is omitted rather than sent blank.
        if (info.account != null && !info.account.isEmpty()) {
            params.put("account", info.account);
        }
        if (info.password != null && !info.password.isEmpty()) {
            params.put("password", info.password);
        }
        if (info.server_name != null && !info.server_name.isEmpty()) {
            params.put("server_name", info.server_name);
        }
        if (info.role_name != null && !info.role_name.isEmpty()) {
            params.put("role_name", info.role_name);
        }
        // message is always present, defaulting to an empty string.
        if (info.message != null && !info.message.isEmpty()) {
            params.put("message", info.message);
        } else {
            params.put("message", "");
        }
        // The POST only queues the request; the tracking event below is recorded before the reply
        // arrives, whatever the outcome.
        HttpCom.POST(yuehandler, "https://api.example/app.php/v3.Pay/yuePay", params, false);
        // coupon_id "0" means no coupon, so the event carries is_use_coupon "0"; any other id
        // sends "1". The two branches differ only in that flag.
        if ("0".equals(info.coupon_id)) {
            try {
                JSONObject object = new JSONObject();
                object.put("real_pay_amount", info.real_pay_amount);//实际支付
                object.put("pay_amount", info.pay_amount);//总金额
                object.put("is_use_coupon", "0");
                object.put("pay_type", "余额");
                object.put("is_submit", "1");
                object.put("platform_game_id", info.game_id);
                // getRecharge_mode chooses the event name; values outside 0 to 2 record nothing.
                switch (this.info.getRecharge_mode()) {
                    case 0://自动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_AUTOPAY_TOPAY", "114", object.toString());
                        break;
                    case 1://手动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_MANUALPAY_TOPAY", "116", object.toString());
                        break;
                    case 2://免登充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_SIGNINPAY_TOPAY", "118", object.toString());
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("real_pay_amount", info.real_pay_amount);//实际支付
                object.put("pay_amount", info.pay_amount);//总金额
                object.put("is_use_coupon", "1");
                object.put("pay_type", "余额");
                object.put("is_submit", "1");
                object.put("platform_game_id", info.game_id);
                switch (this.info.getRecharge_mode()) {
                    case 0://自动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_AUTOPAY_TOPAY", "114", object.toString());
                        break;
                    case 1://手动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_MANUALPAY_TOPAY", "116", object.toString());
                        break;
                    case 2://免登充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_SIGNINPAY_TOPAY", "118", object.toString());
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles the balance-pay reply: 1 closes the page, directly or after the dialog when
     * AppUtils.isNewbieTask is 3, and toasts success; -1 and 2 only toast.
     */
    Handler yuehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.i(TAG, "handleMessage: " + msg.obj.toString());
                    // Same completion flow as the wx success path: with AppUtils.isNewbieTask at 3
                    // the page closes only when the dialog is dismissed.
                    if (AppUtils.isNewbieTask == 3) {
                        NewbieDialog newbieDialog = new NewbieDialog(StartPayActivity.this, R.style.loading_dialog, "恭喜您已经完成充值任务，充值查询中，稍后就可以领取奖励了", true);
                        newbieDialog.setCancelable(false);
                        newbieDialog.setCanceledOnTouchOutside(false);
                        newbieDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH);
                        newbieDialog.setOnDismissListener(dialog -> finish());
                        newbieDialog.show();
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE_PLAYER", "137", "");
                    } else {
                        finish();
                    }
                    ToastUtil.showToast("支付成功");
                    break;
                case -1:
                    ToastUtil.showToast("支付失败");
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * On success, reads data.balance and data.profit as strings and stores their sum in zongyue. A
     * missing field gives an empty string, Double.valueOf throws, and a failure toast is shown;
     * zongyue keeps its earlier value.
     */
    Handler handlerMoney = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    LogUtils.d("获取余额返回的json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String balance1 = jsonObject.optJSONObject("data").optString("balance");
                        String profit1 = jsonObject.optJSONObject("data").optString("profit");
                        balance = Double.valueOf(balance1);
                        profit = Double.valueOf(profit1);
                        // Example: a balance of "30.5" and a profit of "4.5" give zongyue 35.0,
                        // the spendable total that Pay compares with the payable sum.
                        zongyue = balance + profit;
                    } catch (Exception e) {
                        ToastUtil.showToast("获取余额失败！");
                        LogUtils.d("签到解析异常", "获取余额失败！数据解析异常");
                    }
                    break;
            }
        }
    };

    /**
     * Parses the same balance and profit fields as handlerMoney and writes the same three fields.
     */
    Handler handlerVipDiscount = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    LogUtils.d("获取VIP折扣返回的json", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String balance1 = jsonObject.optJSONObject("data").optString("balance");
                        String profit1 = jsonObject.optJSONObject("data").optString("profit");
                        balance = Double.valueOf(balance1);
                        profit = Double.valueOf(profit1);
                        zongyue = balance + profit;
                    } catch (Exception e) {
                        ToastUtil.showToast("获取余额失败！");
                        LogUtils.d("签到解析异常", "获取余额失败！数据解析异常");
                    }
                    break;
            }
        }
    };

    /**
     * 支付具体实现：校验金额后用支付宝、微信、余额或扫码支付
     */
    private void Pay() throws Exception {
        // Validation comes first: the amount must be non-empty and within the first-charge or
        // follow-up limits, then a method must be ticked and format must be above zero. Only then
        // is a GetPaidInfo built and sent through the chosen method, followed by a tracking event.
        if (amount != null && !"".equals(amount)) {
            //判断输入的金额是否符合要求/是否为首充
            int platform_game_follow_up_amount = (int) info.getPlatform_game_follow_up_amount();
            // The limits are truncated to int, so a limit of 99.9 becomes 99 before the
            // comparison.
            int platform_game_follow_low_amount = (int) info.getPlatform_game_follow_low_amount();
            int platform_game_first_up_amount = (int) info.getPlatform_game_first_up_amount();
            int platform_game_first_low_amount = (int) info.getPlatform_game_first_low_amount();
            if ("1".equals(info.getIs_first())) {
                tvFirstCharge.setText("首充");
                // Integer.parseInt throws NumberFormatException for text such as "12.5"; the
                // exception leaves Pay and onClick shows it as a toast. Example: with is_first "1"
                // and first limits 10 to 500, the inputs 5 and 600 are rejected and 100 passes.
                if (Integer.parseInt(amount) < platform_game_first_low_amount) {
                    ToastUtil.showToast("单笔最低充值金额为" + platform_game_first_low_amount + "元");
                    return;
                } else if (Integer.parseInt(amount) > platform_game_first_up_amount) {
                    ToastUtil.showToast("单笔最高充值金额为" + platform_game_first_up_amount + "元");
                    return;
                }
            } else {
                tvFirstCharge.setText("续充");
                if (Integer.parseInt(amount) < platform_game_follow_low_amount) {
                    ToastUtil.showToast("单笔最低充值金额为" + platform_game_follow_low_amount + "元");
                    return;
                } else if (Integer.parseInt(amount) > platform_game_follow_up_amount) {
                    ToastUtil.showToast("单笔最高充值金额为" + platform_game_follow_up_amount + "元");
                    return;
                }
            }
        } else {
            ToastUtil.showToast("请输入充值金额");
            return;
        }

        // Reads the field again rather than using amount; after the check above this should hold
        // the same text.
        String pay_amount = qian.getText().toString();
        // The payable sum is sent with the currency character appended, for example "76.00元".
        String real_pay_amount = format + "元";
        String account1 = info.getAccount();
        String platform_game_id1 = info.getPlatform_game_id() + "";

        // Only reached if qian was cleared after amount was last stored.
        if ("".equals(pay_amount)) {
            ToastUtil.showToast("请输入充值金额");
            return;
        }

        // The checkbox listeners leave at most one option ticked, but all four can be unticked,
        // which this catches.
        if (!zfb.isChecked() && !wx.isChecked() && !yue.isChecked() && !unionCode.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");
            return;
        }


        // A logged-in user is assumed here; without one, the field reads below throw and onClick
        // shows the exception.
        UserInfo loginUser = Utils.getLoginUser();

        GetPaidInfo getPaidInfo = new GetPaidInfo();
        getPaidInfo.pay_amount = pay_amount;
        getPaidInfo.real_pay_amount = real_pay_amount;
        getPaidInfo.good_type = 1;
        getPaidInfo.token = loginUser.token;
        getPaidInfo.user_uuid = loginUser.uid;
        getPaidInfo.game_id = platform_game_id1;

        getPaidInfo.account = account1;

        getPaidInfo.is_fast = info.getIs_fast();
        getPaidInfo.coupon_id = couponId + "";
        // Only is_fast "2" adds password, server, role and message; getIs_fast must not be null or
        // equals throws.
        if (info.getIs_fast().equals("2")) {
            getPaidInfo.password = info.getPassword();
            getPaidInfo.server_name = info.getServer_name();
            getPaidInfo.role_name = info.getRole_name();
            getPaidInfo.message = info.getMessage();
        }

        // 支付金额为0时，不运行拉起第三方支付
        if (Double.valueOf(format) <= 0) {
            // format becomes "0.00" when a coupon takes at least the whole amount, so such an
            // order stops here instead of starting a payment.
            ToastUtil.showToast("实付金额小于0");
            return;
        }

        // The order starts first and the tracking event is recorded right after, whatever the
        // result of the asynchronous payment.
        if (zfb.isChecked()) {
            getPaidInfo.pay_type = "1";
            ZFB(getPaidInfo);
            // The coupon flag follows the same rule as in YUE, with "0" meaning no coupon.
            if ("0".equals(getPaidInfo.coupon_id)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("real_pay_amount", getPaidInfo.real_pay_amount);//实际支付
                jsonObject.put("pay_amount", getPaidInfo.pay_amount);//总金额
                jsonObject.put("is_use_coupon", "0");
                jsonObject.put("pay_type", "支付宝");
                jsonObject.put("is_submit", "1");
                jsonObject.put("platform_game_id", getPaidInfo.game_id);
                switch (info.getRecharge_mode()) {
                    case 0://自动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_AUTOPAY_TOPAY", "114", jsonObject.toString());
                        break;
                    case 1://手动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_MANUALPAY_TOPAY", "116", jsonObject.toString());
                        break;
                    case 2://免登充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_SIGNINPAY_TOPAY", "118", jsonObject.toString());
                        break;
                }
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("real_pay_amount", getPaidInfo.real_pay_amount);//实际支付
                jsonObject.put("pay_amount", getPaidInfo.pay_amount);//总金额
                jsonObject.put("is_use_coupon", "1");
                jsonObject.put("pay_type", "支付宝");
                jsonObject.put("is_submit", "1");
                jsonObject.put("platform_game_id", getPaidInfo.game_id);
                switch (info.getRecharge_mode()) {
                    case 0://自动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_AUTOPAY_TOPAY", "114", jsonObject.toString());
                        break;
                    case 1://手动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_MANUALPAY_TOPAY", "116", jsonObject.toString());
                        break;
                    case 2://免登充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_SIGNINPAY_TOPAY", "118", jsonObject.toString());
                        break;
                }
            }
        } else if (wx.isChecked()) {
            // The wx path: the result comes back through the callback registered in WX, and
            // tracking follows the same pattern as the zfb path.
            getPaidInfo.pay_type = "2";
            WX(getPaidInfo);
            // The branches differ only in is_use_coupon.
            if ("0".equals(getPaidInfo.coupon_id)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("real_pay_amount", getPaidInfo.real_pay_amount);//实际支付
                jsonObject.put("pay_amount", getPaidInfo.pay_amount);//总金额
                jsonObject.put("is_use_coupon", "0");
                jsonObject.put("pay_type", "微信");
                jsonObject.put("is_submit", "1");
                jsonObject.put("platform_game_id", getPaidInfo.game_id);
                switch (info.getRecharge_mode()) {
                    case 0://自动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_AUTOPAY_TOPAY", "114", jsonObject.toString());
                        break;
                    case 1://手动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_MANUALPAY_TOPAY", "116", jsonObject.toString());
                        break;
                    case 2://免登充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_SIGNINPAY_TOPAY", "118", jsonObject.toString());
                        break;
                }

            } else {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("real_pay_amount", getPaidInfo.real_pay_amount);//实际支付
                jsonObject.put("pay_amount", getPaidInfo.pay_amount);//总金额
                jsonObject.put("is_use_coupon", "1");
                jsonObject.put("pay_type", "微信");
                jsonObject.put("is_submit", "1");
                jsonObject.put("platform_game_id", getPaidInfo.game_id);
                switch (info.getRecharge_mode()) {
                    case 0://自动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_AUTOPAY_TOPAY", "114", jsonObject.toString());
                        break;
                    case 1://手动充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_MANUALPAY_TOPAY", "116", jsonObject.toString());
                        break;
                    case 2://免登充值
                        DaDianUtils.setDaDianData(this, "HUIWAN_GAME_SIGNINPAY_TOPAY", "118", jsonObject.toString());
                        break;
                }
            }
        } else if (yue.isChecked()) {
            //余额支付
            Double zhifuMoney = Double.valueOf(format);
            // The balance order is sent only after the user confirms, and the tracking event is
            // recorded inside YUE at send time.
            getPaidInfo.pay_type = "3";
            // Example: zongyue 35.0 and a payable sum of 30.00 lead to the confirm dialog; a
            // payable sum of 40.00, or a zongyue still null because the balance request has not
            // returned, leads to the top-up dialog.
            if (zongyue != null && zongyue >= zhifuMoney) {
                ConfirmPaymentDialog confirmPaymentDialog = new ConfirmPaymentDialog(StartPayActivity.this, R.style.MillionDialogStyle);
                confirmPaymentDialog.setOverage(zongyue);
                confirmPaymentDialog.setTitle("是否确认支付￥" + zhifuMoney + "元吗？");
                confirmPaymentDialog.setIcon(1);
                confirmPaymentDialog.setConfirm("确认支付");
                confirmPaymentDialog.setOkListener(v -> {
                    confirmPaymentDialog.dismiss();
                    YUE(getPaidInfo);
                });
                confirmPaymentDialog.show();
            } else {
                ConfirmPaymentDialog confirmPaymentDialog = new ConfirmPaymentDialog(StartPayActivity.this, R.style.MillionDialogStyle);
                // A missing balance is shown as 0.0.
                confirmPaymentDialog.setOverage(zongyue == null ? 0.0 : zongyue);
                confirmPaymentDialog.setTitle("您的余额不足￥" + zhifuMoney);
                confirmPaymentDialog.setIcon(0);
                confirmPaymentDialog.setConfirm("立即充值");
                confirmPaymentDialog.setOkListener(v -> {
                    confirmPaymentDialog.dismiss();
                    startRecharge();
                });
                confirmPaymentDialog.show();
            }
        } else if (unionCode.isChecked()) {
            // Code pay sends pay_type "3" as well; the reply goes to rCodeHandler, and no tracking
            // event is recorded for this path.
            getPaidInfo.pay_type = "3";
            unionCode(getPaidInfo);
        }
    }

    /**
     * Turns the coupon list reply into CouponInfo objects. It returns the list only when code is 1
     * and returns null for any other code or for a body that is not valid JSON, so callers must
     * check for null.
     */
    public List<CouponInfo> DNSCouponList(String json) {
        String msg = "";
        List<CouponInfo> couponInfos = new ArrayList<>();

        int code;
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg");
            // An empty data array yields an empty list, which the handler shows the same way as
            // null.
            if (code == 1) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    CouponInfo couponInfo = new CouponInfo();
                    couponInfo.coupon_id = jsonObject1.optInt("coupon_id");
                    couponInfo.man = jsonObject1.optInt("man");
                    couponInfo.jian = jsonObject1.optInt("jian");
                    couponInfo.coupon_name = jsonObject1.optString("coupon_name");
                    couponInfo.is_shouxu = jsonObject1.optString("is_shouxu");
                    couponInfo.platform_name = jsonObject1.optString("platform_name");
                    couponInfo.game_name = jsonObject1.optString("game_name");
                    couponInfo.start_time = jsonObject1.optInt("start_time");
                    couponInfo.end_time = jsonObject1.optInt("end_time");
                    couponInfo.isCollect = jsonObject1.optInt("isCollect");
                    couponInfos.add(couponInfo);
                }
                return couponInfos;
            } else {
                LogUtils.d("优惠券返回状态值", msg + "");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; msg holds whatever was read before the failure.
        LogUtils.d("优惠券返回状态值", msg + "");
        return null;
    }

    /**
     * Shows the coupon count from the myPayCouponList reply and turns the coupon row on or off.
     * Any what other than 1 counts as no coupons.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://成功
                    LogUtils.i(TAG, "handleMessage可用优惠劵数据: " + msg.obj.toString());
                    List<CouponInfo> couponInfos = DNSCouponList(msg.obj.toString());
                    // Example: a list of three coupons turns the row on and shows the count 3 in
                    // orange; null or an empty list turns it off in grey.
                    if (couponInfos == null || couponInfos.size() <= 0) {
                        youhuiContent.setText("无可用优惠券");
                        youhuiquanLl.setEnabled(false);
                        youhuiContent.setTextColor(ContextCompat.getColor(StartPayActivity.this, R.color.zi_hui2));
                    } else {
                        youhuiContent.setTextColor(ContextCompat.getColor(StartPayActivity.this, R.color.main_orange_color));
                        youhuiquanLl.setEnabled(true);
                        youhuiContent.setText("有" + couponInfos.size() + "可用优惠券");
                    }
                    break;
                default:
                    youhuiContent.setText("无可用优惠券");
                    youhuiquanLl.setEnabled(false);
                    youhuiContent.setTextColor(ContextCompat.getColor(StartPayActivity.this, R.color.zi_hui2));
                    break;
            }
        }
    };

    /**
     * Order matters here: the views are bound before any are used, info is read from the intent
     * before initView reads it, and the guide is shown last, once the views it highlights are set
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_pay);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("游戏充值");
        // Read before initView clears qian, so it holds the layout's initial text.
        mianzhi = qian.getText().toString();
        try {
            if (getIntent() != null) {
                // The extra replaces the default StartPayInfo; getSerializableExtra returns null
                // when the "info" key is absent.
                info = (StartPayInfo) getIntent().getSerializableExtra("info");
                if (info != null) {
                    LogUtils.d("StartPayActivity接收到的：", info.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        initData();
        // When AppUtils.isNewbieTask is 3, qian cannot take focus and the keyboard stays hidden
        // until the guide's onRemoved restores focus.
        if (AppUtils.isNewbieTask == 3) {
            qian.setFocusable(false);
            qian.setFocusableInTouchMode(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            showNewBieGuideView();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {

        // A vip discount below 10 means a real reduction, so the marker is shown; exactly 10 hides
        // it.
        if (info.getVip_discount() < 10) {
            //是VIP
            isVipDiscount.setVisibility(View.VISIBLE);
        } else {
            //不是VIP
            isVipDiscount.setVisibility(View.GONE);
        }

        // These bounds are used only for the limit text here; Pay reads them again for validation.
        int platform_game_follow_up_amount = (int) info.getPlatform_game_follow_up_amount();
        int platform_game_follow_low_amount = (int) info.getPlatform_game_follow_low_amount();
        int platform_game_first_up_amount = (int) info.getPlatform_game_first_up_amount();
        int platform_game_first_low_amount = (int) info.getPlatform_game_first_low_amount();

        //判断当前是否为首充
        if ("1".equals(info.getIs_first())) {
            // The first-charge notice dialog opens as soon as the page is built when is_first is
            // "1".
            tvFirstCharge.setText("首充");
            firstChargeHint();
        } else {
            tvFirstCharge.setText("续充");
        }
        //判断游戏设置的充值金额范围
        String limit = "根据游戏及平台规则限制，首充金额范围为" + platform_game_first_low_amount + "~" + platform_game_first_up_amount + "元，" +
                "续充" + platform_game_follow_low_amount + "~" + platform_game_follow_up_amount + "元";
        // Example: first limits 10 to 500 and follow-up limits 6 to 1000 produce one sentence
        // listing both ranges.
        tvLimit.setText(limit);
        // Clears the amount and shows "￥0" until the user types, and loads both discount rates
        // from info.
        if (info != null) {
            jine.setText("￥0");
            qian.setText("");
            discount = info.getDiscount();
            vipDiscount = info.getVip_discount();
            bili.setText(discount + "折");


        } else {
            bili.setText("10.0折");
            discount = 10.0;
            vipDiscount = 10.0;
            qian.setText("");
        }

        gameName.setText(info.getPlatform_game_name());

        // zfb starts ticked, so a method is chosen by default.
        zfb.setChecked(true);
        // Each listener unticks the other three only when its own box becomes ticked. The unticks
        // fire the other listeners with false, which do nothing, so the chain stops after one
        // level.
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    wx.setChecked(false);
                    yue.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    zfb.setChecked(false);
                    yue.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });
        yue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    zfb.setChecked(false);
                    wx.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });

        unionCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    zfb.setChecked(false);
                    wx.setChecked(false);
                    yue.setChecked(false);
                }
            }
        });


        // With no starting amount, the coupon row is off until the user types.
        if ("".equals(mianzhi)) {
            youhuiContent.setText("请先输入充值金额");
            youhuiquanLl.setEnabled(false);
        }

        // Each edit recomputes the payable sum and refreshes the coupon count.
        qian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changing the amount discards any coupon, because the coupon screen filters by
                // amount.
                couponId = 0;
                amount = s.toString();
                // A lone "0" is cleared, so an amount cannot start with zero. Clearing calls this
                // watcher again with empty text, which sets amount to "" and shows the empty
                // state.
                if (s.toString().length() == 1 && amount.equals("0")) {
                    s.clear();
                }

                // Empty text resets the total to "￥0" and turns the coupon row off; amount keeps
                // the empty string.
                if (s.toString().trim().isEmpty()) {
                    youhuiContent.setText("请先输入充值金额");
                    youhuiquanLl.setEnabled(false);
                    jine.setText("￥0");
                } else {
                    amount = s.toString();
                    loadCouponData();
                    youhuiquanLl.setEnabled(true);

                    // Both rates are out of 10. The vip factor is cast to float, for example 9.5 /
                    // 10 gives 0.95f.
                    float vipDiscount1 = (float) (vipDiscount / 10);

                    double discount1 = discount / 10;

                    // Example: amount 100, vipDiscount 9.5 and discount 8.0 give 100 × 0.95 × 0.8
                    // ≈ 76.0. The float factor makes the product slightly under 76, and rounding
                    // to two places still shows 76.00.
                    double animaNumber = Double.valueOf(amount) * vipDiscount1 * discount1;

                    // The pattern keeps at least one integer digit and exactly two decimals,
                    // rounding half-even as DecimalFormat does by default.
                    DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                    format = decimalFormat.format(animaNumber);
                    // Only a negative amount could make the product negative; the sum is then held
                    // at 0.00.
                    if (animaNumber < 0) {
                        format = decimalFormat.format(0);
                    }
                    jine.setText("￥" + format);
                }
            }
        });
    }

    /**
     * 首次充值提示
     */
    private void firstChargeHint() {
        // A plain notice dialog with no listener; it does not block the rest of onCreate.
        FirstChargeDialog firstChargeDialog = new FirstChargeDialog(this, R.style.MillionDialogStyle);
        firstChargeDialog.show();
    }

    /**
     * 首充折扣提示
     */
    private void firstDiscountHint() {
        // Builds and shows the first-charge discount notice dialog.
        FirstDiscountDialog firstChargeDialog = new FirstDiscountDialog(this, R.style.MillionDialogStyle);
        firstChargeDialog.show();
    }

    /**
     * Handles the back icon, the confirm button and the coupon row.
     */
    @OnClick({R.id.back, R.id.queren, R.id.youhuiquan_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //充值任务中禁止返回
                if (AppUtils.isNewbieTask != 3) {
                    // The back icon is blocked only while AppUtils.isNewbieTask is 3; onKeyDown
                    // applies a different rule to hardware keys.
                    finish();
                } else {
                    ToastUtil.showToast("充值任务中，暂时无法返回");
                }

                break;
            case R.id.queren:
                // The tap is recorded even when the fast-click guard then ignores it.
                if (AppUtils.isNewbieTask == 3) {
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE_NOW_BUTTON", "141", "");
                }

                // lastClickTime is updated before Pay runs, so a tap rejected by validation still
                // blocks the next tap for one second. Exceptions from Pay, such as a bad number
                // format, are shown as a toast.
                if (System.currentTimeMillis() - lastClickTime > FAST_CLICK_DELAY_TIME) {
                    lastClickTime = System.currentTimeMillis();
                    try {
                        Pay();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(e.toString());
                    }

                }
                break;
            case R.id.youhuiquan_ll: //跳转优惠券
                Intent intent = new Intent(StartPayActivity.this, ChooseCouponActivity.class);
                // The current amount and game details let ChooseCouponActivity list the matching
                // coupons; the choice comes back in onActivityResult.
                intent.putExtra("mianzhi", amount);
                intent.putExtra("game_id", info.getPlatform_game_id());
                intent.putExtra("account", info.getAccount());
                LogUtils.d("StartPay传过去的couponInfos", amount);
                // onActivityResult tells the outcomes apart by resultCode, not by this request
                // code.
                startActivityForResult(intent, 100);
                break;
        }
    }

    /**
     * 加载优惠券数据
     */
    private void loadCouponData() {
        // Queries the coupons usable for the current amount, game and account; the reply goes to
        // handler. It runs on every non-empty edit, so each keystroke sends a new request.
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        params.put("p", limit + "");
        // A logged-in user is required; without one, userInfo is null and this line throws.
        params.put("token", userInfo.token);
        params.put("user_uuid", userInfo.uid);
        // Optional parameters are added only when present, so a null game id or account is not
        // sent.
        if (amount != null) {
            params.put("mianzhi", amount);
        }
        if (info.getPlatform_game_id() != null) {
            params.put("game_id", info.getPlatform_game_id());
        }
        if (info.getAccount() != null) {
            params.put("account", info.getAccount());
        }
        HttpCom.POST(handler, "https://api.example/app.php/v3.coupon/myPayCouponList", params, false);
    }

    /**
     * resultCode 1 applies the coupon in the "coupon_info" extra and recomputes format; resultCode
     * 2 clears the coupon. Any other result, including the user backing out, leaves the current
     * state.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // The extra is assumed to be present when data is not null.
                    CouponInfo couponInfo = (CouponInfo) data.getSerializableExtra("coupon_info");
                    LogUtils.d("传过来的", couponInfo.toString());
                    couponMan = couponInfo.man;
                    couponJian = couponInfo.jian;
                    couponId = couponInfo.coupon_id;
                    youhuiContent.setText("满" + couponInfo.man + "减" + couponInfo.jian);
                    //计算实际支付
                    if (couponJian != 0) {
                        // The coupon amount comes off before the two discounts. Example: amount
                        // 100, jian 10, vipDiscount 9.5 and discount 8.0 give 90 × 0.95 × 0.8 =
                        // 68.40.
                        Double zhixinggetMoney = (Double.valueOf(amount) - couponJian) * (vipDiscount / 10) * (discount / 10);
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        format = decimalFormat.format(zhixinggetMoney);
                        // A coupon larger than the amount would make the sum negative, so it is
                        // held at 0.00; Pay then stops at the zero check.
                        if (zhixinggetMoney < 0) {
                            format = decimalFormat.format(0);
                        }
                        jine.setText("￥" + format);
                    } else {

                        // A coupon with jian 0 leaves the sum at the plain discounted amount.
                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                        format = decimalFormat.format(Double.valueOf(amount) * (vipDiscount / 10) * (discount / 10));
                        jine.setText("￥" + format);
                    }
                }

                break;
            case 2:
                // Clears the chosen coupon and restores the discounted amount.
                couponId = 0;
                youhuiContent.setText("请选择优惠券");
                //计算实际支付
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                // Double.valueOf throws here if amount is empty.
                format = decimalFormat.format(Double.valueOf(amount) * (vipDiscount / 10) * (discount / 10));
                jine.setText("￥" + format);
                break;
        }

    }

    /**
     * Called after onNewIntent when a payment app returns, so the result uri set there is read
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the unified payment helper set up in initData.
        UnifyPayHandler.getInstance().onResume();

        // 处理聚合支付跳回后的回调
        unionAliPayCallback();
    }

    /**
     * Releases the helper together with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnifyPayHandler.getInstance().onDestroy();
    }

    /**
     * Stores the new intent so that unionAliPayCallback in the following onResume reads the
     * returned uri rather than the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Log.d(TAG, "onNewIntent: " + intent.toString());
        Uri uri = getIntent().getData();
        if (uri != null) {
            Log.d(TAG, "uri: " + uri.toString());
            // Only logs; the uri result is acted on in unionAliPayCallback.
            if (uri.toString().contains("ok")) {
                Log.d(TAG, "uri contains ok");
            }
        }
    }

    /**
     * Receives the result JSON from MCThirdPartyPay.aliPay, which was given this activity as its
     * listener.
     */
    @Override
    public void zfbPayResult(String result) {
        try {
            LogUtils.d("支付宝返回", result);
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            // Code 9000 follows the same completion flow as the other methods; every other code
            // only shows msg. A result that is not JSON is only printed.
            if (code == 9000) {//成功
                if (AppUtils.isNewbieTask == 3) {
                    NewbieDialog newbieDialog = new NewbieDialog(StartPayActivity.this, R.style.loading_dialog, "恭喜您已经完成充值任务，充值查询中，稍后就可以领取奖励了", true);
                    newbieDialog.setCancelable(false);
                    newbieDialog.setCanceledOnTouchOutside(false);
                    newbieDialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_SEARCH);
                    newbieDialog.setOnDismissListener(dialog -> finish());
                    newbieDialog.show();
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE_PLAYER", "137", "");

                } else {
                    finish();
                }
                ToastUtil.showToast(msg);

            } else {//失败
                ToastUtil.showToast(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any hardware key other than in the state AppUtils.isNewbieTask == 0 is consumed with a
     * toast, so back does nothing in those states.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (AppUtils.isNewbieTask == 0) {
            return super.onKeyDown(keyCode, event);
        } else {
            ToastUtil.showToast("充值任务中，暂时无法返回");
            return true;
        }
    }

    /**
     * 新手引导：高亮充值金额输入框和优惠券入口
     */
    private void showNewBieGuideView() {
        // Highlights qian and the coupon row over a custom layout. alwaysShow(true) shows it on
        // every such visit, under the label.
        NewbieGuide.with(this)
                .setLabel("NewBieGuide11")
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_RECHARGE3", "136", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // When the guide closes, qian becomes focusable again and the keyboard
                        // opens, undoing the lock set in onCreate.
                        qian.setFocusable(true);
                        qian.setFocusableInTouchMode(true);
                        qian.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(qian, 0);
                    }
                })
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLight(qian, HighLight.Shape.ROUND_RECTANGLE, 15, 20, null)
                                .addHighLight(youhuiquanLl, HighLight.Shape.ROUND_RECTANGLE, 15, 0, null)
                                .setLayoutRes(R.layout.layout_guide_newbit_gamedetails_recharge_game, R.id.new_bit_ll))
                .show();

    }

    private void ConfirmPtbPay(String jsonString) {

    }

    /**
     * Reads errCode and errStr from the intent's data uri. "0000" closes the page with a success
     * toast; any other code shows errStr.
     */
    private void unionAliPayCallback() {

        if (getIntent() != null) {
            try {
                Uri uri1 = getIntent().getData();

                // The launch intent normally has no data uri; uri1 is then null, this line throws,
                // and the catch below only logs, so a normal resume shows nothing.
                String uri = uri1.toString();
                String errCode = uri1.getQueryParameter("errCode"); // 支付结果错误码：0000表示支付成功，其他则表示支付失败；
                String errStr = uri1.getQueryParameter("errStr"); // 支付结果描述；

                // 支付成功，关闭当前页面
                if ("0000".equals(errCode)) {
                    // finish only schedules closing, so the toast after it still shows.
                    finish();
                    ToastUtil.showToast("支付成功");
                } else {
                    ToastUtil.showToast(errStr);
                }


                // The raw uri and the parsed result are logged after the outcome is handled.
                com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调uri" + uri);
                String payResult = "支付结果" + " ===》 errCode = " + errCode + " ------ errStr = " + errStr + "\n 支付状态 ---> ";

                com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调结果：" + payResult);

            } catch (Exception e) {
                // getStackTrace only returns the frames; the log line below is the only trace of
                // the failure.
                e.getStackTrace();
                com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调异常");
            }
        } else {
            com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "支付回调uri内容为空");
        }

    }
}
