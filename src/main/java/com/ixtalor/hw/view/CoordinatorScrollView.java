/*
 * Passes every scroll-position change of a NestedScrollView on to one optional listener, after the
 * base class has handled it. The listener gets the view itself and the new and old horizontal and
 * vertical offsets.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports each scroll change to a listener (the home tab's back-to-top).
 */
public class CoordinatorScrollView extends NestedScrollView {

    public interface OnScrollChangedListener {
        void OnScrollChanged(NestedScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is held; setting another replaces it, and null turns reporting off.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public CoordinatorScrollView(Context context) {
        super(context);
    }

    public CoordinatorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener the view scrolls exactly like a plain NestedScrollView.
        if (onScrollChangedListener != null) {
            onScrollChangedListener.OnScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
