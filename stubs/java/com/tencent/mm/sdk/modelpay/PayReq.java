package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk; billing is not rebuilt), written from the
 * app's calls: a WeChat payment request.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
