/*
 * Glide bitmap transformation that redraws the loaded bitmap at its own size with rounded corners.
 * It paints the source through a shader into a pooled ARGB_8888 bitmap.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation giving the loaded image rounded corners (4dp).
 */
public class GlideRoundTransform extends BitmapTransformation {
    private float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        // Uses the system display density, not the passed context; 4dp is 12 px at density 3.0.
        radius = Resources.getSystem().getDisplayMetrics().density * 4;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output size comes from the source bitmap, not from outWidth/outHeight. A new bitmap
        // is allocated only when the pool has none of that size.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rounded rectangle covers the whole bitmap, so only the corner arcs, radius pixels
        // deep, are cut away.
        canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the cache id, so results made with different radii are cached
        // apart, e.g. the class name followed by 12.0 at density 3.0.
        return getClass().getName() + radius;
    }
}
