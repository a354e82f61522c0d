/*
 * Shows funds details as two pages in a ViewPager, switched by a two-button radio group above a
 * sliding underline. initdata sizes the underline to half the screen width and installs
 * CapitalActivityAdapter. It then adds two listeners that keep the radio group and the pager in
 * step: a checked button moves the pager, and a selected page checks its button. While the pager
 * scrolls, the underline's left margin follows the scroll position.
 */
package com.ixtalor.hw.activity.my;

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
import com.ixtalor.hw.adapter.my.CapitalActivityAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;

/**
 * 资金明细
 */
public class CapitaldetailsActivity extends BaseActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_yue)
    RadioButton btn_yue;
    @BindView(R.id.btn_shouyi)
    RadioButton btn_shouyi;
    @BindView(R.id.btn_group)
    RadioGroup btnGroup;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.kf_viewpager)
    ViewPager kfViewpager;

    /**
     * Screen width in pixels, read once in initdata and used both for the underline's width and
     * for its offset while scrolling.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capitaldetails);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("资金明细");
        back.setVisibility(View.VISIBLE);
        initdata();

    }

    /***
     * 初始化数据
     */
    private void initdata() {
        DisplayMetrics display = new DisplayMetrics();
        // Measures the default display; the underline spans half of it because there are two
        // pages.
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(display);
        screenWidth = display.widthPixels;
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        linearParams.width = screenWidth / 2;
        line.setLayoutParams(linearParams);
        // With a limit of one and only two pages, the page not on screen stays alive.
        kfViewpager.setOffscreenPageLimit(1);
        CapitalActivityAdapter adapter = new CapitalActivityAdapter(getSupportFragmentManager());
        kfViewpager.setAdapter(adapter);
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button id maps to page 0 or page 1; any other id is ignored.
                switch (checkedId) {
                    case R.id.btn_yue:
                        kfViewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_shouyi:
                        kfViewpager.setCurrentItem(1);
                        break;
                }
            }
        });

        kfViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int selectPosition, float v, int i1) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                // The page index plus the fraction scrolled, times half the screen width, gives
                // the margin. On a 1080-pixel screen, halfway from page 0 to page 1 (0 + 0.5)
                // gives 270, and resting on page 1 gives 540.
                linearParams.leftMargin = (int) ((selectPosition + v) * screenWidth / 2);
                line.setLayoutParams(linearParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button here fires onCheckedChanged, which calls setCurrentItem for
                // the page already shown.
                switch (position) {
                    case 0:
                        btn_yue.setChecked(true);
                        break;
                    case 1:
                        btn_shouyi.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.back})
    public void onClick() {
        finish();
    }

}
