/*
 * Fills the lower half of the view with two translucent white sine waves, the second a quarter
 * period ahead of the first, plus an optional rectangular border. Changing waveShiftRatio by 1
 * moves the waves one full period across the width, so repeating 0 to 1 gives seamless motion.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two light sine waves filling the view from the water level down (the header of the log-in and
 * "my" screens). WaveHelper moves them through waveShiftRatio.
 */
public class WaveView extends View {
    /**
     * Fractions of the view height: a 200 px view gets its mean level at 100 px, with crests and
     * troughs 10 px above and below it.
     */
    private static final float AMPLITUDE_RATIO = 0.05f;
    private static final float WATER_LEVEL_RATIO = 0.5f;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float waveShiftRatio;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paint's stroke width starts at 0, so no border is drawn until setBorder gives a positive
        // width.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    /**
     * The getter and setter form the property WaveHelper animates by name, so renaming them stops
     * the animation; the setter invalidates so each frame redraws.
     */
    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Skips drawing before layout; with w of 0 the x / w in drawWave would not be a number.
        if (w == 0 || h == 0) {
            return;
        }
        drawWave(canvas, w, h, waveShiftRatio, 0x33FFFFFF);
        drawWave(canvas, w, h, waveShiftRatio + 0.25f, 0x55FFFFFF);
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRect(0, 0, w, h, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        path.reset();
        float level = h * WATER_LEVEL_RATIO;
        float amplitude = h * AMPLITUDE_RATIO;
        // The path starts at the bottom-left corner, follows the curve and returns along the
        // bottom edge, so the filled area lies below the wave.
        path.moveTo(0, h);
        // Samples every 4 px. When w is not a multiple of 4, e.g. w = 10 samples 0, 4 and 8, the
        // final lineTo(w, h) closes the path from the last sample.
        for (int x = 0; x <= w; x += 4) {
            // x / w spans one period across the width. With shift 0.25 the sine at x = 0 is
            // sin(π/2) = 1, so the curve starts at level + amplitude, below the mean line because
            // y grows downward.
            double angle = 2 * Math.PI * ((double) x / w + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        wavePaint.setColor(color);
        canvas.drawPath(path, wavePaint);
    }
}
