package com.stx.xhb.xbanner;

import android.os.SystemClock;
import android.view.View;

/**
 * Stand-in for XBanner's OnDoubleClickListener, written from the app's calls: a click listener
 * that passes on a click only if this listener's previous one was at least a second ago.
 */
public abstract class OnDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClick = -MIN_INTERVAL;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }
}
