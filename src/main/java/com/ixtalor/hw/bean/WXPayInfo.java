/*
 * Holds the parameters needed to start a WeChat payment, all as strings.
 */
package com.ixtalor.hw.bean;

/**
 * 微信支付所需参数
 */
public class WXPayInfo {
	
	public String appid;
	public String noncestr;
	public String packagvalues;
	public String partnerid;
	public String prepayid;
	public String sign;
	public String timestamp;
}
