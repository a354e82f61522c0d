/*
 * Pairs fragments with tab titles by index. The page count comes from fragments alone, so titles
 * needs at least as many entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
 */
package com.ixtalor.hw.adapter.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单页卡：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个（TabLayout 由此取标题）。
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager does not yet hold a
        // fragment for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
