package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * List row that can be slid open; the gift list only keeps a reference to the last opened one.
 */
public class SwipeItemView extends LinearLayout {

    public SwipeItemView(Context context) {
        super(context);
    }

    public SwipeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
