/*
 * Public-field holder for one VIP level, with current_level as a boolean flag and
 * current_level_int as a separate int form.
 */
package com.ixtalor.hw.bean;

public class VIPBean {

    /**
     * vip_icon :
     * vip_level_name :
     * vip_progress : 4
     * vip_up_level : 50
     */

    public String vip_icon;
    public String vip_level_name;
    public int vip_progress;
    public int vip_level;
    public int vip_next_level;
    public boolean current_level;

    public int vip_up_level;

    public int current_level_int;

}
