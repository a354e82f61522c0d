/*
 * Describes one game in the user's recharged or reserved list: id, name, one-line description,
 * icon, banner image and game_relation. Every field is a String with a plain getter and setter, so
 * the id must be converted before it is compared with int ids such as the one in
 * GameSpecialBean.TopicAboutListBean.
 */
package com.ixtalor.hw.bean;

/**
 * 我的游戏：已充值 / 已预约 的游戏
 */
public class RechargeGameBean {
    private String id;//游戏id
    private String name;//游戏名称
    private String features;//游戏一句话描述
    private String iconurl;//游戏ICON
    private String bgurl;//游戏描述图片
    /**
     * Kept as a String, so code that reads the online state compares text rather than a boolean.
     */
    private String game_relation;//游戏是否已上线

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getBgurl() {
        return bgurl;
    }

    public void setBgurl(String bgurl) {
        this.bgurl = bgurl;
    }

    public String getGame_relation() {
        return game_relation;
    }

    public void setGame_relation(String game_relation) {
        this.game_relation = game_relation;
    }
}
