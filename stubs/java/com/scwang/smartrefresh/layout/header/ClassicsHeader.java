/*
 * Builds the arrow, the ring and the two text lines in code, and switches between the pull,
 * release and refreshing texts as the layout calls onPulling, onStart and onFinish. Unlike the
 * library's header, the arrow flips at once instead of turning, the ring does not spin, and
 * onFinish goes straight back to the pull text without showing a finished message.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for SmartRefreshLayout 1.x's ClassicsHeader, written from the app's calls: an arrow, a
 * progress ring, a state line and a "last updated" line (ids srl_classics_*), on a background
 * that setPrimaryColor sets.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView arrow;
    private final ImageView progress;
    private final TextView title;
    private final TextView update;

    public ClassicsHeader(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * dp));
        int icon = (int) (20 * dp);
        FrameLayout icons = new FrameLayout(context);
        arrow = new ImageView(context);
        arrow.setId(R.id.srl_classics_arrow);
        arrow.setImageDrawable(new ArrowDrawable());
        progress = new ImageView(context);
        progress.setId(R.id.srl_classics_progress);
        progress.setImageDrawable(new RingDrawable());
        progress.setVisibility(GONE);
        icons.addView(arrow, new FrameLayout.LayoutParams(icon, icon));
        icons.addView(progress, new FrameLayout.LayoutParams(icon, icon));
        LayoutParams iconParams = new LayoutParams(icon, icon);
        iconParams.rightMargin = (int) (12 * dp);
        addView(icons, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        title = new TextView(context);
        title.setId(R.id.srl_classics_title);
        title.setTextSize(16);
        title.setTextColor(0xff666666);
        update = new TextView(context);
        update.setId(R.id.srl_classics_update);
        update.setTextSize(12);
        update.setTextColor(0xff7c7c7c);
        texts.addView(title);
        texts.addView(update);
        addView(texts);
        onPulling(false);
        update.setText("上次更新 " + now());
    }

    private static String now() {
        return new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date());
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean overTrigger) {
        title.setText(overTrigger ? "释放立即刷新" : "下拉可以刷新");
        arrow.setRotation(overTrigger ? 180 : 0);
    }

    @Override
    public void onStart(RefreshLayout layout) {
        title.setText("正在刷新...");
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(RefreshLayout layout) {
        update.setText("上次更新 " + now());
        progress.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        onPulling(false);
    }

    /** A downward arrow. */
    private static class ArrowDrawable extends PaintDrawable {
        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width(), h = b.height(), cx = b.left + w / 2;
            mPaint.setStrokeWidth(w / 10);
            canvas.drawLine(cx, b.top + h / 10, cx, b.bottom - h / 10, mPaint);
            canvas.drawLine(cx, b.bottom - h / 10, b.left + w / 4, b.top + h / 2, mPaint);
            canvas.drawLine(cx, b.bottom - h / 10, b.right - w / 4, b.top + h / 2, mPaint);
        }
    }

    /** A three-quarter ring. */
    private static class RingDrawable extends PaintDrawable {
        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float pad = b.width() / 8f;
            mPaint.setStrokeWidth(b.width() / 10f);
            canvas.drawArc(new RectF(b.left + pad, b.top + pad, b.right - pad, b.bottom - pad), 0, 270, false, mPaint);
        }
    }
}
