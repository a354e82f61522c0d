/*
 * Digest and encoding helpers for request signing that delegate to the app's own MD5 and Base64
 * utilities.
 */
package app.http;

import com.ixtalor.hw.utils.Base64;
import com.ixtalor.hw.utils.PaykeyUtil;

import java.nio.charset.StandardCharsets;

/**
 * 签名用的摘要与编码（与原生请求的 PaykeyUtil、Base64 相同）
 */
public class CryptoUtils {

    /**
     * 32 位小写十六进制 MD5，失败时返回 null
     */
    public static String md5(String str) {
        return PaykeyUtil.stringToMD5(str);
    }

    /**
     * Base64 编码（不换行）
     */
    public static String encode(String str) {
        // Encodes the UTF-8 bytes of the string; a null argument throws NullPointerException.
        return Base64.encode(str.getBytes(StandardCharsets.UTF_8));
    }
}
