/*
 * Stores the app's contact and about-page details in the xUtils AboutUs table. Every field except
 * wanjiaqunkey is a column, so that key is not kept when rows are saved and reloaded.
 */
package com.ixtalor.hw.bean.me;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "AboutUs")
public class AboutUs {
    @Column(name = "app_tel")
    public String app_tel;

    public String wanjiaqunkey;
    @Column(name = "kefuQQ")
    public String kefuQQ;

    @Column(name = "iconUrl")
    public String iconUrl;

    @Column(name = "youxiang")
    public String youxiang;

    @Column(name = "hezuo_tel")
    public String hezuo_tel;


    @Column(name = "weixinhao")
    public String weixinhao;

    @Column(name = "appname")
    public String appname;
    @Column(name = "wanjiaqun")
    public String wanjiaqun;

    @Column(name = "appmsg")
    public String appmsg;
    @Column(name = "guanwang")
    public String guanwang;

}
