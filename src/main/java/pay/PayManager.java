/*
 * Starts payments through the WeChat and Alipay SDKs from a single shared instance. WeChat reads
 * the request fields from the order JSON and hands a PayReq to the installed client. Alipay runs
 * the blocking PayTask.pay on a new thread and posts the raw result string to a main-looper
 * Handler. The handler maps the result code to a PayResult and passes it to PayResultNotifier.
 */
package pay;

import app.util.JsonUtil;
import app.util.Logger;
import app.util.ObjectUtil;
import app.util.ToastUtil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayManager {
    private static PayManager instance;
    /**
     * Shared by every handler call and overwritten on each result.
     */
    private String payMessage;

    //支付回调
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = String.valueOf(msg.obj);
            Logger.debug("PayMannager", "支付返回结果：" + msg.obj);
            // msg.obj is the string returned by PayTask.pay; msg.what is not checked.
            PayResultParser result = new PayResultParser((String) msg.obj);
            String resultCode = result.getResultCode();
            Logger.debug("支付返回码：", resultCode + "---");
            PayResult payResult = new PayResult();
            // "9000" maps to code 1 and "8000" to code 3. Any other code, including null, maps to
            // 2, so "6001" yields code 2 with msg "支付失败,6001".
            if (TextUtils.equals(resultCode, "9000")) {
                payMessage = ("支付成功");
                payResult.setCode(1);
            } else {
                if (TextUtils.equals(resultCode, "8000")) {
                    payMessage = ("等待支付结果");
                    payResult.setCode(3);
                } else {
                    payMessage = ("支付失败");
                    payResult.setCode(2);
                }
            }
            payResult.setMsg(payMessage + "," + resultCode);
            //结果回调
            PayResultNotifier.notifyResult(payResult);
        }
    };

    //获取单例
    public static PayManager getInstance() {
        // The existence check and the creation share one class lock, so concurrent first calls
        // cannot create two instances.
        synchronized (PayManager.class) {
            if (ObjectUtil.isEmptyObject(instance)) {
                instance = new PayManager();
            }
        }
        return instance;
    }

    //微信支付
    public void payByWeChat(Activity activity, String order) {
        // An empty order shows a toast and returns before any SDK call.
        if (ObjectUtil.isEmptyObject(order)) {
            ToastUtil.show2("订单信息不能为空");
            return;
        }
        try {
            // The API is created without an app id, and the id read from the order is registered
            // just below, before the request is sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            //检测微信客户端
            if (msgApi.isWXAppInstalled()) {
                // The field keys are the lowercase names inside the order JSON.
                String appId = JsonUtil.parseJsonString(order, "appid");
                msgApi.registerApp(appId);
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = JsonUtil.parseJsonString(order, "partnerid");
                request.prepayId= JsonUtil.parseJsonString(order, "prepayid");
                request.nonceStr= JsonUtil.parseJsonString(order, "noncestr");
                request.timeStamp= JsonUtil.parseJsonString(order, "timestamp");
                request.packageValue = JsonUtil.parseJsonString(order, "package");
                request.sign= JsonUtil.parseJsonString(order, "sign");
                msgApi.sendReq(request);
            } else {
                ToastUtil.show2("未安装微信客户端");
            }
        } catch (Exception e) {
            Logger.debug("PayMannager", "发起微信支付出错,msg:" + e.getMessage());
            ToastUtil.show2("发起支付出错");
        }
    }

    //支付宝支付
    public void payByAlipay(final Activity activity, final String order) {
        if (ObjectUtil.isEmptyObject(order)) {
            ToastUtil.show2("订单信息不能为空");
            return;
        }
        try {
            // The payment call blocks, so it runs on a fresh thread and the UI thread stays free.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    String result = alipay.pay(order, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // The handler is bound to the main looper, so result parsing and notification
                    // run on the UI thread.
                    handler.sendMessage(msg);
                }
            }).start();
        } catch (Exception e) {
            ToastUtil.show2("发起支付出错");
        }
    }

}
