/*
 * Commodity order fields: user id and token, business id, quantity, pay type, amount and an extra
 * string map.
 */
package com.ixtalor.hw.bean;

import java.util.Map;

public class CommodityOrderBean {

    public String num;
    public String user_uuid;
    public String token;
    public Map<String,String> other;
    public String real_pay_amount;
    public String business_id;
    public String pay_type;
}
