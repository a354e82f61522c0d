/*
 * Draws a CompoundButton's checked state itself: a pill-shaped track in one of two colours, and a
 * white knob at the right end when checked or the left end otherwise. The default button drawable
 * and background are removed, so only this drawing shows.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch (settings): a rounded track, orange when on and grey when off, with a white knob
 * on the right or left. A tap toggles it (CompoundButton).
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable, so a tap reaches CompoundButton's click handling, which toggles the checked
        // state.
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Prefers 48x28dp, e.g. 144x84 px at density 3.0. resolveSize lets an EXACTLY spec
        // override that size and an AT_MOST spec cap it.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? 0xFFFF6A3C : 0xFFCCCCCC);
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is half the height less 2dp: 84 px high at density 3.0 gives 42 - 6 = 36
        // px, leaving a 6 px ring of track. The knob's centre sits h/2 in from its end.
        float r = h / 2 - 2 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(isChecked() ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
