package com.ixtalor.hw.callback;

/**
 * WeChat QR-code pay result.
 */
public interface WxNativePayListener {
    void wxNativePayResult(String orderNo, float amount);
}
