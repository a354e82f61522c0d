/*
 * Serializable game entry mapped by xUtils to the "AppInfo" table; only fields with @Column are
 * persisted, while the rest carry display data in memory, and instances can travel in a Bundle or
 * Intent through Java serialization.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "AppInfo")
public class AppInfo implements Serializable {

    @Column(name = "packname")
    public String packname;


    @Column(name = "game_type")
    public String game_type;

    @Column(name = "url")
    public String url;

    public String introduce;

    public int has_gift;

    public int has_vip;

    public int has_activity;

    public String renshu;

    @Column(name = "size")
    public String size;

    public String time;

    public String spent;

    @Column(name = "lishi")
    public int lishi;

    /**
     * Stored under the column "Status" rather than the field name, so queries must use that column
     * name.
     */
    @Column(name = "Status")
    public int btnStatus;

    public int canDownload;

    public String bgurl;

    public ArrayList<String> jietu = new ArrayList<>();

    /**
     * Primary key with autoGen off, so the caller must assign the id before saving; the database
     * will not generate one.
     */
    @Column(autoGen = false, isId = true, name = "id")
    public int id;

    @Column(name = "iconurl")
    public String iconurl;
    /**
     * 游戏名
     */
    @Column(name = "name")
    public String name;

    /**
     * A long column stored separately from the string size column above.
     */
    @Column(name = "zsize")
    public long zsize;

    public int pointNum;


    /**
     * 下载量
     */
    @Column(name = "DownNum")
    public int DownNum;

    /**
     * 折扣
     */
    @Column(name = "discount")
    public String discount;

    public String fanli;

    /**
     * 下载进度
     */
    @Column(name = "progress")
    public long progress;

    public String kaifu;

    public String updateWord;

    /**
     * 游戏特色
     */
    @Column(name = "features")
    public String features;

    @Column(name = "position")
    public int position;

    @Column(name = "itemposition")
    public int itemposition;

    public int gift;


    @Column(name = "type")
    public String type;

    public int is_reservation;

    public String cover;

    public int has_serve;

    @Column(name = "tishi")
    public int tishi;

    @Column(name = "sanlei")
    public int sanlei;

    @Column(name = "or")
    public int or;

    @Column(name = "anzhuang")
    public int anzhuang;

    @Column(name = "is_new")
    public String is_new;

    @Column(name = "role")
    public int role;

    @Column(name = "is_bt")
    public String is_bt;

    @Column(name = "Collection")
    public int Collection;

    @Column(name = "kaifang")
    public String kaifang;

    @Column(name = "zhong")
    public int zhong;

    /**
     * Boxed Float, so it can be null where the int columns default to 0.
     */
    @Column(name = "rating")
    public Float rating;
}
