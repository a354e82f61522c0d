package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

/**
 * Stand-in for ExpandableTextView (com.ctetin), written from the app's calls: the folding text of
 * the cn.carbs stand-in, bound to an item that keeps its open / folded state.
 */
public class ExpandableTextView extends cn.carbs.android.expandabletextview.library.ExpandableTextView {
    private ExpandableStatusFix model;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The item whose state this view shows and updates. */
    public void bind(ExpandableStatusFix model) {
        this.model = model;
    }

    public void setContent(String content) {
        setExpanded(model != null && model.getStatus() == StatusType.STATUS_EXPAND);
        setText(content);
    }

    @Override
    protected void onToggled(boolean expanded) {
        if (model != null) {
            model.setStatus(expanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
        }
    }
}
