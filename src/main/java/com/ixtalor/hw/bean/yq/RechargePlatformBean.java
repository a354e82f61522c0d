/*
 * Holds one recharge platform for a chosen game: platform id, name and icon, platform_game_id and
 * headerWord. The getters and setters do no checks. headerWord stays null until setHeaderWord is
 * called or the reply supplies it, so sorting or grouping code must allow for a null letter.
 */
package com.ixtalor.hw.bean.yq;

/**
 * 游戏的充值平台 (user/getBusinessPlatform): platform_game_id keys the bound accounts of the game
 * on that platform; headerWord is the first letter of the platform name's pinyin.
 */
public class RechargePlatformBean {
    /**
     * Keep this separate from platform_id, because this id, not platform_id, is the key for the
     * game's bound accounts on the platform.
     */
    private int platform_game_id;
    private int platform_id;
    private String platform_name;
    private String platform_icon;
    private String headerWord;

    public int getPlatform_game_id() {
        return platform_game_id;
    }

    public void setPlatform_game_id(int platform_game_id) {
        this.platform_game_id = platform_game_id;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public String getPlatform_icon() {
        return platform_icon;
    }

    public void setPlatform_icon(String platform_icon) {
        this.platform_icon = platform_icon;
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public void setHeaderWord(String headerWord) {
        this.headerWord = headerWord;
    }
}
