package com.switfpass.pay;

/**
 * Stand-in for the SwiftPass pay SDK (not rebuilt: a billing service), written from the app's
 * calls: the trade type of a WeChat app payment.
 */
public class MainApplication {
    public static String WX_APP_TYPE = "pay.weixin.app";
}
