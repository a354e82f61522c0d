package com.ixtalor.hw.bean;

/**
 * Carries one int code; only the value 1 is documented below.
 */
public class EventBusBean {
    public int what;
    //如果为1 表示开服提醒中的已订阅
}
