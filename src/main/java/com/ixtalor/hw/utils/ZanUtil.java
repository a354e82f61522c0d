/*
 * Sends a like or unlike status for a comment on behalf of the logged-in user and passes the
 * parsed reply to a callback supplied by the caller. spotZan builds the request and a Handler for
 * that request. The reply arrives on that Handler, which puts the caller's callback into the
 * static callBack field and then delegates parsing to the shared handler.
 */
package com.ixtalor.hw.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.ZanBean;
import com.ixtalor.hw.callback.ZanCallBack;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZanUtil {
    private static String TAG = ZanUtil.class.getSimpleName();
    private static ZanCallBack callBack;

    public static void spotZan(int id, int status, ZanCallBack zanCallBack) {
        UserInfo mUserBean = Utils.getLoginUser();
        // With no logged-in user nothing is sent and the callback is never called.
        if (mUserBean == null) {
            ToastUtil.showToast("请先登陆~");
            return;
        }
        // Each request gets its own handler, which sets callBack only while its response is handled.
        final ZanCallBack requestCallBack = zanCallBack;
        // Built on the shared handler's Looper, so setting callBack, running the shared handler
        // and clearing callBack all happen on one thread, one message at a time.
        Handler requestHandler = new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                callBack = requestCallBack;
                try {
                    handler.handleMessage(msg);
                } finally {
                    callBack = null;
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", mUserBean.token);
        params.put("user_uuid", mUserBean.uid);
        // id and status are sent as decimal strings, e.g. 42 becomes "42".
        params.put("comment_id", id + "");
        params.put("status", status + "");
        String url = "https://api.example/app.php/v3.user/getCommentLikeStatus";
        // The response comes back through requestHandler to handler: what 1 carries the body and -1
        // carries an error JSON with a "msg" field.
        HttpCom.POST(requestHandler, url, params, false);
    }
    /**
     * Uses the Looper of the thread that first loads ZanUtil; that thread needs a Looper, or class
     * initialization fails.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        Gson gson = new Gson();
                        ZanBean zanBean = gson.fromJson(msg.obj.toString(), ZanBean.class);
                        if (zanBean.getCode() == 1) {
                            // Both result codes reach the callback; a null callBack or a malformed
                            // body throws, and the catch below only logs it.
                            callBack.onZanCallback(zanBean);
                        } else {
                            callBack.onZanCallback(zanBean);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "关于会玩点赞异常："+e.toString());
                    }
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
