package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout, written from the app's calls: a
 * frame around a RecyclerView with a GroupedRecyclerViewAdapter that, when sticky, keeps the
 * header of the group at the top of the list pinned over it, pushed up by the next group's header.
 */
public class StickyHeaderLayout extends FrameLayout {
    private RecyclerView recyclerView;
    private FrameLayout stickyBox;
    private RecyclerView.Adapter<?> headerAdapter;
    private BaseViewHolder header;
    private boolean sticky = true;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && recyclerView == null; i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
            }
        }
        if (recyclerView != null) {
            stickyBox = new FrameLayout(getContext());
            addView(stickyBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    update();
                }
            });
        }
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
        if (stickyBox != null) {
            update();
        }
    }

    private void update() {
        RecyclerView.Adapter<?> a = recyclerView.getAdapter();
        View first = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0) : null;
        int position = first == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(first);
        if (!sticky || !(a instanceof GroupedRecyclerViewAdapter) || position == RecyclerView.NO_POSITION) {
            stickyBox.setVisibility(GONE);
            return;
        }
        GroupedRecyclerViewAdapter adapter = (GroupedRecyclerViewAdapter) a;
        int group = adapter.getGroupPositionForPosition(position);
        if (group < 0 || !adapter.hasHeader(group)) {
            stickyBox.setVisibility(GONE);
            return;
        }
        if (header == null || headerAdapter != adapter) {
            stickyBox.removeAllViews();
            header = adapter.onCreateViewHolder(stickyBox, GroupedRecyclerViewAdapter.TYPE_HEADER);
            headerAdapter = adapter;
            stickyBox.addView(header.itemView);
        }
        adapter.onBindHeaderViewHolder(header, group);
        stickyBox.setVisibility(VISIBLE);
        float offset = 0;
        for (int i = 1; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int p = recyclerView.getChildAdapterPosition(child);
            if (p != RecyclerView.NO_POSITION && adapter.getItemViewType(p) == GroupedRecyclerViewAdapter.TYPE_HEADER) {
                offset = Math.min(0, child.getTop() - stickyBox.getHeight());
                break;
            }
        }
        stickyBox.setTranslationY(offset);
    }
}
