/*
 * Starts an Alipay top-up. pay posts the order parameters, and the handler reacts to the reply: on
 * message code 1 it reads orderInfo from the JSON data object and hands it to the Alipay SDK on a
 * worker thread. The SDK result comes back to the same handler as code 3 and is shown as a toast.
 */
package com.ixtalor.hw.activity.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝充值（与 WFTmessage 的微信充值同一下单接口，code 1）
 */
public class ZFBmessage {
    String TAG = ZFBmessage.class.getSimpleName();
    private Activity activity;

    public ZFBmessage(Activity ac) {
        this.activity = ac;
    }

    /**
     * price and uid are sent as given; code "1" selects the Alipay order and extend labels it as a
     * coin top-up.
     */
    public void pay(String name, String desc, String price, String jinbi, String uid) {
        HashMap<String, String> paramurl = new HashMap<String, String>();
        paramurl.put("code", "1");
        paramurl.put("title", name);
        paramurl.put("body", desc);
        paramurl.put("price", price);
        paramurl.put("user_id", uid);
        paramurl.put("extend", "金币充值");
        // The reply arrives asynchronously through handler, so the caller gets no return value.
        HttpCom.POST(handler, "https://pay.gamehub.example/app.php/", paramurl, true);
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // If data is absent, optJSONObject returns null and the following call
                        // throws, which the catch turns into the payment-error toast.
                        final String orderInfo = json.optJSONObject("data").getString("orderInfo");
                        // payV2 blocks until the Alipay flow ends, so it runs off the handler's
                        // thread and reports back by message.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                                Message message = new Message();
                                message.what = 3;
                                // Only the resultStatus string is forwarded; the rest of the SDK
                                // result map is dropped.
                                message.obj = result.get("resultStatus");
                                handler.sendMessage(message);
                            }
                        }).start();
                    } catch (Exception e) {
                        LogUtils.d("解析支付异常", e.toString());
                        Utils.TS("支付出错");
                    }
                    break;
                case 2:
                    Utils.TS("支付出错");
                    break;
                case 3:
                    // Only resultStatus "9000" shows success; any other value, including null,
                    // shows failure.
                    Utils.TS("9000".equals(msg.obj) ? "支付成功" : "支付失败");
                    break;
                default:
                    // Any code other than 1, 2 or 3 is turned into a message by ErrorCodeUtils.
                    Utils.TS(ErrorCodeUtils.getErrorCode(msg.what));
                    break;
            }
        }
    };
}
