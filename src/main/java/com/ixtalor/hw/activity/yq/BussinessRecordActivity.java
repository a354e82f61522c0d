/*
 * Shows the trade record screen. Four titled tabs sit over a pager of fragment pages, and the two
 * are linked so that each follows the other. The back view finishes the activity.
 */
package com.ixtalor.hw.activity.yq;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.BussinessRecordAdapter;
import com.ixtalor.hw.base.BaseActivity;

/**
 * 交易记录 (from MyFragment): four pages of BussinessRecordFragment, business_order_type "0" (all)
 * to "3", given by BussinessRecordAdapter; the tabs follow the pages.
 */
public class BussinessRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_record);
        RelativeLayout back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText("交易记录");
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The order here must match the adapter's page order, because tab index i selects page i.
        // For example, tapping the second tab shows page 1.
        String[] tabTitles = {"全部", "待支付", "已完成", "已退款"};
        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }
        // Pages are fragments held by this activity's support fragment manager.
        viewPager.setAdapter(new BussinessRecordAdapter(getSupportFragmentManager()));
        // Two listeners link the views in both directions: a swipe updates the selected tab, and a
        // tab tap moves the pager. Without either one, the tab and the page fall out of step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
