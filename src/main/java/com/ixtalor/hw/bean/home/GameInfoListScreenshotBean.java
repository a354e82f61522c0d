/*
 * Holds one game screenshot entry: a type code string and its URL.
 */
package com.ixtalor.hw.bean.home;

public class GameInfoListScreenshotBean {

    /**
     * type : 1
     * url :
     */

    public String type;
    public String url;
}
