/*
 * Supplies two state-pager pages: position 0 is a ShouruFragment kept in yueFragment, position 1 a
 * ZhichuFragment kept in shouyiFragment. Each is created on its first request and then reused from
 * its field; any other position returns null, which getCount of 2 keeps the pager from requesting.
 */
package com.ixtalor.hw.adapter.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtalor.hw.fragment.my.ShouruFragment;
import com.ixtalor.hw.fragment.my.ZhichuFragment;

public class CapitalActivityAdapter extends FragmentStatePagerAdapter {

    private ShouruFragment yueFragment;
    private ZhichuFragment shouyiFragment;

    public CapitalActivityAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (yueFragment == null) {
                yueFragment = new ShouruFragment();
            }
            return yueFragment;
        }
        else if(position == 1){
            if (shouyiFragment == null) {
                shouyiFragment = new ZhichuFragment();
            }
            return shouyiFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }



}
