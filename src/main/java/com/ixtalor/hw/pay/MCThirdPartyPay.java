/*
 * Starts in-app payments for several channels by posting order parameters to a server and handing
 * the server's reply to the matching payment SDK. Each public pay method stores the calling
 * Activity on the shared singleton, and for some methods an appid or an AliPayListener as well. It
 * then builds a parameter map with PtbInfo, goodsInfo or goodsInfoOrder, or from the logged-in
 * user, and posts it through HttpCom with vHandler, zHandler or a Handler the caller supplies.
 * vHandler turns a successful reply into a WeChat PayReq or a UnifyPayPlugin request. zHandler
 * either runs an Alipay PayTask on a worker thread, whose result comes back to mHandler to be
 * shown as a toast or passed to the listener, or sends a UnifyPayPlugin request. The fields are
 * overwritten on every call and read only when the reply arrives, so the most recent caller's
 * Activity and listener are the ones used.
 */
package com.ixtalor.hw.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.switfpass.pay.activity.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.bean.BussinessRecordBean;
import com.ixtalor.hw.bean.CommodityOrderBean;
import com.ixtalor.hw.bean.GetPaidInfo;
import com.ixtalor.hw.bean.PTBPayInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.ZFBPayInfo;
import com.ixtalor.hw.callback.AliPayListener;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import json.Json;

import org.json.JSONException;
import org.json.JSONObject;

public class MCThirdPartyPay {
    private static MCThirdPartyPay instance = null;
    private Activity activity;
    private String appid;
    private AliPayListener aliPayListener;
    /**
     * Holds the parsed order from the latest zHandler reply; the worker thread started in zHandler
     * reads this field when it runs rather than keeping its own copy.
     */
    private ZFBPayInfo zfbPayInfo;
    /**
     * msg1 and json1 hold the text and JSON built from the latest PayTask result; json1 is what a
     * listener receives.
     */
    private String msg1;
    private String json1;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first calls getInstance; the Alipay worker thread posts its result here so the toast or
     * listener call runs on that thread instead of the worker.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the raw string returned by PayTask.pay on the worker thread.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    LogUtils.d("支付返回码：", resultStatus + "---");
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        msg1 = "支付成功";
                        // For example, resultStatus 9000 yields {"msg":"支付成功","code":9000}.
                        json1 = "{\"msg\":\"" + msg1 + "\",\"code\":" + resultStatus + "}";
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        /**
                         * 判断resultStatus 为非"9000"则代表可能支付失败
                         * "8000"代表支付结果因为支付渠道原因或使用余额进行支付，系统返回的确认结果正在进行中
                         */
                        msg1 = "等待支付结果";
                        // This branch quotes the code, so 8000 yields
                        // {"msg":"等待支付结果","code":"8000"}.
                        json1 = "{\"msg\":\"" + msg1 + "\",\"code\":\"" + resultStatus + "\"}";
                    } else if (TextUtils.equals(resultStatus, "4001")) {
                        msg1 = "支付成功";
                        json1 = "{\"msg\":\"" + msg1 + "\",\"code\":\"" + resultStatus + "\"}";
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        msg1 = "支付失败";
                        // Any other status lands here, including a null one, which concatenation
                        // writes as the text null.
                        json1 = "{\"msg\":\"" + msg1 + "\",\"code\":" + resultStatus + "}";
                    }
                    // Without a listener the result is only shown as a toast; with one, only the
                    // JSON is delivered and no toast appears.
                    if (aliPayListener == null) {
                        ToastUtil.showToast(msg1);
                    } else {
                        aliPayListener.zfbPayResult(json1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private MCThirdPartyPay() {
    }

    /**
     * Lazily creates the single shared instance; its three Handlers are created at that moment on
     * the calling thread's Looper.
     */
    public static MCThirdPartyPay getInstance() {
        if (instance == null) {
            instance = new MCThirdPartyPay();
        }
        return instance;
    }

    //微信支付
    public void wx2wftPay(Activity activity, String url, GetPaidInfo getPaidInfo, String appid) {
        this.activity = activity;
        this.appid = appid;
        HttpCom.POST(vHandler, url, goodsInfo(getPaidInfo), false);
    }

    //微信支付
    public void wxPayOrder(Activity activity, String url, CommodityOrderBean commodityOrderBean, String appid) {
        this.activity = activity;
        this.appid = appid;
        HttpCom.POST(vHandler, url, goodsInfoOrder(commodityOrderBean), false);
    }

    //微信支付
    public void wxPayOrderAgain(Activity activity, String url, BussinessRecordBean bussinessRecordBean, String appid, String out_trade_no) {
        this.activity = activity;
        this.appid = appid;
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", user.token);
            params.put("user_uuid", user.uid);
            params.put("order_id", bussinessRecordBean.business_order_number);
            params.put("pay_type", out_trade_no);
            HttpCom.POST(vHandler, url, params, false);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    //支付宝支付
    public void aliPayOrder(Activity activity, String url, CommodityOrderBean commodityOrderBean, AliPayListener aliPayListener) {
        this.aliPayListener = aliPayListener;
        this.activity = activity;
        HttpCom.POST(zHandler, url, goodsInfoOrder(commodityOrderBean), false);
    }

    //支付宝支付
    public void aliPayOrderAgain(Activity activity, String url, BussinessRecordBean bussinessRecordBean, AliPayListener aliPayListener, String out_trade_no) {
        this.aliPayListener = aliPayListener;
        this.activity = activity;
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", user.token);
            params.put("user_uuid", user.uid);
            params.put("order_id", bussinessRecordBean.business_order_number);
            params.put("pay_type", out_trade_no);
            HttpCom.POST(zHandler, url, params, false);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    //支付宝支付
    public void aliPay(Activity activity, String url, GetPaidInfo getPaidInfo, AliPayListener aliPayListener) {
        this.aliPayListener = aliPayListener;
        this.activity = activity;
        HttpCom.POST(zHandler, url, goodsInfo(getPaidInfo), false);
    }

    //PTB 支付宝支付
    public void aliPTBPay(Activity activity, String url, PTBPayInfo getPaidInfo, AliPayListener aliPayListener) {
        this.aliPayListener = aliPayListener;
        this.activity = activity;
        HttpCom.POST(zHandler, url, PtbInfo(getPaidInfo), false);
    }

    //PTB 微信支付
    public void wxPTBPay(Activity activity, String url, PTBPayInfo getPaidInfo, String appid) {
        this.activity = activity;
        this.appid = appid;
        HttpCom.POST(vHandler, url, PtbInfo(getPaidInfo), false);
    }

    //微信native支付
    public void wxNativePay(Activity activity, String url, PTBPayInfo getPaidInfo, String appid, Handler handler) {
        this.activity = activity;
        this.appid = appid;
        HttpCom.POST(handler, url, PtbInfo(getPaidInfo), false);
    }

    //统一二维码支付
    public void unionCodePay(Activity activity, String url, GetPaidInfo getPaidInfo, Handler handler) {
        this.activity = activity;
        HttpCom.POST(handler, url, goodsInfo(getPaidInfo), false);
    }

    public void unionCodePayPTB(Activity activity, String url, PTBPayInfo getPaidInfo, Handler handler) {
        this.activity = activity;
        HttpCom.POST(handler, url, PtbInfo(getPaidInfo), false);
    }

    //统一二维码支付
    public void unionCoderPayOrder(Activity activity, String url, CommodityOrderBean commodityOrderBean, Handler handler) {
        this.activity = activity;
        HttpCom.POST(handler, url, goodsInfoOrder(commodityOrderBean), false);
    }

    //统一二维码支付
    public void unionCoderPayOrderAgain(Activity activity, String url, BussinessRecordBean bussinessRecordBean, String ptbwx, Handler handler) {
        this.activity = activity;
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", user.token);
            params.put("user_uuid", user.uid);
            params.put("order_id", bussinessRecordBean.business_order_number);
            params.put("pay_type", ptbwx);
            HttpCom.POST(handler, url, params, false);
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    /**
     * Handles replies for the WeChat-bound requests: what 1 and 3 expect different reply shapes,
     * while 2 and -1 only show messages.
     */
    Handler vHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1: {
                    JSONObject reqStrObj;
                    try {
                        reqStrObj = new JSONObject(msg.obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON leaves the switch here with nothing shown.
                        break;
                    }
                    try {
                        // getString throws when msg is absent, and the catch below turns that into
                        // silence.
                        ToastUtil.showToast(reqStrObj.getString("msg"));
                    } catch (JSONException e) {
                        // no message to show
                    }
                    break;
                }
                case 1:
                    try {
                        JSONObject reqStrObj = new JSONObject(msg.obj.toString());
                        int code = reqStrObj.optInt("code");
                        String strMsg = reqStrObj.optString("msg");
                        JSONObject data = reqStrObj.optJSONObject("data");
                        // Only code 1 goes on to the SDK; any other code shows the server's msg.
                        if (code == 1) {
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                            com.ixtalor.hw.utils.zhengli.LogUtils.e("apiisWXAppInstalled:", api.isWXAppInstalled() + "");
                            if (api.isWXAppInstalled()) {
                                // The app is registered with the appid from the reply data before
                                // sendReq. Every PayReq value is read with getString, so any
                                // missing key throws JSONException before sendReq and the payment
                                // is not started.
                                api.registerApp(data.getString("appid"));
                                PayReq request = new PayReq();
                                request.appId = data.getString("appid");
                                request.partnerId = data.getString("partnerid");
                                request.prepayId = data.getString("prepayid");
                                request.nonceStr = data.getString("noncestr");
                                request.timeStamp = data.getString("timestamp");
                                request.packageValue = data.getString("package");
                                request.sign = data.getString("sign");
                                api.sendReq(request);
                            } else {
                                ToastUtil.showToast("未安装微信客户端");
                            }
                        } else {
                            ToastUtil.showToast(strMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析微信异常", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                // Forwards the payInfo object from the reply data, turned back into a string, to
                // UnifyPayPlugin with payChannel 01.
                case 3:
                    try {
                        JSONObject reqStrObj = new JSONObject(msg.obj.toString());
                        int code = reqStrObj.optInt("code");
                        String strMsg = reqStrObj.optString("msg");
                        JSONObject data = reqStrObj.optJSONObject("data");

                        String wxappPayRequest = data.optJSONObject("payInfo").toString();
                        com.ixtalor.hw.utils.zhengli.LogUtils.e("wxappPayRequest:", wxappPayRequest);

                        UnifyPayRequest msg1 = new UnifyPayRequest();
                        msg1.payChannel = "01";
                        msg1.payData = wxappPayRequest;
                        UnifyPayPlugin.getInstance(activity).sendPayRequest(msg1);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析微信异常", e.toString());
                    }
                    break;
            }
        }
    };

    /**
     * 支付宝网络回调
     */
    Handler zHandler = new Handler() {
        // Handles replies for the Alipay-bound requests.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Json.DNSZFBPay turns the reply into a ZFBPayInfo, stored in the field so the
                    // worker thread below can read its orderInfo.
                    zfbPayInfo = Json.DNSZFBPay(activity, msg.obj.toString());
                    LogUtils.d("zfbPayInfo.orderInfo", zfbPayInfo.orderInfo + "---");
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the payment flow ends, which is why it runs
                            // on this new thread; its result string is posted to mHandler as what
                            // 1.
                            PayTask alipay = new PayTask(activity);
                            String result = alipay.pay(zfbPayInfo.orderInfo, true);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                // A body that is not JSON falls back to the generic network-error toast.
                case -1:
                    try {
                        JSONObject reqStrObj = new JSONObject(msg.obj.toString());
                        String strMsg = reqStrObj.optString("msg");
                        ToastUtil.showToast(strMsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast("网络异常");
                    }
                    break;
                case 3:
                    try {
                        // Checks for the Alipay app first; return leaves handleMessage, so no
                        // request is built.
                        if (!Utils.checkAliPayInstalled(activity)) {
                            ToastUtil.showToast("请安装支付宝！");
                            return;
                        }
                        JSONObject reqStrObj = new JSONObject(msg.obj.toString());
                        int code = reqStrObj.optInt("code");
                        String strMsg = reqStrObj.optString("msg");
                        JSONObject data = reqStrObj.optJSONObject("data");

                        // payInfo is turned back into a string and sent as payData; orderId is
                        // kept for the later status query.
                        JSONObject payInfo = data.optJSONObject("payInfo");
                        String orderId = data.optString("orderId");
                        String aliappPayRequest = payInfo.toString();
                        com.ixtalor.hw.utils.zhengli.LogUtils.e("aliappPayRequest:", aliappPayRequest);

                        UnifyPayRequest msg1 = new UnifyPayRequest();
                        msg1.payChannel = "02";
                        msg1.payData = aliappPayRequest;

                        // The order number and the check flag must be set before sendPayRequest
                        // switches to the pay app, so that when the user comes back
                        // UnifyPayHandler.onResume posts a query for this order.
                        UnifyPayHandler.getInstance().setOrderNumber(orderId);
                        UnifyPayHandler.getInstance().checkCallback();

                        UnifyPayPlugin.getInstance(activity).sendPayRequest(msg1);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast("网络异常");
                    }
                    break;
            }
        }
    };

    /**
     * Adds each of uid (sent as user_uuid), token, type and money only when it is non-null and
     * non-empty. Any exception is logged and the map built so far is returned, so a null argument
     * yields an empty map.
     */
    public HashMap<String, String> PtbInfo(PTBPayInfo getPaidInfo) {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (getPaidInfo.uid != null && !getPaidInfo.uid.isEmpty()) {
                map.put("user_uuid", getPaidInfo.uid);
            }
            if (getPaidInfo.token != null && !getPaidInfo.token.isEmpty()) {
                map.put("token", getPaidInfo.token);
            }
            if (getPaidInfo.type != null && !getPaidInfo.type.isEmpty()) {
                map.put("type", getPaidInfo.type);
            }
            if (getPaidInfo.money != null && !getPaidInfo.money.isEmpty()) {
                map.put("money", getPaidInfo.money);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取订单信息异常异常", e.toString());
        }
        LogUtils.d("余额订单请求信息", map.toString());
        return map;
    }

    /**
     * Adds each string field only when it is non-null and non-empty, and adds good_type only when
     * it is 1 or 2; message is always present in the result.
     */
    public HashMap<String, String> goodsInfo(GetPaidInfo getPaidInfo) {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (getPaidInfo.user_uuid != null && !getPaidInfo.user_uuid.isEmpty()) {
                map.put("user_uuid", getPaidInfo.user_uuid);
            }
            if (getPaidInfo.token != null && !getPaidInfo.token.isEmpty()) {
                map.put("token", getPaidInfo.token);
            }
            if (getPaidInfo.pay_type != null && !getPaidInfo.pay_type.isEmpty()) {
                map.put("pay_type", getPaidInfo.pay_type);
            }
            if (getPaidInfo.pay_amount != null && !getPaidInfo.pay_amount.isEmpty()) {
                map.put("pay_amount", getPaidInfo.pay_amount);
            }
            if (getPaidInfo.account != null && !getPaidInfo.account.isEmpty()) {
                map.put("account", getPaidInfo.account);
            }
            if (getPaidInfo.real_pay_amount != null && !getPaidInfo.real_pay_amount.isEmpty()) {
                map.put("real_pay_amount", getPaidInfo.real_pay_amount);
            }
            if (getPaidInfo.password != null && !getPaidInfo.password.isEmpty()) {
                map.put("password", getPaidInfo.password);
            }
            if (getPaidInfo.server_name != null && !getPaidInfo.server_name.isEmpty()) {
                map.put("server_name", getPaidInfo.server_name);
            }
            if (getPaidInfo.role_name != null && !getPaidInfo.role_name.isEmpty()) {
                map.put("role_name", getPaidInfo.role_name);
            }
            if (getPaidInfo.is_fast != null && !getPaidInfo.is_fast.isEmpty()) {
                map.put("is_fast", getPaidInfo.is_fast);
            }
            if (getPaidInfo.good_type == 1) {
                map.put("good_type", "1");
            }
            if (getPaidInfo.good_type == 2) {
                map.put("good_type", "2");
            }
            if (getPaidInfo.game_id != null && !getPaidInfo.game_id.isEmpty()) {
                map.put("game_id", getPaidInfo.game_id);
            }
            if (getPaidInfo.coupon_id != null && !getPaidInfo.coupon_id.isEmpty()) {
                map.put("coupon_id", getPaidInfo.coupon_id);
            }
            // Unlike the other fields, a null or empty message is sent as an empty string and
            // returns early; a message of hi skips this branch and is put below as hi.
            if (getPaidInfo.message == null || getPaidInfo.message.isEmpty()) {
                map.put("message", "");
                LogUtils.d("商品请求信息", map.toString());
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取订单信息异常异常", e.toString());
        }
        map.put("message", getPaidInfo.message);
        LogUtils.d("商品请求信息", map.toString());
        return map;
    }

    /**
     * Adds the six fixed fields when they are non-empty, then copies every entry from other, so a
     * key in other replaces a fixed field of the same name. If other is null the loop throws, the
     * exception is logged, and the map holding only the fixed fields is returned.
     */
    public HashMap<String, String> goodsInfoOrder(CommodityOrderBean getPaidInfo) {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (getPaidInfo.user_uuid != null && !getPaidInfo.user_uuid.isEmpty()) {
                map.put("user_uuid", getPaidInfo.user_uuid);
            }
            if (getPaidInfo.token != null && !getPaidInfo.token.isEmpty()) {
                map.put("token", getPaidInfo.token);
            }
            if (getPaidInfo.pay_type != null && !getPaidInfo.pay_type.isEmpty()) {
                map.put("pay_type", getPaidInfo.pay_type);
            }
            if (getPaidInfo.real_pay_amount != null && !getPaidInfo.real_pay_amount.isEmpty()) {
                map.put("real_pay_amount", getPaidInfo.real_pay_amount);
            }
            if (getPaidInfo.num != null && !getPaidInfo.num.isEmpty()) {
                map.put("num", getPaidInfo.num);
            }
            if (getPaidInfo.business_id != null && !getPaidInfo.business_id.isEmpty()) {
                map.put("business_id", getPaidInfo.business_id);
            }
            Map<String, String> other = getPaidInfo.other;
            for (String s : other.keySet()) {
                map.put(s, other.get(s));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("获取订单信息异常异常", e.toString());
        }
        LogUtils.d("商品请求信息", map.toString());
        return map;
    }
}
