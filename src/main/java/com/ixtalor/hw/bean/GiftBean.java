/*
 * Coupon entry with total, received and draw counts, a minimum user level, man and jian as
 * strings, and int start and end times.
 */
package com.ixtalor.hw.bean;

public class GiftBean {

    public int all_num;
    public int receive_num;
    public int coupon_id;
    public String coupon_name;
    public String game_name;
    public int coupon_draw_num;
    public String platform_name;
    public int coupon_min_user_level;
    public int num;
    public String is_shouxu;
    public String man;
    public String jian;
    public int end_time;
    public int start_time;
}
