/*
 * Shows the user's games in four tabs backed by a ViewPager of fragments, and passes a restart on
 * to the collect tab when it is the page on screen. initView builds the layout and calls initdata,
 * which creates the fragments in the same order as tab_title and connects tabs and pager through
 * MyGamePagerAdapter.
 */
package com.ixtalor.hw.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseFragmentActivity;
import com.ixtalor.hw.fragment.my.CollectFragment;
import com.ixtalor.hw.fragment.my.DownGameFragment;
import com.ixtalor.hw.fragment.my.RechargeGameFragment;
import com.ixtalor.hw.fragment.my.ReserveGameFragment;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;

public class MyGameActivity extends BaseFragmentActivity {

    TabLayout tab_layout;
    ViewPager view_pager;
    ImageView tou;
    TextView title;
    RelativeLayout back;

    /**
     * Titles are matched to fragments by index, so this array and fragments must keep the same
     * order and length.
     */
    private String[] tab_title = {"已下载", "已充值", "已预约", "已收藏"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the list so onRestart can reach this tab directly.
     */
    private CollectFragment collectFragment;

    @Override
    protected void onRestart() {
        super.onRestart();
        if (collectFragment != null) {
            boolean userVisibleHint = collectFragment.getUserVisibleHint();
            boolean visible = collectFragment.isVisible();
            // Both checks must hold: the fragment can be attached to the pager without being the
            // page shown, and only the page on screen is told of the restart.
            if (userVisibleHint && visible) {
                collectFragment.onRestart();
            }
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_mygame);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(MyGameActivity.this, tou);
        title.setText("我的游戏");
        back.setVisibility(View.VISIBLE);

        initdata();
    }

    private void initdata() {
        for (int i = 0; i < tab_title.length; i++) {
            tab_layout.addTab(tab_layout.newTab());
        }
        fragments.add(new DownGameFragment());
        fragments.add(new RechargeGameFragment());
        fragments.add(new ReserveGameFragment());
        collectFragment = new CollectFragment();
        fragments.add(collectFragment);
        for (int i = 0; i < tab_title.length; i++) {
            tab_layout.getTabAt(i).setText(tab_title[i]);
        }
        MyGamePagerAdapter adapter = new MyGamePagerAdapter(getSupportFragmentManager(), tab_title, fragments);
        view_pager.setAdapter(adapter);
        // Linking the pager makes the TabLayout take its tabs and titles from the adapter's
        // getPageTitle, so the labels follow tab_title.
        tab_layout.setupWithViewPager(view_pager);
        tab_layout.setTabsFromPagerAdapter(adapter);
    }


    public void onClick() {
        finish();
    }

    /**
     * Returns the prebuilt instances from the list rather than creating new ones; getPageTitle
     * indexes tab_title directly, so a fragment without a matching title would throw an index
     * error.
     */
    public class MyGamePagerAdapter extends FragmentPagerAdapter {
        private String[] tab_title;
        private ArrayList<Fragment> fragment_list;

        public MyGamePagerAdapter(FragmentManager fm, String[] tab_title, ArrayList<Fragment> fragment_list) {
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
