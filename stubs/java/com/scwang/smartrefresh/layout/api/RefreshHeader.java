package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshHeader, written from the app's calls: the view
 * shown while pulling down to refresh.
 */
public interface RefreshHeader extends RefreshInternal {
}
