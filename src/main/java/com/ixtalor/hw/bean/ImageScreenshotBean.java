package com.ixtalor.hw.bean;

/**
 * Both URLs default to null, so check before loading either image.
 */
public class ImageScreenshotBean {
    /***
     * img_url : 大图
     * business_thumb_image ：小图
     */

    public String img_url;
    public String business_thumb_image;
}
