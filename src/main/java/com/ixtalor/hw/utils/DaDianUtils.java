/*
 * Sends one event report: setDaDianData collects IMEI and MAC from DeviceManagerUtil, adds the
 * login user's uid and token when Utils.getLoginUser returns a user, and posts them with
 * point_title, point_id and extend to HttpCom.daDianUrl through HttpCom.POST. The Handler only
 * logs the JSON reply. getNowTimeStamp is a separate helper for the current Unix time in seconds.
 */
package com.ixtalor.hw.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DaDianUtils {
    public static void setDaDianData(Context context, final String point_title,final String point_id,final String extend) {
        // Any exception while building or sending the request is swallowed here, so a failed
        // report never reaches the caller.
        try {
            String imei = DeviceManagerUtil.getIMEI(context);
            String mac = DeviceManagerUtil.getMAC(context);
            UserInfo loginUser = Utils.getLoginUser();
            Map<String, String> map =new HashMap<>();
            // Without a login user the request still goes out, just without user_uuid and token;
            // the + "" turns a null uid or token into the text "null".
            if (loginUser != null) {
                String uid = loginUser.uid;
                String token = loginUser.token;
                map.put("user_uuid", uid + "");
                map.put("token", token + "");
                LogUtils.d("DaDianUtils", "获取打点的参数--user_uuid：" + uid);
            }
            map.put("imei", imei);
            map.put("mac", mac);
            map.put("point_title", point_title);
            map.put("point_id", point_id);
            map.put("extend", extend);
            LogUtils.d("DaDianUtils", "获取打点的参数 \n--imei：" + imei+"\n--mac：" + mac + "\n--point_title：" + point_title +"\n--point_id：" + point_id + "\n--extend：" + extend);
            // The reply is handled on the main thread, so callers on any thread (e.g. a Timer) work.
            HttpCom.POST(new Handler(Looper.getMainLooper()){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            // Only a message with what == 1 is parsed and logged; every other what
                            // value is ignored.
                            case 1:
                                try {
                                    Object obj = msg.obj;
                                    JSONObject jsonObject = new JSONObject(obj.toString());
                                    LogUtils.d("tag","打点的返回信息："+ jsonObject.toString());
                                    int code = jsonObject.optInt("code");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }, HttpCom.daDianUrl, map, false);
        } catch (Exception e) {

        }
    }
    /**
     * 获取当前时间戳（单位：秒）
     */
    public static long getNowTimeStamp() {
        long stamp = 0;
        try {
            // Integer division drops the millisecond part, e.g. 12345 ms becomes 12 seconds.
            stamp = System.currentTimeMillis()/1000;
        } catch (Exception e) {
            e.toString();
        }
        return stamp;
    }

}
