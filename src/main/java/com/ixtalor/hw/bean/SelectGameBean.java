/*
 * Game entry extending Model from the xdanmuku library. It adds game ids, names, icons, a pinyin
 * string and a header word, each read or written by a plain getter and setter pair. Nothing here
 * derives pinyin or headerWord from a name, so both stay null until a caller sets them.
 */
package com.ixtalor.hw.bean;

import com.welvivia.xdanmuku.Model;

public class SelectGameBean extends Model {

    private String img_url;
    private String pinyin;
    private String headerWord;
    /**
     * These three ints read 0 until set; no accessor checks their range.
     */
    private int business_all_type;
    private int business_game_id;
    private int business_num;
    private String business_game_name;
    /**
     * business_game_icon and game_icon are separate fields, so setting one leaves the other
     * unchanged.
     */
    private String business_game_icon;

    public int getBusiness_all_type() {
        return business_all_type;
    }

    public void setBusiness_all_type(int business_all_type) {
        this.business_all_type = business_all_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public void setHeaderWord(String headerWord) {
        this.headerWord = headerWord;
    }

    public int getBusiness_game_id() {
        return business_game_id;
    }

    public void setBusiness_game_id(int business_game_id) {
        this.business_game_id = business_game_id;
    }

    public int getBusiness_num() {
        return business_num;
    }

    public void setBusiness_num(int business_num) {
        this.business_num = business_num;
    }

    public String getBusiness_game_name() {
        return business_game_name;
    }

    public void setBusiness_game_name(String business_game_name) {
        this.business_game_name = business_game_name;
    }

    public String getBusiness_game_icon() {
        return business_game_icon;
    }

    public void setBusiness_game_icon(String business_game_icon) {
        this.business_game_icon = business_game_icon;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    /**
     * Declared after its accessors, which Java permits; it still starts as null.
     */
    private String game_icon;
}
