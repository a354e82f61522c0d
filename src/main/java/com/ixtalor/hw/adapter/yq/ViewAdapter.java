/*
 * Serves a fixed list of image views as pager pages. instantiateItem returns the view itself,
 * which is why isViewFromObject compares by identity.
 */
package com.ixtalor.hw.adapter.yq;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages over ready-made ImageViews (the screenshot pagers of the detail screens).
 */
public class ViewAdapter extends PagerAdapter {

    private List<ImageView> views;
    private ViewPager viewPager;

    public ViewAdapter(List<ImageView> views, ViewPager viewPager) {
        this.views = views;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        // Adds to the stored pager instead of container. Each view must be free of a parent, or
        // addView throws IllegalStateException.
        viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page's view so it can be added again when the page is revisited.
        viewPager.removeView((View) object);
    }
}
