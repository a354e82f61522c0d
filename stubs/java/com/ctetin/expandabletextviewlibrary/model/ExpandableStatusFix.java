package com.ctetin.expandabletextviewlibrary.model;

import com.ctetin.expandabletextviewlibrary.app.StatusType;

/**
 * Stand-in for ExpandableTextView (com.ctetin)'s ExpandableStatusFix, written from the app's
 * calls: an item that remembers whether its text was opened, so a recycled row shows it the same.
 */
public interface ExpandableStatusFix {
    void setStatus(StatusType status);

    StatusType getStatus();
}
