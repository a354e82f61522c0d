/*
 * A single-method callback that receives the Alipay outcome as a raw result string.
 */
package com.ixtalor.hw.callback;

/**
 * Alipay result.
 */
public interface AliPayListener {
    void zfbPayResult(String result);
}
