/*
 * Carries four string identifiers of a platform game as a Serializable value. They can be read
 * through the public fields or through the getters and setters, and both routes touch the same
 * fields with no checks.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class PlatformGame implements Serializable{

    /**
     * Fixed so that previously serialized instances still deserialize after compatible changes to
     * the class. Changing this value makes old serialized data unreadable.
     */
    private static final long serialVersionUID = -7060210544600464481L;

    public String down_url;
    public String platform_game_id;
    public String platform_id;
    public String platform_name;

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public String getPlatform_game_id() {
        return platform_game_id;
    }

    public void setPlatform_game_id(String platform_game_id) {
        this.platform_game_id = platform_game_id;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    @Override
    public String toString() {
        // Prints all four fields; a null field appears as the text null.
        return "PlatformGame{" +
                "down_url='" + down_url + '\'' +
                ", platform_game_id='" + platform_game_id + '\'' +
                ", platform_id='" + platform_id + '\'' +
                ", platform_name='" + platform_name + '\'' +
                '}';
    }
}
