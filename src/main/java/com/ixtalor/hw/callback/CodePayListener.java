package com.ixtalor.hw.callback;

/**
 * UnionPay QR-code pay result.
 */
public interface CodePayListener {
    void codePayResult(String outTradeNo, float totalFee);
}
