/*
 * Backs a two-page pager of payment screens. getItem creates each page fragment on first request
 * and caches it in a field, so later requests for the same position return the same instance.
 */
package com.ixtalor.hw.adapter.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtalor.hw.fragment.pay.PayPtbFragment;
import com.ixtalor.hw.fragment.pay.PayZheKouFragment;

public class PayAdapter extends FragmentPagerAdapter {

    /**
     * Created lazily by getItem and null until position 0 is first requested.
     */
    private PayPtbFragment   payPtbFragment;
    private PayZheKouFragment payZheKouFragment;


    public PayAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (payPtbFragment != null) {
                    fragment = payPtbFragment;
                } else {
                    payPtbFragment = new PayPtbFragment();
                    fragment = payPtbFragment;
                }
                break;
            case 1:
                if (payZheKouFragment != null) {
                    fragment = payZheKouFragment;
                } else {
                    payZheKouFragment = new PayZheKouFragment();
                    fragment = payZheKouFragment;
                }
                break;
        }
        // Positions other than 0 and 1 return null; getCount keeps the pager within those two.
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
