/*
 * Holds the home carousel reply as Gson reads it: a status code and a list of slides. Each slide
 * links an image url to one game's name, icon, category, tagline, discount and flags.
 */
package com.ixtalor.hw.bean;

import java.util.List;

/**
 * 首页轮播图（down/getImage image=APP_WHEEL_IMAGE，Gson 解析）
 */
public class TopTuBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String discount;
        private String game_icon;
        private String game_name;
        private String game_classify_name;
        private String game_features;
        private String isBt;
        private String is_new;
        private String gameId;

        public String getUrl() {
            return url;
        }

        public String getDiscount() {
            return discount;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getGame_classify_name() {
            return game_classify_name;
        }

        public String getGame_features() {
            return game_features;
        }

        public String getIsBt() {
            return isBt;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getGameId() {
            return gameId;
        }
    }
}
