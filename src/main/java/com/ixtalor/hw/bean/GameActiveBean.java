/*
 * Serializable activity entry: image and info URLs, title, child title and description.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class GameActiveBean implements Serializable {
    public String imageUrl;
    public String infoUrl;
    public String title;
    public String des;
    public String child_title;
}
