package com.chinaums.pppay.unify;

/**
 * Stand-in for the ChinaUMS UnifyPay SDK (not rebuilt: a billing service), written from the app's
 * calls: a payment request - the channel ("01" WeChat, "02" Alipay) and the order data.
 */
public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
