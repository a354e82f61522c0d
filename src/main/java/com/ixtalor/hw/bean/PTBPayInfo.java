/*
 * Payment request fields as strings: token, type, money amount and user id.
 */
package com.ixtalor.hw.bean;

public class PTBPayInfo {
    public String token;
    public String type;
    public String money;
    public String uid;

}
