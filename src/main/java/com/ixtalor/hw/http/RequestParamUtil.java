/*
 * Builds the encoded, signed body for requests that need no login. It adds the app's versionCode
 * and the current time to the caller's map, sorts the entries by key, and writes them into a JSON
 * object. It then concatenates all values in that key order, appends a fixed suffix and adds the
 * MD5 of the result as md5_sign. The JSON is returned Base64-encoded, or an empty string on a JSON
 * error.
 */
package com.ixtalor.hw.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.utils.Base64;
import com.ixtalor.hw.utils.PaykeyUtil;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamUtil {
    private static final String TAG = "RequestParamUtil";
    /**
     * Static and overwritten on each call, so it holds the version read by the most recent
     * request.
     */
    public static int localverison;
    /**
     * values must not be null, since put is called on it; the map is changed in place.
     */
    public static String getRequestParamString(Map<String, String> values) {
        try {
            BaseApplication baseApplication = (BaseApplication) BaseApplication.getApplication();
            PackageManager manager = baseApplication.getPackageManager();
            PackageInfo info = manager.getPackageInfo(baseApplication.getPackageName(), 0);
            localverison = info.versionCode;
            values.put("version_code",localverison+"");
            LogUtils.e("本地版本号：",localverison+"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
            //2.加入时间戳 time_stamp
            String time_stamp = System.currentTimeMillis()+"";
            values.put("time_stamp", time_stamp);
            //3.取出参数进行排序
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(values.entrySet());
            // Sorting uses String.compareTo, which orders by character code, so uppercase keys
            // come before lowercase ones and "time_stamp" precedes "version_code".
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return (o1.getKey()).compareTo(o2.getKey());
                }
            });
            //4. 参数转成JSON并签名
            JSONObject jsonObject = new JSONObject();
            String values_string = "";
            try {
                for (Map.Entry<String, String> p : infoIds) {
                    jsonObject.put(p.getKey().trim(), p.getValue());
                    // Keys are not included in the signed text, only the values; for a=1, b=2,
                    // time_stamp=T, version_code=V the text is "12TV" before the suffix.
                    values_string = values_string + p.getValue();
                }
                //4.2
                jsonObject.put("md5_sign", PaykeyUtil.stringToMD5(values_string.trim() + "SIGN_KEY_PLACEHOLDER"));
                LogUtils.loger(TAG,"发送的参数"+jsonObject.toString());
            } catch (JSONException e) {
                return "";
            }
            //5. 字符串Base64编码
            return Base64.encode(jsonObject.toString().getBytes());
        }

}
