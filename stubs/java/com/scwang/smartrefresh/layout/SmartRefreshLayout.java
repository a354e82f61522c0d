/*
 * Moves the content, header and footer together by setting each child's translationY to half the
 * finger's travel, and calls the listener once the drag is released past the header's or footer's
 * height. Unlike the library, every move is an instant jump with no animation, including the
 * return after finishRefresh and finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x, written from the app's calls: a container of one content
 * view. Pulled down while the content is at its top it shows the header and, let go past the
 * header's height, calls the refresh listener; pulled up at the content's end it does the same
 * with the footer and the load-more listener. finishRefresh / finishLoadMore put it back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private int offset;        // > 0: header pulled in, < 0: footer pulled in
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(RefreshHeader newHeader) {
        header = (RefreshHeader) replace(header, newHeader);
    }

    public void setRefreshFooter(RefreshFooter newFooter) {
        footer = (RefreshFooter) replace(footer, newFooter);
    }

    private RefreshInternal replace(RefreshInternal old, RefreshInternal now) {
        if (old != null) {
            removeView(old.getView());
        }
        if (now != null) {
            addView(now.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return now;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            header.onFinish(this);
            moveTo(0);
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            footer.onFinish(this);
            moveTo(0);
        }
    }

    private View content() {
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount() && content == null; i++) {
                View child = getChildAt(i);
                if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                    content = child;
                }
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View c = content();
        int w = 0, h = 0;
        if (c != null && c.getVisibility() != GONE) {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            w = c.getMeasuredWidth();
            h = c.getMeasuredHeight();
        }
        w = resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        h = resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int childWidth = MeasureSpec.makeMeasureSpec(w - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != c && child.getVisibility() != GONE) {
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int bottom = top;
        View c = content();
        if (c != null) {
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            bottom = top + c.getMeasuredHeight();
        }
        if (header != null) {
            View v = header.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (footer != null) {
            View v = footer.getView();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
    }

    /** Shifts the content and the header / footer by off pixels. */
    private void moveTo(int off) {
        offset = off;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(off);
        }
    }

    /** Whether the content can still scroll: its lists, recycler and scroll views decide, not their rows. */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView || v instanceof WebView) {
            return v.canScrollVertically(direction);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean canPullDown() {
        // With no header set, pull-down never starts here, whereas the library adds its default
        // header in that case.
        return enableRefresh && header != null && content() != null && !canScroll(content, -1);
    }

    private boolean canPullUp() {
        return enableLoadMore && footer != null && content() != null && !canScroll(content, 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                int off = (int) ((ev.getY() - downY) / 2);
                if (off > 0 && canPullDown()) {
                    moveTo(off);
                    header.onPulling(off >= header.getView().getHeight());
                } else if (off < 0 && canPullUp()) {
                    moveTo(off);
                    footer.onPulling(-off >= footer.getView().getHeight());
                } else {
                    moveTo(0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset > 0 && offset >= header.getView().getHeight()) {
                    startRefresh();
                } else if (offset < 0 && -offset >= footer.getView().getHeight()) {
                    startLoadMore();
                } else {
                    moveTo(0);
                }
                return true;
        }
        return false;
    }

    private void startRefresh() {
        state = REFRESHING;
        moveTo(header.getView().getHeight());
        header.onStart(this);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        moveTo(-footer.getView().getHeight());
        footer.onStart(this);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }
}
