/*
 * Custom game module bean with private fields behind getter and setter pairs for a name, a
 * description and a list of AppInfo games. getGame_module_game returns the stored list itself, so
 * a caller that changes it changes the bean; it is null until the setter runs.
 */
package com.ixtalor.hw.bean;

import com.ixtalor.hw.bean.home.AppInfo;

import java.util.List;

public class DiyModuleBean {
    private String game_module_name;

    public String getGame_module_name() {
        return game_module_name;
    }

    public void setGame_module_name(String game_module_name) {
        this.game_module_name = game_module_name;
    }

    public String getGame_module_desc() {
        return game_module_desc;
    }

    public void setGame_module_desc(String game_module_desc) {
        this.game_module_desc = game_module_desc;
    }

    private String game_module_desc;

    public List<AppInfo> getGame_module_game() {
        return game_module_game;
    }

    public void setGame_module_game(List<AppInfo> game_module_game) {
        this.game_module_game = game_module_game;
    }

    private List<AppInfo> game_module_game;
}
