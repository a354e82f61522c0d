package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout, written from the app's calls: the layout
 * as handed to the refresh / load-more listeners (they call nothing on it).
 */
public interface RefreshLayout {
}
