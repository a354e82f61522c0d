package com.ixtalor.hw.view.tablayout;

/**
 * What VerticalTabLayout shows: how many tabs and the title of each.
 */
public interface TabAdapter {
    int getCount();

    String getTitle(int position);
}
