/*
 * Data holder for one danmu item: a type number, a game id and name, and an image URL, each
 * reached through a getter and setter, plus a readable toString for logging.
 */
package com.welvivia.xdanmuku;

public class DanmuEntity extends Model {
    /**
     * The int fields read 0 until a setter runs.
     */
    private int business_all_type;
    private int business_game_id;
    private String business_game_name;
    private String img_url;

    public String getBusiness_game_name() {
        return business_game_name;
    }

    public void setBusiness_game_name(String business_game_name) {
        this.business_game_name = business_game_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getBusiness_all_type() {
        return business_all_type;
    }

    public void setBusiness_all_type(int business_all_type) {
        this.business_all_type = business_all_type;
    }

    public int getBusiness_game_id() {
        return business_game_id;
    }

    public void setBusiness_game_id(int business_game_id) {
        this.business_game_id = business_game_id;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes rather than failing.
        return "DanmuEntity{" +
                "business_game_name='" + business_game_name + '\'' +
                ", img_url='" + img_url + '\'' +
                ", business_all_type=" + business_all_type +
                ", business_game_id=" + business_game_id +
                '}';
    }
}
