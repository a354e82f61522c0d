/*
 * Supplies three pages to a ViewPager, creating each fragment only on its first request and
 * keeping it in a field, so the same instance is returned afterwards and can be fetched through
 * the getters.
 */
package com.ixtalor.hw.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtalor.hw.activity.home.HomeFrament;
import com.ixtalor.hw.activity.my.MyFragment;
import com.ixtalor.hw.activity.yq.YqFrament;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private HomeFrament homeFragment;
    private YqFrament yqFragment;
    private MyFragment myFragment;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to HomeFrament, YqFrament and MyFragment; any other position
        // returns null, and a getCount of 3 keeps the pager within that range.
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFrament();
                }
                return homeFragment;

            case 1:
                if (yqFragment == null) {
                    yqFragment = new YqFrament();
                }
                return yqFragment;

            case 2:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                return myFragment;


            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * Each of the three getters returns null until the pager has requested that page at least
     * once.
     */
    public HomeFrament getHomeFragment() {
        return homeFragment;
    }

    public YqFrament getYqFrament() {
        return yqFragment;
    }

    public MyFragment getMyFragment() {
        return myFragment;
    }
}
