/*
 * Makes a horizontal RecyclerView snap one page at a time and shrinks off-center cards vertically.
 * It rescales on every scroll and once after first layout at the stored start position.
 */
package com.ixtalor.hw.utils;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向卡片列表：一次滑一张，居中的卡片正常大小，两侧的缩小
 */
public class CardScaleHelper {
    private static final float SCALE = 0.9f;
    private int currentItemPos;

    /**
     * Takes effect only if set before the runnable posted by attachToRecyclerView runs.
     */
    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleChildren(rv);
            }
        });
        // Posting waits until the list has laid out, so children have widths to measure.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(currentItemPos);
                scaleChildren(recyclerView);
            }
        });
    }

    private void scaleChildren(RecyclerView recyclerView) {
        float center = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getWidth() == 0) {
                continue;
            }
            // Offset is the child's center distance from the list center in child widths, capped
            // at 1. Centered gives scaleY 1.0, half a width off gives 0.95, and one width or more
            // gives 0.9.
            float offset = Math.min(1f, Math.abs((child.getLeft() + child.getRight()) / 2f - center) / child.getWidth());
            child.setScaleY(1f - (1f - SCALE) * offset);
        }
    }
}
