/*
 * Gives a View a background Drawable that tiles the given text across it, rotated −30°, in faint
 * translucent black at 13 scaled pixels.
 */
package com.ixtalor.hw.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 水印：把文字斜着平铺成 View 的背景
 */
public class WaterMarkTextUtil {

    public void setWaterMarkTextBg(View view, Context context, String text) {
        // scaledDensity makes the 13-unit text size follow the user's font scale.
        view.setBackground(new WaterMarkDrawable(text, context.getResources().getDisplayMetrics().scaledDensity));
    }

    private static class WaterMarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String text;

        WaterMarkDrawable(String text, float scaledDensity) {
            this.text = text;
            // Alpha 0x1A is about 10% opacity, so the text stays faint over the content.
            paint.setColor(0x1A000000);
            paint.setTextSize(13 * scaledDensity);
        }

        @Override
        public void draw(Canvas canvas) {
            int width = getBounds().width();
            int height = getBounds().height();
            float textWidth = paint.measureText(text);
            float step = paint.getTextSize() * 4;
            canvas.save();
            // Rotating about the centre moves the grid away from the corners, so the loops start
            // at −width/−height and run to twice the size to keep the corners covered.
            canvas.rotate(-30, width / 2f, height / 2f);
            for (float y = -height; y < height * 2; y += step) {
                // Rows are four text sizes apart and each copy is followed by the same gap: at a
                // 13 px text size the step is 52, so a 100 px word repeats every 152 px.
                for (float x = -width; x < width * 2; x += textWidth + step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
