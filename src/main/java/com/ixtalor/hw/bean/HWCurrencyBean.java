/*
 * Point record entry: user avatar URL and nickname, record type and an int point count.
 */
package com.ixtalor.hw.bean;

public class HWCurrencyBean {

    public String user_header_img_url;
    public String point_record_type;
    public int point_record_num;
    public String user_nick_name;
}
