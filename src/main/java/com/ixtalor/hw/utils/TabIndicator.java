/*
 * An abstract GradientDrawable base that only adds width, gravity and corner-radius fields for
 * subclasses to use; nothing here reads them.
 */
package com.ixtalor.hw.utils;

import android.graphics.drawable.GradientDrawable;

public abstract class TabIndicator extends GradientDrawable {
    //指示器宽度
    protected int mIndicatorWidth;
    //指定位置
    protected int mIndicatorGravity;
    //圆角大小
    protected float mIndicatorCorners;
}
