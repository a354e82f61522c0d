/*
 * Plain holder for one point record; all six fields are public, unvalidated and assigned directly.
 */
package com.ixtalor.hw.bean;

public class PointRecordBean {

    public String point_record_last_time;
    public String point_record_num;
    public int point_record_times;
    public String point_record_type;
    public int point_record_user_id;
    public String user_name;
}
