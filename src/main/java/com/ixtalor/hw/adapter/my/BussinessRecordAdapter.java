/*
 * Supplies the four pages of a FragmentPagerAdapter, each a BussinessRecordFragment that receives
 * a "business_order_type" string argument. Positions 0, 1, 2 and 3 map to the strings "0", "1",
 * "2" and "3" respectively. Each page's fragment is built on its first request and kept in a
 * field, so later getItem calls for the same position return that same instance with its arguments
 * already set.
 */
package com.ixtalor.hw.adapter.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtalor.hw.fragment.my.BussinessRecordFragment;

public class BussinessRecordAdapter extends FragmentPagerAdapter {


    /**
     * Field names do not follow page order: position 1 is stored in waitbussinessRecordFragment, 2
     * in finishbussinessRecordFragment and 3 in refundbussinessRecordFragment.
     */
    private BussinessRecordFragment allbussinessRecordFragment;
    private BussinessRecordFragment refundbussinessRecordFragment;
    private BussinessRecordFragment waitbussinessRecordFragment;
    private BussinessRecordFragment finishbussinessRecordFragment;
    public BussinessRecordAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Arguments are set right after construction, before the fragment is handed to the pager.
        if (position == 0) {
            if (allbussinessRecordFragment == null) {
                allbussinessRecordFragment = new BussinessRecordFragment();
                Bundle args = new Bundle();
                args.putString("business_order_type","0");
                allbussinessRecordFragment.setArguments(args);
            }
            return allbussinessRecordFragment;
        }
        else if(position == 1){
            if (waitbussinessRecordFragment == null) {
                waitbussinessRecordFragment = new BussinessRecordFragment();
                Bundle args = new Bundle();
                args.putString("business_order_type","1");
                waitbussinessRecordFragment.setArguments(args);
            }
            return waitbussinessRecordFragment;
        }
        else if(position == 2){
            if (finishbussinessRecordFragment == null) {
                finishbussinessRecordFragment = new BussinessRecordFragment();
                Bundle args = new Bundle();
                args.putString("business_order_type","2");
                finishbussinessRecordFragment.setArguments(args);
            }
            return finishbussinessRecordFragment;
        }
        else if(position == 3){
            if (refundbussinessRecordFragment == null) {
                refundbussinessRecordFragment = new BussinessRecordFragment();
                Bundle args = new Bundle();
                args.putString("business_order_type","3");
                refundbussinessRecordFragment.setArguments(args);
            }
            return refundbussinessRecordFragment;
        }

        // Any position outside 0 to 3 yields null; getCount returning 4 keeps the pager from
        // asking for one.
        return null;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
