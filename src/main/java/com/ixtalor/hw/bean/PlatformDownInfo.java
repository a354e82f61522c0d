/*
 * Describes one downloadable platform game and also acts as an xUtils entity mapped to the
 * PlatformDownInfo table. Only fields carrying @Column become table columns. The unannotated ones
 * (the platform_ticket fields, continue_discount, platform_account, is_order, is_activity,
 * discount, is_fast, spent, is_vip and is_vip_special) exist only in memory or in the serialized
 * form, and hold their defaults when a row is read back. platform_game_id is the primary key and
 * is not generated, so the caller must assign a unique value before saving.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "PlatformDownInfo")
public class PlatformDownInfo implements Serializable{

    public int is_vip_special;
    public String platform_ticket_time;
    public String platform_ticket;
    public String platform_ticket_more;
    public String platform_ticket_control;
    public String continue_discount,platform_account;


    public int is_order, is_activity;
    /**
     * The Java field btnStatus is stored under the column name Status, so table queries must use
     * Status, not btnStatus.
     */
    @Column(name = "Status")
    public int btnStatus;

    public String discount;

    @Column(name = "down_url")
    public String down_url;
    @Column(name = "features")
    public String features;
    @Column(name = "game_id")
    public String game_id;
    @Column(name = "game_name")
    public String game_name;
    @Column(name = "html_url")
    public String html_url;
    @Column(name = "icon")
    public String icon;
    public int is_fast;
    @Column(name = "lishi")
    public int lishi;
    @Column(name = "packname")
    public String packname;
    /**
     * Set by the caller because autoGen is false. Leaving it at the default 0 gives every such
     * record the same key 0.
     */
    @Column(name = "platform_game_id", isId = true, autoGen = false)
    public int platform_game_id;
    @Column(name = "platform_game_name")
    public String platform_game_name;
    @Column(name = "platform_id")
    public String platform_id;


    @Column(name = "platform_name")
    public String platform_name;
    @Column(name = "progress")
    public long progress;
    @Column(name = "size")
    public String size;
    public String spent;
    @Column(name = "tishi")
    public int tishi;
    /**
     * Applies to the zhong field below despite the blank lines between them.
     */
    @Column(name = "zhong")


    public int zhong;
    @Column(name = "down_time")
    public long down_time;
    @Column(name = "zsize")
    public long zsize;
    @Column(name = "platform_icon")
    public String platform_icon;
    public int is_vip;

    /**
     * xUtils builds instances through this no-argument constructor when it loads rows, so it must
     * stay if other constructors are added.
     */
    public PlatformDownInfo() {
    }


    @Override
    public String toString() {
        // Lists most fields but omits is_vip_special, is_order and is_activity.
        return "PlatformDownInfo{" +
                "btnStatus=" + btnStatus +
                ", continue_discount='" + continue_discount + '\'' +
                ", discount='" + discount + '\'' +
                ", down_url='" + down_url + '\'' +
                ", features='" + features + '\'' +
                ", game_id='" + game_id + '\'' +
                ", game_name='" + game_name + '\'' +
                ", icon='" + icon + '\'' +
                ", is_fast=" + is_fast +
                ", lishi=" + lishi +
                ", packname='" + packname + '\'' +
                ", platform_game_id=" + platform_game_id +
                ", platform_game_name='" + platform_game_name + '\'' +
                ", platform_id='" + platform_id + '\'' +
                ", platform_name='" + platform_name + '\'' +
                ", progress=" + progress +
                ", size='" + size + '\'' +
                ", spent='" + spent + '\'' +
                ", tishi=" + tishi +
                ", zhong=" + zhong +
                ", zsize=" + zsize +
                ", platform_icon='" + platform_icon + '\'' +
                ", platform_account='" + platform_account + '\'' +
                ", platform_ticket='" + platform_ticket + '\'' +
                ", platform_ticket_time='" + platform_ticket_time + '\'' +
                ", platform_ticket_control='" + platform_ticket_control + '\'' +
                ", platform_ticket_more='" + platform_ticket_more + '\'' +
                ", is_vip=" + is_vip +
                '}';
    }
}
