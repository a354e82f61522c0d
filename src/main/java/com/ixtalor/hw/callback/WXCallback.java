package com.ixtalor.hw.callback;

/**
 * WeChat pay result code (BaseResp.errCode).
 */
public interface WXCallback {
    void onCallback(int errCode);
}
