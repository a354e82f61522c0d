/*
 * Starts a coin-purchase payment. weixinpay posts the order to the pay server, and the Handler
 * reads the reply to launch payment. A code-200 reply with wxtype "wx" builds a PayReq from the
 * returned signed fields and sends it through IWXAPI. Any other wxtype passes the returned
 * token_id to PayPlugin.unifiedAppPay instead. The Activity given to the constructor is the
 * context for both routes.
 */
package com.ixtalor.hw.activity.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WFTmessage {
    String TAG = WFTmessage.class.getSimpleName();
    private Activity activity;

    public WFTmessage(Activity ac) {
        this.activity = ac;
    }

    /**
     * Sends title, body, price and user id together with fixed game fields; the reply arrives
     * asynchronously on handler.
     */
    public void weixinpay(String name, String desc, String price, String ip, String uid) {
        try {
            HashMap<String, String> paramurl = new HashMap<String, String>();
            paramurl.put("code", "2");
            paramurl.put("title", name);
            paramurl.put("body", desc);
            paramurl.put("price", price);
            paramurl.put("game_name", "测试游戏");
            paramurl.put("user_id", uid);
            paramurl.put("extend", "金币充值");
            paramurl.put("game_appid", "0");
            paramurl.put("md5_sign", "0");
            paramurl.put("game_id", "0");
            // An exception while the request is being built is only printed, and the user sees
            // nothing.
            HttpCom.POST(handler, "https://pay.gamehub.example/app.php/", paramurl, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {   //微信回调

                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        System.out.println("微信json" + msg.obj.toString());

                        // getInt and getString throw when a key is absent, and the catch turns
                        // that into the generic payment error toast.
                        int code = json.getInt("code");

                        // A code other than 200 is mapped to its message through ErrorCodeUtils
                        // and shown as a toast.
                        if (code == 200) {
                            String wxtype = json.getString("wxtype");
                            if ("wx".equals(wxtype)) {
                                String sign = json.getString("sign");
                                String noncestr = json.getString("noncestr");
                                String prepayid = json.getString("prepayid");
                                String partnerid = json.getString("partnerid");
                                String timestamp = json.getString("timestamp");
                                String packageValue = json.getString("package");
                                String appid = json.getString("appid");

                                // The app id returned by the server is registered before sendReq,
                                // since the request carries that same id.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
                                msgApi.registerApp(appid);
                                PayReq request = new PayReq();
                                request.appId = appid;
                                request.partnerId = partnerid;
                                request.prepayId = prepayid;
                                request.nonceStr = noncestr;
                                request.timeStamp = timestamp;
                                request.packageValue = packageValue;
                                request.sign = sign;
                                msgApi.sendReq(request);
                            } else {
                                // This route needs only token_id from the reply; the plugin
                                // performs the payment with the fixed app id and trade type.
                                String token_id = json.getString("token_id");
                                RequestMsg requestMsg = new RequestMsg();
                                requestMsg.setTokenId(token_id);
                                requestMsg.setAppId("YOUR_WECHAT_APP_ID");
                                requestMsg.setTradeType(MainApplication.WX_APP_TYPE);
                                PayPlugin.unifiedAppPay(activity, requestMsg);
                            }
                        } else {
                            Utils.TS(ErrorCodeUtils.getErrorCode(code));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.d("解析支付异常", e.toString());
                        Utils.TS("支付出错");
                    }

                }
                break;
                // msg.what 2 is treated as a failed payment request and shows the generic error
                // toast.
                case 2: {

                    Utils.TS("支付出错");
                    LogUtils.d("支付出错", "支付出错");
                }
                break;
                default:
                    break;
            }
        }
    };
}
