/*
 * Thin wrappers over android.util.Log; String.valueOf turns a null tag or message into the text
 * "null". loger logs at info level, like i.
 */
package com.ixtalor.hw.utils;

import android.util.Log;

/**
 * 日志工具：tag 加内容，内容可为 null
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void loger(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }
}
