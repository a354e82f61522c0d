/*
 * Header label for SpringView. SpringView calls onState while the header is pulled, pulled past
 * its limit and refreshing, and the constructor starts it in the pull state.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Pull-down header of SpringView: tells the user what the pull does now.
 */
public class SimpleHeader extends TextView {

    public SimpleHeader(Context context) {
        this(context, null);
    }

    public SimpleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF999999);
        setTextSize(13);
        onState(SpringView.STATE_PULL);
    }

    /**
     * Any state other than loading or release, including unknown values, shows the pull-down
     * prompt.
     */
    void onState(int state) {
        if (state == SpringView.STATE_LOADING) {
            setText("正在刷新...");
        } else if (state == SpringView.STATE_RELEASE) {
            setText("松开刷新");
        } else {
            setText("下拉刷新");
        }
    }
}
