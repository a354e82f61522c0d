/*
 * Serializable pair of a URL and a title for list entries.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class FanliListBean implements Serializable{
    public String url;
    public String title;
}
