/*
 * Holds one recorded game account: role, account, password, server name and a message, all as
 * public strings.
 */
package com.ixtalor.hw.bean.home;

public class AccountRecordBean {

    /**
     * roleName : 1
     * account : 17
     * serverName : 17
     * msg : 17
     */

    public String roleName;
    public String account;
    public String password;

    public String serverName;
    public String msg;

}
