/*
 * Draws the text as usual, then a line across it at half the view height. The line uses the
 * current text colour and spans from the left padding to the right padding.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with a line drawn through the middle (an original, struck-out price).
 */
public class DrawLineTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawLineTextView(Context context) {
        super(context);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getCurrentTextColor());
        // density is pixels per dp, so the stroke is 1dp thick, e.g. 3 px on a density-3.0 screen.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // This is half the view height, not the text baseline, so uneven vertical padding moves
        // the line away from the text's middle.
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
    }
}
