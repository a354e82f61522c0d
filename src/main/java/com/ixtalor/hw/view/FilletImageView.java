/*
 * Clips the whole view drawing, background and image alike, to a rectangle with 8dp rounded
 * corners. It does this by overriding draw() instead of onDraw().
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded (filleted) corners, background included (game icons).
 */
public class FilletImageView extends ImageView {
    /**
     * Reused for every frame and rebuilt in draw(), so the clip follows size changes.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public FilletImageView(Context context) {
        this(context, null);
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, e.g. 24 px at density 3.0; fixed after construction.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip from applying to later drawing on the same canvas.
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
