/*
 * Serializable comment entry: commenter name, avatar and level, comment text, main content and its
 * id, topic id and type, game id and create time.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class CommentMeBean implements Serializable{

    public int user_level;
    public int topic_id;
    public String header_img_url;
    public int game_id;
    public String name;
    public String comment_content;
    public int main_content_id;
    public int topic_type;
    public String main_content;
    public int create_time;
    public int id;
}
