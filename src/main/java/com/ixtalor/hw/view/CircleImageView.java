/*
 * Clips only the image to a circle. onDraw saves the canvas, clips it to the path from circle(),
 * lets ImageView draw, then restores. The background is drawn before onDraw, so it stays uncut.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView showing its image cut to the largest centred circle (avatars).
 */
public class CircleImageView extends ImageView {
    private final Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected Path circle() {
        path.reset();
        // The radius is half the shorter side: a 100x60 view gets radius 30, centred at (50, 30).
        // The same path object is reused, so callers must use it before the next call.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(circle());
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
