/*
 * Describes the signed-in user and is mapped by xUtils to the UserInfo table. Only fields
 * annotated with @Column are stored there, so the VIP progress fields, hx_id and the share start
 * and end times exist only in memory and are lost when a row is read back.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 用户信息
 */
@Table(name = "UserInfo")
public class UserInfo implements Serializable {

	/**
	 * With autoGen = false the id is not generated on insert, so it must be set before saving.
	 */
	@Column(isId = true, name = "id", autoGen = false)
	public int id;

	@Column(name = "balance")
	public String balance;

	@Column(name = "phone")
	public String phone;

	@Column(name = "sex")
	public int sex;

	@Column(name = "age_status")
	public int age_status;

	@Column(name = "real_name")
	public String real_name;

	@Column(name = "point")
	public int point;

	@Column(name = "account")
	public String account;

	/**
	 * The Java name deng maps to the column dl, so queries must use dl.
	 */
	@Column(name = "dl")
	public int deng;

	@Column(name = "token")
	public String token;

	@Column(name = "idcard")
	public String idcard;

	@Column(name = "isSign")
	public int isSign;


	//个人中心  会员相关
	/*vip_level_url	会员图标
	vip_level_name	会员等级名
	vip_progress	升级进度
	vip_now_level	当前等级
	vip_up_level	升级等级*/
	public String vip_level_url;
	public String vip_level_name;
	public String vip_progress;
	public int vip_now_level;
	public int vip_up_level;

	@Column(name = "tou")
	public String tou;
	@Column(name = "jifen")
	public String jifen;
	public String hx_id;
	@Column(name = "nickname")
	public String nickname;
	public long share_start_time;
	public long share_end_time;

	@Column(name = "vip_level")
	public int vip_level;

	@Column(name = "uid")
	public String uid;
}
