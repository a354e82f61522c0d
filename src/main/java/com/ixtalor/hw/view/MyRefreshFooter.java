/*
 * Text-only load-more footer for SmartRefreshLayout. The layout calls onPulling, onStart and
 * onFinish as a pull goes on, and each sets the label for that stage. getView hands the layout
 * this TextView itself.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Load-more footer of the SmartRefreshLayout lists: tells the user what the pull up does now.
 */
public class MyRefreshFooter extends TextView implements RefreshFooter {

    public MyRefreshFooter(Context context) {
        this(context, null);
    }

    public MyRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Grey, 13sp, centred text with 16dp of top and bottom padding, e.g. 48 px each at density
        // 3.0.
        setTextColor(0xFF999999);
        setTextSize(13);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean overTrigger) {
        // overTrigger is true once releasing would start a load, so the label switches from the
        // pull prompt to the release prompt.
        setText(overTrigger ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onStart(RefreshLayout layout) {
        setText("正在加载...");
    }

    @Override
    public void onFinish(RefreshLayout layout) {
        setText("加载完成");
    }
}
