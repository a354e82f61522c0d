/*
 * Serializable; all int fields start at 0, so an unset is_reservation reads as not reserved.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class NewGameYuYueBean implements Serializable {

    /**
     * reservation_num : 已经预约人数
     * reservation_game_id : 游戏id
     * is_reservation : 游戏是否被用户预约 1为预约
     */

    public int reservation_num;
    public int reservation_game_id;
    public String game_icon;
    public int is_reservation;
    public String game_name;

}
