/*
 * Holds one game topic: title, subtitle, cover image, a creation time and a comment count as ints,
 * and the list of games linked to it. The getters and setters are plain field access with no
 * checks. topic_about_list therefore stays null until it is set or parsed, and callers must allow
 * for that before iterating.
 */
package com.ixtalor.hw.bean;

import java.util.List;

/**
 * 游戏专题（v3.game/getNewGameTopicList 的一项，v3.user/getTopic 的 topic_recomment 一项）
 */
public class GameSpecialBean {
    private String topic_title;
    private String topic_img;
    private String topic_little_title;
    /**
     * A 32-bit int: a current epoch time in seconds fits, but a time in milliseconds exceeds the
     * int range.
     */
    private int topic_create_time;
    private int topic_id;
    private int comment_num;
    private List<TopicAboutListBean> topic_about_list;

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getTopic_img() {
        return topic_img;
    }

    public void setTopic_img(String topic_img) {
        this.topic_img = topic_img;
    }

    public String getTopic_little_title() {
        return topic_little_title;
    }

    public void setTopic_little_title(String topic_little_title) {
        this.topic_little_title = topic_little_title;
    }

    public int getTopic_create_time() {
        return topic_create_time;
    }

    public void setTopic_create_time(int topic_create_time) {
        this.topic_create_time = topic_create_time;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public List<TopicAboutListBean> getTopic_about_list() {
        return topic_about_list;
    }

    public void setTopic_about_list(List<TopicAboutListBean> topic_about_list) {
        this.topic_about_list = topic_about_list;
    }

    /**
     * 专题关联的游戏（图标、名称）
     */
    public static class TopicAboutListBean {
        /**
         * The id is an int here, while GameBean.DataBean keeps its game id as a String, so
         * matching a topic game against a list game needs a conversion.
         */
        private int id;
        private String name;
        private String iconurl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }
    }
}
