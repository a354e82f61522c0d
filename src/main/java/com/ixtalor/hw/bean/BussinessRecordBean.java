/*
 * Serializable business order record as public fields: game id, icon and name, order id, number
 * and name, pay and notify status, bid, count, pay amount as a string and create time as an int.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class BussinessRecordBean implements Serializable{

    public int end;
    public int business_game_id;
    public int business_order_pay_status;
    public int business_order_create_time;
    public int business_order_bid;
    public String business_game_icon;
    public String business_order_name;
    public int business_order_id;
    public String business_order_number;
    public String oss;
    public String business_game_name;
    public int isErr;
    public int business_order_notify_status;
    public int business_order_num;
    public String business_order_pay_amount;
}
