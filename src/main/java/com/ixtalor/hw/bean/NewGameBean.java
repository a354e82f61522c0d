/*
 * Groups games under one time label with time and is_end strings and a list of nested GameBean
 * entries. GameBean holds nine string fields, including is_bt, and five int flags: has_gift,
 * has_serve, has_activity, has_vip and is_new. Its toString prints all fourteen fields, though not
 * in declaration order.
 */
package com.ixtalor.hw.bean;

import java.util.List;

public class NewGameBean {
    public String time;
    public String is_end;
    public List<GameBean> gameBean;

    /**
     * Static nested, so an instance can be created without an enclosing NewGameBean.
     */
    public static class GameBean {

        public String id;
        public String name;
        public String features;
        public String iconurl;
        public String is_bt;
        public String game_type;
        public String downNum;
        public String discount;
        public String bgurl;
        public int has_gift;
        public int has_serve;
        public int has_activity;
        public int has_vip;
        public int is_new;

        @Override
        public String toString() {
            return "GameBean{" +
                    "id='" + id + '\'' +
                    ", has_gift=" + has_gift +
                    ", has_serve=" + has_serve +
                    ", has_activity=" + has_activity +
                    ", has_vip=" + has_vip +
                    ", name='" + name + '\'' +
                    ", features='" + features + '\'' +
                    ", game_type='" + game_type + '\'' +
                    ", iconurl='" + iconurl + '\'' +
                    ", is_bt='" + is_bt + '\'' +
                    ", is_new=" + is_new +
                    ", downNum='" + downNum + '\'' +
                    ", bgurl='" + bgurl + '\'' +
                    ", discount='" + discount + '\'' +
                    '}';
        }
    }
}
