/*
 * Serializable category record with two id, name and icon field sets plus a cover and an int sum.
 * toString prints only id, name, icon and cover, so the game_classify fields and sum never appear
 * in its output.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class FenleiBean implements Serializable{
    public int id;
    public int game_classify_id;
    public String name;
    public String game_classify_name;
    public String cover;
    public String game_classify_icon;
    public String icon;
    public int sum;

    @Override
    public String toString() {
        return "FenleiBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
