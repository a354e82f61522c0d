/*
 * A TextView whose line limit switches between three and unlimited. setIsFolded changes the flag
 * and maxLines together, so getIsFolded always matches what is shown.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that is either folded (first three lines) or unfolded (all lines). Starts folded.
 */
public class AutoFoldTextView extends TextView {
    private static final int FOLDED_LINES = 3;
    private boolean isFolded = true;

    public AutoFoldTextView(Context context) {
        this(context, null);
    }

    public AutoFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets maxLines to match the initial isFolded value of true.
        setMaxLines(FOLDED_LINES);
    }

    public boolean getIsFolded() {
        return isFolded;
    }

    public void setIsFolded(boolean folded) {
        isFolded = folded;
        setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
    }
}
