package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x, written from the app's calls: what the layout tells a
 * header or footer. Only getView() must be written; the state calls are optional.
 */
public interface RefreshInternal {
    /** The view the layout shows above (header) or below (footer) its content. */
    View getView();

    /** The user is pulling; overTrigger says whether letting go now starts the refresh / load. */
    default void onPulling(boolean overTrigger) {
    }

    /** The refresh / load-more has started (its listener is being called). */
    default void onStart(RefreshLayout layout) {
    }

    /** finishRefresh() / finishLoadMore() was called. */
    default void onFinish(RefreshLayout layout) {
    }
}
