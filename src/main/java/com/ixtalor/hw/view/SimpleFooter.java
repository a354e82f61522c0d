/*
 * Footer label for SpringView. SpringView calls onState while the footer is pulled, pulled past
 * its limit and loading, and the constructor starts it in the pull state.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Pull-up footer of SpringView: tells the user what the pull does now.
 */
public class SimpleFooter extends TextView {

    public SimpleFooter(Context context) {
        this(context, null);
    }

    public SimpleFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setTextSize(13);
        onState(SpringView.STATE_PULL);
    }

    /**
     * Any state other than loading or release, including unknown values, shows the pull prompt.
     */
    void onState(int state) {
        if (state == SpringView.STATE_LOADING) {
            setText("正在加载...");
        } else if (state == SpringView.STATE_RELEASE) {
            setText("松开加载更多");
        } else {
            setText("上拉加载更多");
        }
    }
}
