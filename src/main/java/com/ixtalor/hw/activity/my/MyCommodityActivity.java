/*
 * Shows the user's goods in five tabs: pending review, on shelf, sold, off shelf and rejected,
 * each backed by its own fragment. initView sets up the header and calls initData, which builds
 * the fragments in the same order as tabTitle and hands both to a pager adapter. The sliding tab
 * strip is then bound to the pager so tabs and pages move together.
 */
package com.ixtalor.hw.activity.my;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseFragmentActivity;
import com.ixtalor.hw.fragment.my.mycommoditys.MyComPutOnTheShelfFragment;
import com.ixtalor.hw.fragment.my.mycommoditys.MyComRejectedFragment;
import com.ixtalor.hw.fragment.my.mycommoditys.MyComRemovedFromShelfFragment;
import com.ixtalor.hw.fragment.my.mycommoditys.MyComSoldFragment;
import com.ixtalor.hw.fragment.my.mycommoditys.MyComTobeReviewedFragment;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCommodityActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tabSliding)
    SlidingTabLayout tabSliding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Titles are matched to fragments by index, so this array and the list built in initData must
     * keep the same order. The array must also be at least as long as the list.
     */
    private String[] tabTitle = {"待审核", "已上架", "已售出", "已下架", "已驳回"};
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    public void initView() {
        setContentView(R.layout.activity_my_commodity);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(MyCommodityActivity.this,tou);
        title.setText("我的商品");
        back.setVisibility(View.VISIBLE);
        initData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        fragments.add(new MyComTobeReviewedFragment());
        fragments.add(new MyComPutOnTheShelfFragment());
        fragments.add(new MyComSoldFragment());
        fragments.add(new MyComRemovedFromShelfFragment());
        fragments.add(new MyComRejectedFragment());
        MyCommodityPagerAdapter adapter = new MyCommodityPagerAdapter(getSupportFragmentManager(), tabTitle, fragments);
        viewPager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every other page alive from any position. For
        // example, from page 0 the pages 1 to 4 are all within reach, so all five pages keep their
        // views while swiping.
        viewPager.setOffscreenPageLimit(4);
        // An alpha of 220 out of 255 makes the indicator about 86% opaque.
        tabSliding.setIndicatorColor(Color.argb(220, 46, 159, 255));//设置底部linner颜色
        tabSliding.setTabSpaceEqual(true);//是否字段是否平分满屏宽
        tabSliding.setIndicatorWidthEqualTitle(true);//设置是否根据字段长短 下面灰色线是否跟着变
        // Comes after setAdapter because the tab strip builds its tabs from the pager's adapter
        // and its page titles.
        tabSliding.setViewPager(viewPager);
    }

    private void initListener() {
    }

    /**
     * Returns the prebuilt fragment instances rather than creating new ones. The page count comes
     * from the fragment list and the titles from the parallel array.
     */
    private class MyCommodityPagerAdapter extends FragmentPagerAdapter {


        private String[] tab_title;
        private List<Fragment> fragment_list ;

        public MyCommodityPagerAdapter(FragmentManager fm, String[] tab_title , List<Fragment> fragment_list) {
            super(fm);
            this.tab_title = tab_title;
            this.fragment_list = fragment_list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment_list.get(position);
        }

        @Override
        public int getCount() {
            return fragment_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_title[position];
        }
    }
}
