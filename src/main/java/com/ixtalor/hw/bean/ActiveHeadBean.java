/*
 * Public text fields for a topic's title, content, banner image and short title.
 */
package com.ixtalor.hw.bean;

public class ActiveHeadBean {


    public String topic_title;
    public String topic_content;
    public String topic_banner_img;
    public String topic_little_title;

}
