package com.ixtalor.hw.bean;

/**
 * 提现信息类
 */
public class TixianInfo {
	public String account;	//账号
	/**
	 * The amount is text, not a number; parse it before any arithmetic.
	 */
	public String money;	//提现金额
	public String real_name;//真实姓名
	
	public String token;	//token
	public String type;		//提现类型：微信or支付宝
	public String uid;		//用户id
}
