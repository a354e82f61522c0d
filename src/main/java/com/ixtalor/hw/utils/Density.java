/*
 * Rescales the application's shared DisplayMetrics so 360dp spans the screen width while keeping
 * the user's font scale. For example, 1080px gives density 3.0 and densityDpi 480, and a 1.1 font
 * ratio yields scaledDensity 3.3.
 */
package com.ixtalor.hw.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按 360dp 的设计宽度改写应用的 density
 */
public class Density {
    private static final float DESIGN_WIDTH_DP = 360f;

    public static void setDensity(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / DESIGN_WIDTH_DP;
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (160 * density);
    }
}
