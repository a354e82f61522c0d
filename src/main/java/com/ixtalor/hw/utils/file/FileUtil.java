/*
 * Loads a JSON configuration bundled as the classpath resource /META-INF/xt.properties when the
 * object is constructed, and exposes four of its values through getters. getStr reads the resource
 * as text and initJson parses it. When there is no resource, the fields keep their defaults "0",
 * "0", "" and "".
 */
package com.ixtalor.hw.utils.file;

import android.text.TextUtils;

import com.ixtalor.hw.utils.shadow.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtil {

    private String tuiguang_user_id = "0";
    private String tuiguang_promote_id = "0";
    private String tg = "";
    private String host = "";

    public String getTuiguang_user_id() {
        return tuiguang_user_id;
    }

    public String getTuiguang_promote_id() {
        return tuiguang_promote_id;
    }

    public String getTg() {
        return tg;
    }

    public String getHost() {
        return host;
    }

    public FileUtil() {
        String jsonStr = getStr();
        // An empty result from getStr, which includes a missing resource, skips parsing and leaves
        // the defaults.
        if (!TextUtils.isEmpty(jsonStr)) {
            initJson(jsonStr);
        }
    }

    private void initJson(String jsonStr) {
        try {
            LogUtils.d("jsonStr", jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            LogUtils.d("jsonStr", jsonObject.toString());
            // optString returns an empty string for an absent key, so valid JSON without "uid"
            // leaves the id as "" rather than "0".
            tuiguang_user_id = jsonObject.optString("uid");
            tuiguang_promote_id = jsonObject.optString("media_id");
            tg = jsonObject.optString("tg");
            host = jsonObject.optString("host");
            LogUtils.d("jsonStr", jsonObject.toString());
        } catch (JSONException e) {
            // On unparsable text the fields are reset, and tg becomes "0" although its declared
            // default is "".
            tuiguang_user_id = "0";
            tuiguang_promote_id = "0";
            tg = "0";
            host = "";
        }
    }

    private String getStr() {
        String str = "";
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {

            // getResourceAsStream returns null when the resource is absent; the InputStreamReader
            // constructor then throws NullPointerException, which the empty catch swallows, so
            // getStr returns "".
            inputStream = getClass().getResourceAsStream("/META-INF/xt.properties");//文件的存放目录
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Every line, including the last, gets a trailing newline, which JSON parsing
                // treats as whitespace.
                stringBuilder.append(line + "\n");
            }
            str = stringBuilder.toString();
        } catch (Exception ex) {

        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
            } catch (IOException e) {

            }
        }
        return str;
    }
}
