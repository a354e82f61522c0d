/*
 * Builds SpannableStrings that restyle the characters [start, end) of a text, and puts a drawable
 * above a TextView's text. A range outside the text makes setSpan throw IndexOutOfBoundsException.
 */
package com.ixtalor.hw.utils.zhengli;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 文字局部样式
 */
public class MyTextUtils {

    /**
     * [start, end) 换颜色并缩小
     */
    public static SpannableString setTextSizeAndColor(String text, int color, int start, int end) {
        SpannableString span = setTextColor(text, color, start, end);
        // Adds the 0.8 size on top of setTextColor's colour span, so both apply to the same range.
        span.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static SpannableString setTextColor(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * [start, end) 缩小
     */
    public static CharSequence setTextSize(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // 0.6 scales the range to 60% of the TextView's text size, so 20 px text becomes 12 px.
        span.setSpan(new RelativeSizeSpan(0.6f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static void setTextDrawableTop(Drawable drawable, TextView textView) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; otherwise it may draw nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
