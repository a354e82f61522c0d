/*
 * Serializable item bean with private fields and accessors: creation and end times as longs,
 * account, id, game name, audit status, icon, title, content, two price strings and an int
 * status_desc. toString covers id, name, audit status, icon, title, content and both prices; the
 * times, game_account and status_desc are left out.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

/**
 *商品列表bean（晒货中心--我的商品才用到）
 */

public class MyComTobeReviewedBean implements Serializable {

    /**
     * The explicit 0 initializers equal the long default, so both getters return 0 until a setter
     * runs.
     */
    private long com_creat_time = 0;//商品创建时间
    private long end_time = 0;//结束时间
    private String game_account;
    private int id;//商品id
    private String name;//游戏名
    //审核状态：字段叫audit_status， 0是待审核，1是已审核，2是驳回
    private String audit_status;//是否审核状态
    private String icon;//游戏ICON
    private String title;//商品标题
    private String content;//详情
    private String price;//原先的价格
    private String original_price;//折扣价格
    /**
     * Plain int with accessors; defaults to 0 until setStatus_desc runs.
     */
    private int status_desc;

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public long getCom_creat_time() {
        return com_creat_time;
    }

    public void setCom_creat_time(long com_creat_time) {
        this.com_creat_time = com_creat_time;
    }

    public String getGame_account() {
        return game_account;
    }

    public void setGame_account(String game_account) {
        this.game_account = game_account;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(int status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * Only eight of the twelve fields appear here, so logs built from it do not show times or
     * status_desc.
     */
    @Override
    public String toString() {
        return "MyComTobeReviewedBean{" +
                "id='" + id + '\''+
                "name='" + name + '\'' +
                ", audit_status=" + audit_status +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", price='" + price + '\'' +
                ", original_price='" + original_price + '\'' +
                '}';
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
