package com.ixtalor.hw.bean.yq;

/**
 * 可出售账号的游戏 (user/getBusinessGame): id, name, icon; headerWord is the first letter of the
 * name's pinyin, by which ChooseGameActivity sorts and ChooseGameAdapter groups the list.
 */
public class ChooseGameBean {
    private int id;
    private String name;
    private String icon;
    private String headerWord;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public void setHeaderWord(String headerWord) {
        this.headerWord = headerWord;
    }
}
