package app.http;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * 签名用的摘要与编码
 */
public class CryptoUtils {

    /**
     * 32 位小写十六进制 MD5，失败时返回 null
     */
    public static String md5(String str) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Base64 编码（不换行）
     */
    public static String encode(String str) {
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
