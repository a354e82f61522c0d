package com.ixtalor.hw.bean;

/**
 * Every field is a String, amounts and times included, so parse before comparing or summing.
 */
public class PayRecordlistBean {
    public String order_number;  // 订单号
    public String order_game_id; // 游戏id
    public String account;
    public String account_password;
    public String account_server_name;
    public String account_role_name;
    public String order_amount;  //充值金额
    public String pay_amount;//实际支付金额
    public String pay_way; //充值方式 (点卡 快充 支付宝 微信 银联)
    public String pay_time; //支付时间
    public String notify_status;
    public String order_message;  //备注
    public String game_name;  //游戏名字
    public String pay_status; //支付状态
    public String agent_type;

    public String platform_ticket;
    public String platform_ticket_more;
    public String platform_ticket_time;//平台回调返回的七天内交易码
    public String platform_ticket_control;   //平台回调返回
    public String platform_account;  //平台账号
    public String pay_account;//支付账号
    public String platform_name; //平台名字
    public String platform_game_id;  //平台游戏id
    public String platform_game_status;  //平台游戏状态 如:已开服
    public String message; //留言


}
