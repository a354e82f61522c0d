/*
 * Turns a server reply into text: it trims the Base64 body, decodes it and reads the bytes as
 * UTF-8. Any failure is logged and gives an empty string.
 */
package com.ixtalor.hw.http;

import com.lidroid.xutils.http.ResponseInfo;
import com.ixtalor.hw.utils.Base64;
import com.ixtalor.hw.utils.zhengli.LogUtils;

public class RequestUtil {
    private static final String TAG_HTTP = "RequestUtil";

    public static String getResponse(ResponseInfo<String> response){
        try {
            String responses = new String(Base64.decode(response.result.trim()), "utf-8");
            return responses;
        } catch (Exception e) {
            LogUtils.e(TAG_HTTP, e.getMessage());
            return "";
        }
    }
}
