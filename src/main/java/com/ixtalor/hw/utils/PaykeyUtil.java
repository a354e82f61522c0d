/*
 * Hashes the string's UTF-8 bytes with MD5 and hex-encodes the digest through HashUtil. Any
 * failure, including null input, is printed and returns null.
 */
package com.ixtalor.hw.utils;

import java.security.MessageDigest;

/**
 * 签名用 MD5
 */
public class PaykeyUtil {

    /**
     * 字符串的 MD5（32 位小写十六进制）
     */
    public static String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            return HashUtil.toHex(hash);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
