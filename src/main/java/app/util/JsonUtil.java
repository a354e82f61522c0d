package app.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import json.d_2;
import json.f_2;
import json.g_2;

public class JsonUtil {

    /**
     * Returns null for empty input, malformed JSON, or a missing or non-object value.
     */
    public static JSONObject parseJsonObject(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.optJSONObject(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns "" for empty or malformed input. optString also yields "" for a missing key.
     */
    public static String parseJsonString(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public static f_2 getGson() {
        // 字段命名策略为 UPPER_CAMEL_CASE 的序列化器
        return new g_2()
                .g(d_2.UPPER_CAMEL_CASE)
                .e()
                .d()
                .c()
                .i()
                .f()
                .h()
                .b();
    }

    /**
     * A new f_2 is built through getGson on every call.
     */
    public static String toJson(Object obj) {
        f_2 gson = getGson();
        return gson.l(obj);
    }

}
