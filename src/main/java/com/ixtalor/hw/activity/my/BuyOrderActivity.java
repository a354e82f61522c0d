/*
 * Shows the user's purchase orders as five tabs over a ViewPager, with one BuyOrderFragment per
 * tab. initView builds the titles and fragments in the same loop, so tab i and page i share index
 * i. It hands both lists to FragmentViewPagerAdapter and then links the TabLayout to the pager.
 * The back button closes the screen.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.FragmentViewPagerAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.fragment.my.BuyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class BuyOrderActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.payCaption)
    ImageView payCaption;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;



    private String TAG = "BuyOrderActivity";
    /**
     * Tab captions, matched by index to fragmentList.
     */
    private   String[] tabTitles;//页卡标题
    private List<Fragment> fragmentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_order);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("我买到的");
        tabTitles = new String[]{"待支付", "待发货", "已发货", "已取消", "已退款"};
        fragmentList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));//添加tab选项卡
            // The loop index goes to the fragment's constructor, so the fragments get 0 to 4 in
            // the same order as the titles.
            Fragment fragment = new BuyOrderFragment(i);
            fragmentList.add(fragment);
        }
        //viewpager加载adapter
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragmentList);

        viewPager.setAdapter(adapter);

        // Linking the tab strip only after the adapter is set lets it follow the pager's pages,
        // selection and swipes.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    private void initListener() {

    }

    private void initData() {



    }

    @OnClick({ R.id.back})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }



}
