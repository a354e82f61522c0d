package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * Stand-in for ImagePicker's ImageLoader, written from the app's calls: how the picker loads a
 * grid thumbnail, a full preview, and frees the loader's memory when it closes.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
