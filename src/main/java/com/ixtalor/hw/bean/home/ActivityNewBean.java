/*
 * Holds one game activity as plain fields: a type string, title, content, and start and end times,
 * with a getter and setter for each.
 */
package com.ixtalor.hw.bean.home;

import java.io.Serializable;

/**
 * 游戏活动（v3.game/getGameTypeActiveList 的一条）：type "3"/"4" 福利，"5" 日常活动；content 为活动页地址。
 * Serializable，作为 extra "activityNewBean" 交给 GameInfoActiveActivity。
 */
public class ActivityNewBean implements Serializable {
    private String type;
    private String title;
    private String content;
    /**
     * Stored as long, so a millisecond epoch time fits here, unlike the int time in
     * GameSpecialBean.
     */
    private long starttime;
    private long endtime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    /**
     * Leaves out starttime and endtime, so the log output of two activities that differ only in
     * their times is identical.
     */
    @Override
    public String toString() {
        return "ActivityNewBean{type='" + type + "', title='" + title + "', content='" + content + "'}";
    }
}
