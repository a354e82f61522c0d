/*
 * Payment request data in public fields: user identity and token, good details, pay type and
 * amounts, game, promoter and coupon ids, and in-game account, server and role names with a
 * message. good_type is the only non-String field, and toString concatenates all twenty-four
 * fields.
 */
package com.ixtalor.hw.bean;

public class GetPaidInfo {
    public String code;
    public String body;
    public String user_uuid;
    public String token;
    public String user_name;
    public String good_title;
    public String good_name;
    public String good_id;
    public String good_price;
    public String pay_type;
    public String packageId;
    public String extend;
    public int good_type;

    public String promote_id;
    public String  game_id;
    public String account;//游戏平台账号
    /**
     * Amounts are held as text, so any arithmetic needs parsing first, e.g. "12.50" must go
     * through a number parser before adding.
     */
    public String pay_amount;//支付金额（元）
    public String real_pay_amount;
    public String is_fast;
    public String password;//游戏平台密码
    public String server_name; // 区服名
    public String role_name; //角色名
    public String message; //备注

    public String coupon_id;//优惠券使用id
    /**
     * Every String is wrapped in quotes, so a null field prints as 'null' inside quotes while
     * good_type prints bare.
     */
    @Override
    public String toString() {
        return "GetPaidInfo{" +
                "code='" + code + '\'' +
                ", body='" + body + '\'' +
                ", user_uuid='" + user_uuid + '\'' +
                ", token='" + token + '\'' +
                ", user_name='" + user_name + '\'' +
                ", good_title='" + good_title + '\'' +
                ", good_name='" + good_name + '\'' +
                ", good_id='" + good_id + '\'' +
                ", good_price='" + good_price + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", packageId='" + packageId + '\'' +
                ", extend='" + extend + '\'' +
                ", good_type=" + good_type +
                ", promote_id='" + promote_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", account='" + account + '\'' +
                ", pay_amount='" + pay_amount + '\'' +
                ", real_pay_amount='" + real_pay_amount + '\'' +
                ", is_fast='" + is_fast + '\'' +
                ", password='" + password + '\'' +
                ", server_name='" + server_name + '\'' +
                ", role_name='" + role_name + '\'' +
                ", message='" + message + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                '}';
    }
}
