/*
 * Shows the user's gift packs in two swipeable tabs, one page for gifts still usable and one for
 * expired ones. onCreate inflates the layout, binds the views, positions the top bar, then
 * initView builds the tabs, the fragments and the pager adapter; initListener and initdata run
 * after it with empty bodies. The tab titles array and the fragments list are matched by index, so
 * index 0 pairs the first title with GiftFragment and index 1 pairs the second with
 * ExpiredGiftFragment, and both must keep the same length and order.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.fragment.my.ExpiredGiftFragment;
import com.ixtalor.hw.fragment.my.GiftFragment;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;

/**
 * @描述 礼包列表
 */

public class MyGiftActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tou)
    ImageView tou;

    /**
     * Passed by reference to the adapter, which reads its size as the page count.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitle = {"可使用", "已过期"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        // Binding has to follow setContentView because it looks up the annotated ids in the
        // inflated layout; before this call every bound field is null.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        initView();
        initListener();
        initdata();
    }

    private void initView() {
        title.setText("我的礼包");
        back.setVisibility(View.VISIBLE);

        for (int i = 0; i < tabTitle.length; i++) {
            tab_layout.addTab(tab_layout.newTab());

        }
        // The order added here decides which page each tab shows.
        fragments.add(new GiftFragment());
        fragments.add(new ExpiredGiftFragment());


        for (int i = 0; i < tabTitle.length; i++) {
            tab_layout.getTabAt(i).setText(tabTitle[i]);
        }
        //新建一个Fragment适配器
        GiftFmPagerAdapter homeFmPagerAdapter = new GiftFmPagerAdapter(getSupportFragmentManager(),
                tabTitle, fragments);
        //设置viewpager的适配器
        view_pager.setAdapter(homeFmPagerAdapter);
        //将 TabLayout 与 ViewPager 绑定在一起
        tab_layout.setupWithViewPager(view_pager);
        //设置Tablayout的tab适配器
        tab_layout.setTabsFromPagerAdapter(homeFmPagerAdapter);
    }
    /**
     * Closes this page and returns to the previous screen on the back stack.
     */
    public void onClick() {
        finish();
    }
    /**
     * 页面点击事件监听
     */
    private void initListener() {
    }

    /**
     * 请求数据
     */
    private void initdata() {
    }

    /**
     * FragmentPagerAdapter keeps each created page fragment in the FragmentManager, so getItem is
     * only asked for a position whose fragment does not exist yet.
     */
    public class GiftFmPagerAdapter extends FragmentPagerAdapter {

        private String[] tab_title;
        private ArrayList<Fragment> fragment_list;

        public GiftFmPagerAdapter(FragmentManager fm, String[] tab_title, ArrayList<Fragment> fragment_list) {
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
            // Indexes the title array directly, so position must stay below its length; two titles
            // and two fragments keep this true.
            return tab_title[position];
        }
    }
}
