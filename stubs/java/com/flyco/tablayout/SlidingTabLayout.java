package com.flyco.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (support ViewPager), written from the app's
 * calls: one title tab per page of the ViewPager, an indicator line under the current tab, a tap
 * on a tab turns the pager to it and tells the OnTabSelectListener.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int current;
    private float marginLeft, marginRight, marginBottom;
    private boolean widthEqualTitle;
    private boolean spaceEqual;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only goes to the superclass, so tl_ attributes set in XML, such as the
     * indicator color and margins, have no effect here, unlike FlycoTabLayout, which reads them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        indicatorPaint.setColor(0xff4b6a87);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        // Each call adds another page listener and keeps the earlier ones, so calling setViewPager
        // twice leaves two listeners; FlycoTabLayout removes its own listener before adding it
        // again.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        tabs.removeAllViews();
        // A null pager or pager adapter fails with a NullPointerException here, where
        // FlycoTabLayout checks both and throws an IllegalStateException.
        PagerAdapter adapter = vp.getAdapter();
        int pad = (int) (20 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xff333333, 0xff999999}));
            title.setPadding(pad, 0, pad, 0);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            tabs.addView(title, spaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(vp.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    public TextView getTitleView(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /** Margins of the indicator line, in dp (the line sits at the bottom: a top margin moves nothing). */
    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        marginLeft = left * density;
        marginRight = right * density;
        marginBottom = bottom * density;
        invalidate();
    }

    /** Whether the indicator is as wide as the tab's title text rather than the whole tab. */
    public void setIndicatorWidthEqualTitle(boolean equal) {
        widthEqualTitle = equal;
        invalidate();
    }

    /** Whether the tabs share the width equally. */
    public void setTabSpaceEqual(boolean equal) {
        spaceEqual = equal;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setLayoutParams(equal
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextView tab = getTitleView(current);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        if (widthEqualTitle) {
            float text = tab.getPaint().measureText(tab.getText().toString());
            left += (tab.getWidth() - text) / 2;
            right = left + text;
        }
        float bottom = getHeight() - marginBottom;
        canvas.drawRect(left + marginLeft, bottom - 2 * density, right - marginRight, bottom, indicatorPaint);
    }
}
