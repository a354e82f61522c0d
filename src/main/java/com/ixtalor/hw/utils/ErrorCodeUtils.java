/*
 * Maps a server error code to a Chinese user message: 111 means expired login, 999 too many
 * requests, anything else unknown.
 */
package com.ixtalor.hw.utils;

public class ErrorCodeUtils {

    public static String getErrorCode(int errorCode) {
        String msg;
        switch (errorCode) {
            case 111:
                msg = "登陆过期,重新登录";
                break;
            case 999:
                msg = "请求频繁,请稍后再试";
                break;
            default:
                msg = "未知错误";
                break;
        }
        return msg;
    }
}
