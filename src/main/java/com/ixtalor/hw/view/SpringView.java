/*
 * Frame layout that adds pull-down refresh and pull-up load-more to its first child.
 * onInterceptTouchEvent takes over a vertical drag once it passes the touch slop and the content
 * cannot scroll further that way. onTouchEvent then follows the finger at half its distance and
 * updates the label. On release it either holds at the limit and calls the listener, or springs
 * back. While loading, no new pull starts until onFinishFreshAndLoad(). move() alone positions
 * content, header and footer from the shared offset.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull-to-refresh / pull-to-load-more container around one content view (a list). Pulling the
 * content down past its top shows the header and, released far enough, calls
 * OnFreshListener.onRefresh(); pulling it up past its end shows the footer and calls onLoadmore().
 * onFinishFreshAndLoad() hides both again. FOLLOW moves the content with the pull.
 */
public class SpringView extends FrameLayout {
    /**
     * States passed to SimpleHeader/SimpleFooter.onState: still pulling, pulled past the limit so
     * that releasing triggers, and triggered.
     */
    static final int STATE_PULL = 0;
    static final int STATE_RELEASE = 1;
    static final int STATE_LOADING = 2;

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * OVERLAP leaves the content in place and slides only the header and footer over it.
     */
    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private SimpleHeader header;
    private SimpleFooter footer;
    private View content;
    /**
     * Header and footer height, and the trigger distance: 60dp in pixels, e.g. 180 px at density
     * 3.0.
     */
    private final int limit;
    private final int touchSlop;
    private float downY;
    /**
     * Current pull distance in pixels: positive shows the header, negative the footer, 0 at rest.
     */
    private float offset;
    /**
     * 1 while the header is pulled, -1 while the footer is pulled, 0 otherwise.
     */
    private int dragging;
    /**
     * True from a triggered refresh or load until onFinishFreshAndLoad(); while true, no new pull
     * starts.
     */
    private boolean loading;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        limit = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // content is set only here, so a SpringView built in code without inflation never
            // intercepts touches.
            content = getChildAt(0);
        }
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(SimpleHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        // The header is limit tall and placed at the top. move(offset) keeps it hidden above the
        // top edge at rest, with translation -limit at offset 0.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, limit, Gravity.TOP));
        move(offset);
    }

    public void setFooter(SimpleFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        // The footer is limit tall and placed at the bottom, with translation +limit at offset 0,
        // just below the bottom edge.
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, limit, Gravity.BOTTOM));
        move(offset);
    }

    /**
     * The owner must call this after onRefresh or onLoadmore. Until then loading stays true and
     * the view stays held at plus or minus limit.
     */
    public void onFinishFreshAndLoad() {
        loading = false;
        dragging = 0;
        move(0);
        if (header != null) {
            header.onState(STATE_PULL);
        }
        if (footer != null) {
            footer.onState(STATE_PULL);
        }
    }

    private void move(float y) {
        offset = y;
        if (content != null && type == Type.FOLLOW) {
            content.setTranslationY(y);
        }
        if (header != null) {
            // The header slides down with a positive offset: at offset 0 it sits at -limit
            // (hidden), at offset limit it sits at 0 (fully shown). Negative offsets keep it
            // hidden.
            header.setTranslationY(Math.max(y, 0) - limit);
        }
        if (footer != null) {
            // Mirrors the header: at offset -limit the footer sits at 0 and is fully shown.
            footer.setTranslationY(limit + Math.min(y, 0));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY anchors both the slop check here and the pull distance in onTouchEvent.
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // canScrollVertically(-1) is false when the content is at its top, so a downward
                // drag there becomes a header pull. With a slop of 24 px, a 30 px move down at the
                // top starts one.
                if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
                    dragging = -1;
                }
                // Returning true takes the gesture from the content, and the rest of its events go
                // to onTouchEvent.
                return dragging != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that are not part of a pull get the plain FrameLayout handling.
        if (dragging == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, clamped to the pull's direction. With limit 180, a 150
                // px move down gives offset 75 and keeps the pull state; 360 px gives 180 and
                // switches to release.
                float y = (ev.getY() - downY) / 2;
                move(dragging == 1 ? Math.max(y, 0) : Math.min(y, 0));
                int state = Math.abs(offset) >= limit ? STATE_RELEASE : STATE_PULL;
                if (dragging == 1) {
                    header.onState(state);
                } else {
                    footer.onState(state);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL counts as a release. At or past the limit with a listener set, the view
                // holds at exactly plus or minus limit, shows loading and notifies; otherwise it
                // springs back to 0. Without a listener a pull never triggers.
                if (Math.abs(offset) >= limit && listener != null) {
                    // Set before the callback, so an onFinishFreshAndLoad() called inside the
                    // callback still leaves loading false.
                    loading = true;
                    if (dragging == 1) {
                        move(limit);
                        header.onState(STATE_LOADING);
                        listener.onRefresh();
                    } else {
                        move(-limit);
                        footer.onState(STATE_LOADING);
                        listener.onLoadmore();
                    }
                } else {
                    move(0);
                }
                dragging = 0;
                break;
        }
        // Consumes every event of a pull, including those that change nothing.
        return true;
    }
}
