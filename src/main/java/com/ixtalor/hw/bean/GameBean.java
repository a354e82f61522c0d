/*
 * Holds one game-list reply as Gson reads it: a status code, a message and the list of games under
 * data. The class has only getters, so Gson sets the fields by reflection. Any key the reply
 * leaves out keeps its default of 0 or null, so a reply without data makes getData() return null
 * rather than an empty list.
 */
package com.ixtalor.hw.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 游戏列表（v3.game/getGameLists、getClassifyGameList 等，Gson 解析）
 */
public class GameBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        @SerializedName("name")
        private String game_name;
        @SerializedName("downNum")
        private String dow_num;
        @SerializedName("iconurl")
        private String icon;
        private String is_bt;
        private String features;
        private String game_type;
        private String is_new;
        private String discount;
        private String bgurl;
        private int has_activity;
        private int has_gift;
        private int has_serve;
        private int has_vip;
        private int is_reservation;
        private int pointNum;
        @SerializedName("game_like_name")
        private String gameLikeName;
        private String type_id;

        public String getId() {
            return id;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getDow_num() {
            return dow_num;
        }

        public String getIcon() {
            return icon;
        }

        public String getIs_bt() {
            return is_bt;
        }

        public String getFeatures() {
            return features;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getDiscount() {
            return discount;
        }

        public String getBgurl() {
            return bgurl;
        }

        public int getHas_activity() {
            return has_activity;
        }

        public int getHas_gift() {
            return has_gift;
        }

        public int getHas_serve() {
            return has_serve;
        }

        public int getHas_vip() {
            return has_vip;
        }

        public int getIs_reservation() {
            return is_reservation;
        }

        public int getPointNum() {
            return pointNum;
        }

        public String getGameLikeName() {
            return gameLikeName;
        }

        public String getType_id() {
            return type_id;
        }
    }
}
