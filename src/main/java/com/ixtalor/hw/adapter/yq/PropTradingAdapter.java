/*
 * Backs a ViewPager with a single page: an AccountFragment created on first request, carrying the
 * game_id and type passed to the constructor as its arguments.
 */
package com.ixtalor.hw.adapter.yq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtalor.hw.fragment.yq.AccountFragment;

public class PropTradingAdapter extends FragmentStatePagerAdapter {


    /**
     * Cached so later requests for page 0 return the same instance instead of building a new one.
     */
    private AccountFragment accountFragment;

    private String gameId;
    private String type;



    public PropTradingAdapter(FragmentManager fm, String game_id, String type) {
        super(fm);
        this.gameId = game_id;
        this.type=type;
    }

    @Override
    public Fragment getItem(int position) {

        // Only position 0 has a page; any other position returns null.
        switch (position) {
            case 0:
                if (accountFragment == null) {
                    accountFragment = new AccountFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", gameId);
                    bundle.putString("type", type);
                    accountFragment.setArguments(bundle);
                }

                return accountFragment;

        }
        return null;
    }

    @Override
    public int getCount() {
        // With a count of 1 the pager only asks for position 0.
        return 1;
    }

}
