/*
 * Plain holder of a message, a money string and an int time value.
 */
package com.ixtalor.hw.bean;

public class ShouruZhichuBean {

    public String message;
    public String money;
    public int time;
}
