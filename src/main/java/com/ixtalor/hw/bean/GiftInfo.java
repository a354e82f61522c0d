/*
 * Gift pack list entry in which only gift_id and isCollect are ints; times and num stay strings,
 * and toString prints all ten fields, quoting the string ones.
 */
package com.ixtalor.hw.bean;

/***
 *     礼包中心-获取列表
 */
public class GiftInfo {

    /**
     * Start and end times are kept as strings here, unlike GiftBean's ints, so they reach callers
     * unparsed.
     */
    public String end_time;
    public String game_name;
    public int gift_id;
    public String giftbag_name;
    public String icon;
    public int isCollect;
    public String jieshao;
    public String jihuoma;
    public String num;
    public String start_time;

    @Override
    public String toString() {
        return "GiftInfo{" +
                "end_time='" + end_time + '\'' +
                ", game_name='" + game_name + '\'' +
                ", gift_id=" + gift_id +
                ", giftbag_name='" + giftbag_name + '\'' +
                ", icon='" + icon + '\'' +
                ", isCollect=" + isCollect +
                ", jieshao='" + jieshao + '\'' +
                ", jihuoma='" + jihuoma + '\'' +
                ", num='" + num + '\'' +
                ", start_time='" + start_time + '\'' +
                '}';
    }
}
