/*
 * Shows the user's sold orders as five status tabs over a ViewPager. Each page is a
 * SellOrderFragment built with its tab's index, 0 to 4. A pager adapter gets tabTitles and
 * fragmentList, which match up by position. The back view closes the screen.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.FragmentViewPagerAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.fragment.my.SellOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 简介：我卖出的
 */
public class SellOrderActivity extends BaseActivity {
    private String TAG = "SellOrderActivity";

    RelativeLayout back;
    TextView title;
    ImageView payCaption;
    ImageView share;
    TextView chaxun;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView tou;

    /**
     * Matched with tabTitles by index: fragmentList.get(i) is the page for tabTitles[i].
     */
    private List<Fragment> fragmentList;
    private String[] tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_order);
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        // Shows the back view, which onViewClicked uses to close the screen.
        back.setVisibility(View.VISIBLE);
        title.setText("我卖出的");

        // The order of this array fixes each status's index, so reordering it changes the number
        // each fragment receives.
        tabTitles = new String[]{"待支付", "待发货", "已发货", "已取消","已退款"};
        fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {

            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
            // Each fragment gets its tab position as its constructor argument, for example 2 for
            // "已发货" and 4 for "已退款".
            fragmentList.add(new SellOrderFragment(i));
        }
        FragmentViewPagerAdapter viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager rebuilds the tab strip from the adapter, so the labels come from its
        // page titles rather than the tabs added in the loop above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(viewPagerAdapter);
    }

    private void initListener() {

    }

    private void initData() {

    }

    /**
     * Only the back view's id does anything; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
