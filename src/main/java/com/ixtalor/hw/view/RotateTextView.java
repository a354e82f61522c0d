/*
 * Draws the TextView's onDraw content rotated 45 degrees clockwise about the view centre. The
 * background is drawn before onDraw, so it stays upright. The view bounds are unchanged, so long
 * text can be cut off at the edges.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn turned by 45 degrees about its centre (corner labels on coupons).
 */
public class RotateTextView extends TextView {
    private static final int DEGREES = 45;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
