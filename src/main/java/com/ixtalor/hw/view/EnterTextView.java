package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for multi-line rule texts: setMText shows the text line by line as given ("\n").
 */
public class EnterTextView extends TextView {

    public EnterTextView(Context context) {
        super(context);
    }

    public EnterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(String text) {
        setSingleLine(false);
        setText(text);
    }
}
