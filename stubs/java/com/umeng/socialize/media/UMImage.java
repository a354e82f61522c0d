package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng share (not rebuilt), written from the app's calls: an image to share, by URL,
 * and the format its thumbnail is compressed to.
 */
public class UMImage {
    public final String url;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
