/*
 * Row model for the xUtils-mapped "AboutUs" table, holding the app's contact and descriptive
 * strings, each stored under the column named in its annotation.
 */
package com.ixtalor.hw.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "AboutUs")
public class AboutUs {

    @Column(name = "iconUrl")
    public String iconUrl;

    @Column(name = "app_tel")
    public String app_tel;

    @Column(name = "wanjiaqun")
    public String wanjiaqun;

    @Column(name = "kefuQQ")
    public String kefuQQ;

    @Column(name = "weixinhao")
    public String weixinhao;

    @Column(name = "guanwang")
    public String guanwang;

    @Column(name = "youxiang")
    public String youxiang;

    @Column(name = "appmsg")
    public String appmsg;

    @Column(name = "hezuo_tel")
    public String hezuo_tel;

    @Column(name = "appname")
    public String appname;

    public String wanjiaqunkey;


}
