/*
 * Mutable record tying an account and password to a server name, role name and message.
 */
package com.ixtalor.hw.bean;

public class AccountRecordBean {
    public String account;
    public String password;
    public String serverName;
    public String roleName;
    public String msg;

}
