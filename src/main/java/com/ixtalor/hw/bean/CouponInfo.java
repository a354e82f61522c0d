/*
 * Serializable coupon record with public fields, each starting at its type default except isLook.
 * toString prints all thirteen fields in declaration order, quoting the string ones.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    public int coupon_id;
    public int man;
    public int jian;
    public String coupon_name;
    public String is_shouxu;
    public String platform_name;
    public String game_name;
    public int start_time;
    public int end_time;
    public int isCollect;

    public int num;
    /**
     * The only explicit initializer, so a newly built coupon always starts with isLook false until
     * code sets it.
     */
    public boolean  isLook = false;
    public String mianzhi;

    @Override
    public String toString() {
        return "CouponInfo{" +
                "coupon_id=" + coupon_id +
                ", man=" + man +
                ", jian=" + jian +
                ", coupon_name='" + coupon_name + '\'' +
                ", is_shouxu='" + is_shouxu + '\'' +
                ", platform_name='" + platform_name + '\'' +
                ", game_name='" + game_name + '\'' +
                ", start_time=" + start_time +
                ", end_time=" + end_time +
                ", isCollect=" + isCollect +
                ", num=" + num +
                ", isLook=" + isLook +
                ", mianzhi='" + mianzhi + '\'' +
                '}';
    }
}
