/*
 * Builds a two-tab screen. onCreate inflates the layout, sets the header title and makes back
 * finish the activity, then pages between a today fragment and a tomorrow fragment under a
 * SlidingTabLayout. The fragments and titles arrays run in parallel: position 1 yields
 * OpenServicTomorrowFragment labelled with titles[1].
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.fragment.home.OpenServicTodayeFragment;
import com.ixtalor.hw.fragment.home.OpenServicTomorrowFragment;
import com.ixtalor.hw.utils.Utils;

/**
 * 开服表：今日开服 / 明日开服 两个标签
 */
public class OpenServiceActivity extends BaseActivity {

    /**
     * Tab labels indexed by page position. The array must stay as long as fragments, because
     * getPageTitle reads titles[position] for every position counted from fragments.
     */
    private final String[] titles = {"今日开服", "明日开服"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_service);
        ImageView tou = (ImageView) findViewById(R.id.tou);
        // Uses the tou image from the shared header layout, as the other screens in this package
        // do.
        Utils.initActionBarPosition(this, tou);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("开服表");
        RelativeLayout back = (RelativeLayout) findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        // The back button closes this screen with finish().
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created once per onCreate; getItem hands back these same instances instead of building
        // new ones.
        final Fragment[] fragments = {new OpenServicTodayeFragment(), new OpenServicTomorrowFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                // The page count comes from fragments alone, so each fragment added here needs a
                // matching entry in titles.
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(viewPager);
    }
}
