/*
 * Menu entry holding a title string and an int in the field resoource, with accessors and a
 * toString printing both; getter and setter keep the same spelling.
 */
package com.ixtalor.hw.bean;

public class MyMenuBean {

    private String title;
    private int resoource;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResoource() {
        return resoource;
    }

    public void setResoource(int resoource) {
        this.resoource = resoource;
    }

    @Override
    public String toString() {
        return "MyMenuBean{" +
                "title='" + title + '\'' +
                ", resoource=" + resoource +
                '}';
    }
}
