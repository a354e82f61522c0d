/*
 * Shows a four-tab ranking screen made of a ViewPager of fragments from PaiHangFragmentAdapter, a
 * RadioGroup of four buttons and an indicator image that slides under them. Checking a button
 * moves the pager, and selecting a page checks the matching button, so the two stay in step both
 * ways while scroll offsets move the indicator. The "type" intent extra picks the starting tab,
 * with 1 to 4 mapping to pages 0 to 3.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.PaiHangFragmentAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;

public class RankingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        // Defaults to 0 when the extra is absent; 0 or any value outside 1 to 4 matches no case
        // and leaves the pager on page 0.
        int type = getIntent().getIntExtra("type", 0);
        LogUtils.d("传过来的type++++++++++：", "" + type);
        title.setText("排行榜");
        back.setVisibility(View.VISIBLE);
        // initdata sets the pager adapter, so it has to run before the setCurrentItem calls below.
        initdata();
        switch (type) {
            case 1:
                kfViewpager.setCurrentItem(0);
                break;
            case 2:
                kfViewpager.setCurrentItem(1);
                break;
            case 3:
                kfViewpager.setCurrentItem(2);
                break;
            case 4:
                kfViewpager.setCurrentItem(3);
                break;
        }
    }

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.btn_new)
    RadioButton btnNew;
    @BindView(R.id.btn_tuijian)
    RadioButton btnTuijian;
    @BindView(R.id.btn_hot)
    RadioButton btnHot;
    @BindView(R.id.btn_down)
    RadioButton btnDown;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;
    /**
     * Screen width in pixels, set in initdata and read in onPageScrolled to place the indicator.
     */
    private int screenWidth;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;

    /**
     * 初始化所有控件
     */
    private void initdata() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
        // The indicator is a quarter of the screen wide, one quarter per tab; a 1080 px screen
        // gives 270 px.
        params.width = screenWidth / 4;
        line.setLayoutParams(params);

        //ViewPager控件
        kfViewpager.setOffscreenPageLimit(3);
        kfViewpager.setAdapter(new PaiHangFragmentAdapter(getSupportFragmentManager()));
        btnGroup.setOnCheckedChangeListener((group, checkedId) -> {

            switch (checkedId) {
                case R.id.btn_new:
                    kfViewpager.setCurrentItem(0);
                    break;
                case R.id.btn_tuijian:
                    kfViewpager.setCurrentItem(1);
                    break;
                case R.id.btn_hot:
                    kfViewpager.setCurrentItem(2);
                    break;
                case R.id.btn_down:
                    kfViewpager.setCurrentItem(3);
                    break;
            }

        });

        //viewpager的滑动事件
        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The margin is (position + offset) times a quarter width; on a 1080 px screen,
                // position 1 with offset 0.5 gives 1.5 × 270 = 405 px.
                params.leftMargin = (int) ((i + v) * screenWidth / 4);
                line.setLayoutParams(params);

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes are reflected back into the radio buttons, so the checked button always
                // matches the visible page.
                switch (i) {
                    case 0:
                        btnNew.setChecked(true);
                        break;
                    case 1:
                        btnTuijian.setChecked(true);
                        break;
                    case 2:
                        btnHot.setChecked(true);
                        break;
                    case 3:
                        btnDown.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
