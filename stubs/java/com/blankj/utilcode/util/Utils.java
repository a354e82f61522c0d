package com.blankj.utilcode.util;

import android.content.Context;

/**
 * Stand-in for blankj utilcode's Utils, written from the app's calls: keeps the application
 * context for the other util classes.
 */
public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("Utils.init(context) was not called");
        }
        return context;
    }
}
