/*
 * Queries the server for the result of a UnifyPay app payment after the user returns from the pay
 * app, and closes the current Activity when the server reports success. zHandler in
 * MCThirdPartyPay sets the order number and calls checkCallback before starting the payment, and
 * the hosting Activity must call init. After that, onResume posts TIME_CHECK, timeHandler calls
 * checkNativePay, and checkHandler reads the reply. The flag stays set across resumes until
 * onDestroy clears it, together with any pending check and the Activity.
 */
package com.ixtalor.hw.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnifyPayHandler {
    private static final String TAG = "UnifyPayHandler";
    private static final int TIME_CHECK = 1;
    private static UnifyPayHandler unifyPayHandler;
    /**
     * Once set by checkCallback it stays true across every onResume until onDestroy, so each
     * return to the Activity repeats the query.
     */
    private boolean isCheckCallback = false;
    private String orderNumber;
    private Activity mActivity;


    public void init(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Lazily created singleton; its Handlers bind to the Looper of the thread that first calls
     * this.
     */
    public static UnifyPayHandler getInstance() {
        if (unifyPayHandler == null) {
            unifyPayHandler = new UnifyPayHandler();
        }
        return unifyPayHandler;
    }


    private Handler checkHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "银联APP支付 查询支付结果：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            String strMsg = jsonObject.optString("msg");
                            // Only code 1 with msg exactly 支付成功 counts as success; any other reply
                            // is ignored, and a later onResume queries again.
                            if (strMsg.equals("支付成功")) {
                                successfulResults(strMsg);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "查询支付结果异常：" + e.getMessage().toString());
                    }
                    break;
                case -1:
                    try {
                        JSONObject reqStrObj = new JSONObject(msg.obj.toString());
                        String strMsg = reqStrObj.optString("msg");
                        ToastUtil.showToast(strMsg);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "查询支付结果异常：" + e.getMessage().toString());
                    }
                    break;
            }

        }
    };

    private void checkNativePay() {
        // With no order number there is nothing to query; without a logged-in user a toast asks
        // the user to log in and no request is sent.
        if (orderNumber == null) return;
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", user.token);
            params.put("user_uuid", user.uid);
            params.put("id", orderNumber);
            HttpCom.POST(checkHandler, "https://api.example/app.php/v3.pay/getUnionNativePayOrderInfo", params, false);
        } else {
            ToastUtil.showToast("登录信息过期，请重新登录");
        }
    }

    public void checkCallback() {
        isCheckCallback = true;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_CHECK) {
                checkNativePay();
            }
        }
    };

    // 支付成功
    private void successfulResults(String msg) {
        // Skips the toast and finish when init was never called, when onDestroy has cleared the
        // Activity, or when it is already finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            ToastUtil.showToast(msg);
            mActivity.finish();
        }

    }

    public void onResume() {
        if (isCheckCallback) {
            timeHandler.sendEmptyMessage(TIME_CHECK);
        }
    }

    private void reset() {
        isCheckCallback = false;
        timeHandler.removeMessages(TIME_CHECK);
    }

    public void onDestroy() {
        isCheckCallback = false;
        timeHandler.removeMessages(TIME_CHECK);
        mActivity = null;
    }
}
