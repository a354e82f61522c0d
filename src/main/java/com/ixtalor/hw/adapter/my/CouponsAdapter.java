/*
 * Supplies three state-pager pages of coupon fragments, each given a "key" string argument:
 * position 0 an AvailableCouponsFragment with "1", position 1 a UsedCouponsFragment with "2",
 * position 2 an ExpiredCouponsFragment with "3". Each fragment is created on its first request,
 * given its arguments at once, and kept in a field, so later requests for that position return the
 * same instance.
 */
package com.ixtalor.hw.adapter.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtalor.hw.fragment.my.AvailableCouponsFragment;
import com.ixtalor.hw.fragment.my.ExpiredCouponsFragment;
import com.ixtalor.hw.fragment.my.UsedCouponsFragment;

public class CouponsAdapter extends FragmentStatePagerAdapter {

    private AvailableCouponsFragment availableCouponsFragment;
    private UsedCouponsFragment usedCouponsFragment;
    private ExpiredCouponsFragment expiredCouponsFragment;

    public CouponsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Arguments are attached right after construction, before the fragment is returned to the
        // pager.
        if (position == 0) {
            if (availableCouponsFragment == null) {
                availableCouponsFragment = new AvailableCouponsFragment();
                Bundle args = new Bundle();
                args.putString("key", "1");
                availableCouponsFragment.setArguments(args);
            }
            return availableCouponsFragment;
        }
        else if(position == 1){
            if (usedCouponsFragment == null) {
                usedCouponsFragment = new UsedCouponsFragment();
                Bundle args = new Bundle();
                args.putString("key", "2");
                usedCouponsFragment.setArguments(args);
            }
            return usedCouponsFragment;
        }
        else if(position == 2){
            if (expiredCouponsFragment == null) {
                expiredCouponsFragment = new ExpiredCouponsFragment();
                Bundle args = new Bundle();
                args.putString("key", "3");
                expiredCouponsFragment.setArguments(args);
            }
            return expiredCouponsFragment;
        }

        // Positions other than 0, 1 and 2 yield null; getCount of 3 keeps the pager within that
        // range.
        return null;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
