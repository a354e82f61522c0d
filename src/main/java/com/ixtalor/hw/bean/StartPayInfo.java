/*
 * Carries the account, role, server, discount and amount-limit details needed to place a game
 * recharge order, as a serializable bean read and written only through plain getters and setters.
 * No setter checks or converts its argument, so null strings and negative or reversed amount
 * limits are stored as given. The two flags is_fast and is_first are kept as strings rather than
 * booleans, so callers compare them against text values such as "0" and "1".
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

/**
 * Description：  所需参数
 */
public class StartPayInfo implements Serializable {
    private String account;//游戏账号

    /**
     * No range check is made on either discount; a discount that was never set reads as 0.0.
     */
    private double discount;// 游戏折扣

    private double vip_discount;//游戏vip折扣

    private String is_fast; // 是否快速充值：0：不快速 1：支持快速

    private String message;// 游戏介绍信息

    private String password;// 账号密码

    private String platform_game_id;// 平台编号

    private String platform_game_name;// 平台游戏名称

    private String role_name;// 角色名称

    private String server_name;// 游戏区服

    /**
     * The four limits form two low/up pairs, one for the first recharge and one for follow-up
     * recharges. Nothing here checks that low is at most up, and a limit that was never set reads
     * as 0.0.
     */
    private double platform_game_follow_low_amount; //续充最低额度

    private double platform_game_follow_up_amount; //续充最高额度

    private double platform_game_first_up_amount; //首充最高额度

    private double platform_game_first_low_amount; //首充最低额度

    /**
     * Chooses which pair of amount limits applies. A value that was never set is null rather than
     * "0", so "1".equals(is_first) is a test that also works when the flag is missing.
     */
    private String is_first;   //是进行首充下单还是续充下单：0：否 1：是

    /**
     * An unset value is 0, which is not the full-gift mode value 1.
     */
    private int recharge_mode; //  充值模式 1：满赠充值


    public int getRecharge_mode() {
        return recharge_mode;
    }

    public void setRecharge_mode(int recharge_mode) {
        this.recharge_mode = recharge_mode;
    }

    public String getIs_fast() {
        return is_fast;
    }

    public void setIs_fast(String is_fast) {
        this.is_fast = is_fast;
    }

    public String getPlatform_game_id() {
        return platform_game_id;
    }

    public void setPlatform_game_id(String platform_game_id) {
        this.platform_game_id = platform_game_id;
    }

    public String getPlatform_game_name() {
        return platform_game_name;
    }

    public void setPlatform_game_name(String platform_game_name) {
        this.platform_game_name = platform_game_name;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(double vip_discount) {
        this.vip_discount = vip_discount;
    }

    public double getPlatform_game_follow_low_amount() {
        return platform_game_follow_low_amount;
    }

    public void setPlatform_game_follow_low_amount(double platform_game_follow_low_amount) {
        this.platform_game_follow_low_amount = platform_game_follow_low_amount;
    }

    public double getPlatform_game_follow_up_amount() {
        return platform_game_follow_up_amount;
    }

    public void setPlatform_game_follow_up_amount(double platform_game_follow_up_amount) {
        this.platform_game_follow_up_amount = platform_game_follow_up_amount;
    }

    public double getPlatform_game_first_up_amount() {
        return platform_game_first_up_amount;
    }

    public void setPlatform_game_first_up_amount(double platform_game_first_up_amount) {
        this.platform_game_first_up_amount = platform_game_first_up_amount;
    }

    public double getPlatform_game_first_low_amount() {
        return platform_game_first_low_amount;
    }

    public void setPlatform_game_first_low_amount(double platform_game_first_low_amount) {
        this.platform_game_first_low_amount = platform_game_first_low_amount;
    }

    public String getIs_first() {
        return is_first;
    }

    public void setIs_first(String is_first) {
        this.is_first = is_first;
    }

    /**
     * Builds a one-line text form in declaration order, with strings wrapped in single quotes and
     * doubles printed bare; for example a discount of 0.8 shows as discount=0.8. recharge_mode is
     * the one field it leaves out.
     */
    @Override
    public String toString() {
        return "StartPayInfo{" +
                "account='" + account + '\'' +
                ", discount=" + discount +
                ", vip_discount=" + vip_discount +
                ", is_fast='" + is_fast + '\'' +
                ", message='" + message + '\'' +
                ", password='" + password + '\'' +
                ", platform_game_id='" + platform_game_id + '\'' +
                ", platform_game_name='" + platform_game_name + '\'' +
                ", role_name='" + role_name + '\'' +
                ", server_name='" + server_name + '\'' +
                ", platform_game_follow_low_amount=" + platform_game_follow_low_amount +
                ", platform_game_follow_up_amount=" + platform_game_follow_up_amount +
                ", platform_game_first_up_amount=" + platform_game_first_up_amount +
                ", platform_game_first_low_amount=" + platform_game_first_low_amount +
                ", is_first='" + is_first + '\'' +
                '}';
    }
}
