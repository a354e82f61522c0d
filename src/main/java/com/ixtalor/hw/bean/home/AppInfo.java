/*
 * Describes one game app for lists, detail pages and download state, and is mapped by xUtils to
 * the AppInfo table. Only @Column fields are written to that table. Fields such as bgurl, cover,
 * introduce, the has_* flags, jietu and canDownload exist only in memory and come back at their
 * defaults when a row is loaded. The id is the table key and is not generated, so it must be set
 * before saving.
 */
package com.ixtalor.hw.bean.home;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "AppInfo")
public class AppInfo implements Serializable {

    @Column(isId = true, name = "id", autoGen = false)
    public int id;
    @Column(name = "url")
    public String url;
    @Column(name = "Collection")
    public int Collection;
    /**
     * A boxed Float, so unlike the int columns it can be null when unset.
     */
    @Column(name = "rating")
    public Float rating;
    @Column(name = "lishi")
    public int lishi;
    @Column(name = "name")
    public String name;
    @Column(name = "is_new")
    public String is_new;
    @Column(name = "itemposition")
    public int itemposition;

    @Column(name = "is_bt")
    public String is_bt;
    @Column(name = "size")
    public String size;
    @Column(name = "packname")
    public String packname;
    /**
     * The Java name btnStatus maps to the column Status.
     */
    @Column(name = "Status")
    public int btnStatus;
    @Column(name = "iconurl")
    public String iconurl;
    @Column(name = "discount")
    public String discount;
    @Column(name = "kaifang")
    public String kaifang;
    @Column(name = "sanlei")
    public int sanlei;
    @Column(name = "DownNum")
    public int DownNum;
    /**
     * zsize and progress are longs, so values beyond the int range fit.
     */
    @Column(name = "zsize")
    public long zsize;
    @Column(name = "progress")
    public long progress;
    @Column(name = "role")
    public int role;
    @Column(name = "or")
    public int or;
    @Column(name = "zhong")
    public int zhong;
    @Column(name = "position")
    public int position;
    @Column(name = "anzhuang")
    public int anzhuang;
    @Column(name = "features")
    public String features;
    @Column(name = "type")
    public String type;
    public String bgurl;
    public String cover;
    public String introduce;
    public String game_firm_name;
    public int has_gift;
    public int has_serve;
    public int has_vip;
    public int has_activity;

    @Column(name = "tishi")
    public int tishi;
    public String type_id;
    public String fanli;
    public String spent;
    public String kaifu;
    public String time;
    public String num;
    public String renshu;
    public String updateWord;
    public int gift;

    @Column(name = "game_type")
    public String game_type;

    public int is_collection;
    /**
     * Starts as an empty list rather than null, so callers can add to it at once.
     */
    public ArrayList<String> jietu = new ArrayList<>();
    public int is_reservation;
    public int game_status;
    public String game_like_name;
    public int pointNum;


    public int canDownload;
}
