package com.ctetin.expandabletextviewlibrary.app;

/**
 * Stand-in for ExpandableTextView (com.ctetin)'s StatusType, written from the app's calls: whether
 * a text is open or folded.
 */
public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
