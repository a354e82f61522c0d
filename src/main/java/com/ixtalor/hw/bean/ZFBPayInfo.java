package com.ixtalor.hw.bean;

/**
 * 支付宝支付所需参数
 */
public class ZFBPayInfo {
	public String md5Sign;		//md5摘要
	public String orderInfo;	//订单数据
	public String orderSign;
	/**
	 * The order number is text, so leading zeros or letters are kept unchanged.
	 */
	public String outTradeNo;	//商品订单号
}
