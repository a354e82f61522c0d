/*
 * Builds the encoded body for requests that need the user's login. It adds time_stamp, uid and
 * token from the logged-in user to the caller's map, sorts the entries by key, writes them into a
 * JSON object and returns that JSON Base64-encoded. A null or empty map, or a JSON error, gives an
 * empty string.
 */
package com.ixtalor.hw.http;

import com.ixtalor.hw.utils.Base64;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParamTokenUtil {
    private static final String TAG = "RequestParamTokenUtil";

    public static String getRequestParamString(Map<String, String> values) {

        // Checked before the extra keys are added, so an empty map yields "" rather than a body
        // with only time, uid and token.
        if (values != null && values.size() >= 1) {
            String time_stamp = System.currentTimeMillis() + "";
            String uid = Utils.getLoginUser().uid;
            String token = Utils.getLoginUser().token;
            //2.加入参数 time_stamp uid token
            values.put("time_stamp", time_stamp);
            values.put("uid", uid);
            values.put("token", token);
            //3.取出参数进行排序
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(values.entrySet());
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return (o1.getKey()).compareTo(o2.getKey());
                }
            });
            //4. 参数转成JSON
            JSONObject jsonObject = new JSONObject();
            String values_string = "";
            try {
                for (Map.Entry<String, String> p : infoIds) {
                    // Keys are trimmed here, so keys that differ only in spaces merge; with " a"
                    // and "a", " a" sorts first and "a"'s value ends up in the JSON.
                    jsonObject.put(p.getKey().trim(), p.getValue());
                    LogUtils.loger(TAG,"发送的参数"+p.getKey());
                    values_string = values_string + p.getValue();
                }
            } catch (JSONException e) {
                // The caller gets an empty string rather than a partial body.
                return "";
            }
            //5. 字符串Base64编码
            return Base64.encode(jsonObject.toString().getBytes());
        }
        return "";
    }


}
