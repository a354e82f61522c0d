/*
 * Plain holder pairing an int field a with a time string.
 */
package com.ixtalor.hw.bean;

public class EvenBean {
    public int a;
    public String time;
}
