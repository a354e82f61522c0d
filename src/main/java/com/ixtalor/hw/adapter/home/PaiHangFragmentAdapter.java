/*
 * Supplies the four ranking pages of a pager, each a PaiHangFragment whose "key" argument is its
 * position plus one. Each fragment is created on first request and kept in a field, so later calls
 * for the same position return the same instance.
 */
package com.ixtalor.hw.adapter.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PaiHangFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Position 0 maps to newsFragment, 1 to tuijianFragment, 2 to btFragment with key "3", and 3
     * to downFragment with key "4".
     */
    private PaiHangFragment newsFragment,tuijianFragment, downFragment, btFragment;

    public PaiHangFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        if(position == 0) {
            if(newsFragment != null) {
                return newsFragment;
            }
            newsFragment = new PaiHangFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", "1");
            newsFragment.setArguments(bundle);
            return newsFragment;
        } else if(position == 1) {
            if(tuijianFragment != null) {
                return tuijianFragment;
            }
            tuijianFragment = new PaiHangFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", "2");
            tuijianFragment.setArguments(bundle);
            return tuijianFragment;
        }else if(position == 2) {
            if(btFragment != null) {
                return btFragment;
            }
            btFragment = new PaiHangFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", "3");
            btFragment.setArguments(bundle);
            return btFragment;
        }else if(position == 3) {
            if(downFragment != null) {
                return downFragment;
            }
            downFragment = new PaiHangFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key", "4");
            downFragment.setArguments(bundle);
            return downFragment;
        }
        // Positions outside 0 to 3 return null; getCount keeps the pager within that range.
        return null;
    }
    @Override
    public int getCount() {

        return 4;
    }

}
