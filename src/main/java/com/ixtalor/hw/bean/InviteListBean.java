/*
 * One invited-user row: level, account and money, all as strings.
 */
package com.ixtalor.hw.bean;

public class InviteListBean {
    public String user_level;
    public String account;
    public String money;
}
