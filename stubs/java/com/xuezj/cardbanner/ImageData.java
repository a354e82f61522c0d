package com.xuezj.cardbanner;

/**
 * Stand-in for cardbanner's ImageData, written from the app's calls: one banner item, its image
 * URL.
 */
public class ImageData {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
