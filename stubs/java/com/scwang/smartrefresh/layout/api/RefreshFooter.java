package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshFooter, written from the app's calls: the view
 * shown while pulling up to load more.
 */
public interface RefreshFooter extends RefreshInternal {
}
