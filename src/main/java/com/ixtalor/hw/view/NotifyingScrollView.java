/*
 * Forwards each scroll-offset change of a plain ScrollView to one optional listener, after the
 * base handling. The listener gets the view and its new and old horizontal and vertical offsets.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to a listener.
 */
public class NotifyingScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void OnScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }

    /**
     * A single listener; a later setOnScrollChangedListener replaces it, and null stops the
     * reports.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public NotifyingScrollView(Context context) {
        super(context);
    }

    public NotifyingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener the view behaves as a plain ScrollView.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.OnScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
