/*
 * This stub keeps only the show-and-advance path. The library's Controller also offers jumping to
 * a page, going back, resetting a label and playing page animations, none of which exist here.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Stand-in for NewbieGuide's Controller, written from the app's calls: shows a guide's pages one
 * after another as a dim layer over the activity's window with holes at the highlighted views and
 * the page's layout on top; the page's click ids (or, if everywhere-cancelable, any tap) go on to
 * the next page, and after the last one the layer is removed. A guide whose label was shown before
 * is not shown again unless alwaysShow.
 */
public class Controller {
    private final Builder builder;
    private GuideLayer layer;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        SharedPreferences prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (builder.pages.isEmpty() || (!builder.alwaysShow && prefs.getBoolean(builder.label, false))) {
            return;
        }
        // This stub records a plain seen flag per label. The library counts the shows and compares
        // them with the builder's show count, which is one by default.
        prefs.edit().putBoolean(builder.label, true).apply();
        layer = new GuideLayer(builder.activity);
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        layer.showPage(builder.pages.get(0));
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    private void next() {
        if (++index < builder.pages.size()) {
            layer.showPage(builder.pages.get(index));
        } else {
            remove();
        }
    }

    public void remove() {
        if (layer == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }

    private class GuideLayer extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;

        GuideLayer(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void showPage(GuidePage guidePage) {
            page = guidePage;
            removeAllViews();
            if (page.layoutResId != 0) {
                View content = LayoutInflater.from(getContext()).inflate(page.layoutResId, this, false);
                addView(content);
                for (int id : page.clickIds) {
                    View v = content.findViewById(id);
                    if (v != null) {
                        v.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                next();
                            }
                        });
                    }
                }
            }
            invalidate();
        }

        /** The highlight's area in this layer's coordinates. */
        private RectF rectOf(HighLight h) {
            int[] target = new int[2], self = new int[2];
            h.view.getLocationInWindow(target);
            getLocationInWindow(self);
            float left = target[0] - self[0] - h.padding, top = target[1] - self[1] - h.padding;
            return new RectF(left, top, left + h.view.getWidth() + 2 * h.padding, top + h.view.getHeight() + 2 * h.padding);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Every page gets this one dim colour. In the library it is only the default, and a
            // page's own background colour overrides it.
            canvas.drawColor(0xb2000000);
            for (HighLight h : page.highLights) {
                RectF r = rectOf(h);
                if (h.shape == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2 + h.round, clear);
                } else {
                    canvas.drawRoundRect(r, h.round, h.round, clear);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (HighLight h : page.highLights) {
                    if (h.options != null && h.options.onClickListener != null
                            && rectOf(h).contains(event.getX(), event.getY())) {
                        h.options.onClickListener.onClick(h.view);
                        return true;
                    }
                }
                if (page.everywhereCancelable) {
                    next();
                }
            }
            return true;   // the layer takes every touch: nothing below it is reachable
        }
    }
}
