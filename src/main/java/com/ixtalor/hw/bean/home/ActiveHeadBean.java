package com.ixtalor.hw.bean.home;

public class ActiveHeadBean {

    /**
     * topic_content : 最热最新的游戏内容，重磅游戏推荐，火热游戏攻略，海量礼包发放
     * topic_banner_img :
     * topic_little_title : 最热最新的游戏
     * topic_title : 热门游戏
     */

    public String topic_content;
    /**
     * Can be an empty string, as in the sample, not only null.
     */
    public String topic_banner_img;
    public String topic_little_title;
    public String topic_title;

}
