/*
 * Holds one topic's titles, image, ids and type codes, together with a game module name, a
 * description and a list of AppInfo entries, all public and assigned directly.
 */
package com.ixtalor.hw.bean;

import com.ixtalor.hw.bean.home.AppInfo;

import java.util.List;

public class SpecialEventBean {

    public String topic_title;
    public String topic_little_title;
    public String topic_img;
    public int topic_type;
    public int topic_id;
    public int topic_classify;
    public String game_module_desc;
    public String game_module_name;
    public String type;
    public List<AppInfo> game_module_game;

    @Override
    public String toString() {
        // Prints only the six topic_ fields. The module fields, type and the game list are left
        // out, so two instances with different games can print the same text.
        return "SpecialEventBean{" +
                "topic_title='" + topic_title + '\'' +
                ", topic_little_title='" + topic_little_title + '\'' +
                ", topic_img='" + topic_img + '\'' +
                ", topic_type=" + topic_type +
                ", topic_id=" + topic_id +
                ", topic_classify=" + topic_classify +
                '}';
    }


}
