/*
 * Pulls a single field out of JSON text with org.json and serialises objects through a configured
 * Gson. The two parse helpers never throw: empty input and malformed JSON give null or "".
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {

    public static JSONObject parseJsonObject(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONObject also returns null when the key is missing or holds a non-object, so
            // {"a":1} with key "a" gives null, just as bad JSON does.
            return jsonObject.optJSONObject(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String parseJsonString(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString gives "" for a missing key and converts other value types to text, so
            // {"n":5} with key "n" gives "5".
            return jsonObject.optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * A field named userName is written as UserName. Nulls are written out, NaN and infinities are
     * emitted instead of rejected, and output is pretty-printed with HTML characters left
     * unescaped.
     */
    public static Gson getGson() {
        // 字段命名策略为 UPPER_CAMEL_CASE 的序列化器
        return new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .serializeSpecialFloatingPointValues()
                .setLenient()
                .create();
    }

    /**
     * A new Gson is built through getGson on every call.
     */
    public static String toJson(Object obj) {
        Gson gson = getGson();
        return gson.toJson(obj);
    }

}
