/*
 * Sizes and spaces cards in a horizontal RecyclerView. Create-time width takes 60dp off the
 * parent, and bind-time padding plus edge margins center the first and last cards.
 */
package com.ixtalor.hw.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 横向卡片列表：卡片宽度留出两侧露出的邻卡，首尾卡片加边距以便居中
 */
public class CardAdapterHelper {
    /** 卡片两侧间距（dp） */
    private static final int PAGE_PADDING = 15;
    /** 露出的邻卡宽度（dp） */
    private static final int SHOW_LEFT_CARD_WIDTH = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        // Before layout the parent width is 0, so the screen width stands in.
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = width - Utils.dipToPx(parent.getContext(), 2 * (PAGE_PADDING + SHOW_LEFT_CARD_WIDTH));
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = Utils.dipToPx(itemView.getContext(), PAGE_PADDING);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + Utils.dipToPx(itemView.getContext(), SHOW_LEFT_CARD_WIDTH);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Edge margins are 30dp. On a 360dp list the first card spans 30 + 300 + 30 = 360, so it
        // sits centered. A single item gets both margins.
        lp.leftMargin = position == 0 ? edge : 0;
        lp.rightMargin = position == itemCount - 1 ? edge : 0;
        itemView.setLayoutParams(lp);
    }
}
