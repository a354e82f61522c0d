/*
 * Holds one pending WeChat pay callback in a static field; onWxResult hands it the result code
 * once and clears it, so a result arriving without a new setWxCallback is dropped.
 */
package com.ixtalor.hw.wxapi;

import com.ixtalor.hw.callback.WXCallback;

/**
 * 微信支付结果的转交：支付页先登记回调，WXPayEntryActivity 收到结果后交给它
 */
public class APICallback {
    private static WXCallback wxCallback;

    public static void setWxCallback(WXCallback callback) {
        wxCallback = callback;
    }

    static void onWxResult(int errCode) {
        WXCallback callback = wxCallback;
        wxCallback = null;
        if (callback != null) {
            callback.onCallback(errCode);
        }
    }
}
