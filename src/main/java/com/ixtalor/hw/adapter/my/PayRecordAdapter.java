/*
 * Backs a one-page pager of payment records on a state-saving pager adapter. The record fragment
 * is created on first request and cached, so repeat getItem calls return the same instance.
 */
package com.ixtalor.hw.adapter.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtalor.hw.fragment.pay.DjqPayRecordFragment;
import com.ixtalor.hw.fragment.pay.PayRecordFragment;

public class PayRecordAdapter extends FragmentStatePagerAdapter {

    private PayRecordFragment    payRecordFragment;
    private DjqPayRecordFragment djqPayRecordFragment;

    public PayRecordAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // With a count of 1 the pager asks only for position 0, the only case that builds a
        // fragment; any other position yields null.
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                if (payRecordFragment != null) {
                    fragment = payRecordFragment;
                } else {
                    payRecordFragment = new PayRecordFragment();
                    fragment = payRecordFragment;
                }
                break;
            default:
        }
        return fragment;
    }
}
