/*
 * Keeps the last Toast in a static field and cancels it before showing a new short one, so a new
 * message replaces the old one at once.
 */
package com.ixtalor.hw.utils;

import android.widget.Toast;

import org.xutils.x;

/**
 * 吐司工具：同一时间只显示一个吐司，新内容替换旧内容
 */
public class ToastUtil {
    private static Toast toast;

    public static void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
