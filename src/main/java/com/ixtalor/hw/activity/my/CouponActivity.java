/*
 * Shows a coupon screen where three radio buttons and a three-page ViewPager stay in step, with a
 * sliding indicator image under the buttons. onCreate binds the views, sets the header text and
 * then calls initdata. initdata sizes the indicator, attaches the pager adapter and wires two
 * listeners: checking a button moves the pager, and scrolling the pager moves the indicator and
 * checks the matching button. Clicks on chaxun reach onClick through the view binding and open
 * HowToUseActivity.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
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

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.CouponsAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;

public class CouponActivity extends BaseActivity {
    RelativeLayout back;
    TextView chaxun;
    TextView title;
    ImageView tou;
    RadioButton btn_Available;
    RadioButton btn_Used;
    RadioButton btn_Expired;
    RadioGroup btnGroup;
    ImageView line;
    ViewPager viewpager;
    /**
     * Display width in pixels, read once in initdata; the indicator's width and its left margin
     * are both measured in thirds of it.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_root);
        // Fields are null until binding, so every view use below depends on this call coming
        // first.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("优惠券");
        // Set after binding, so this listener takes the place of the one the binding put on back,
        // and a tap finishes the activity here directly.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        chaxun.setVisibility(View.VISIBLE);
        chaxun.setText("使用说明");
        initdata();
    }
    private void initdata() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
        // One third of the width per tab, so a 1080 px screen gives a 360 px indicator. The cast
        // assumes the parent of line is a LinearLayout.
        lp.width = screenWidth / 3;
        line.setLayoutParams(lp);
        // Keeps one page on each side of the current page alive, so from the middle page all three
        // pages stay built.
        viewpager.setOffscreenPageLimit(1);
        CouponsAdapter adapter = new CouponsAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps each button id to a fixed page index; any other id leaves the pager where
                // it is.
                switch (i) {
                    case R.id.btn_Available:
                        viewpager.setCurrentItem(0);
                        break;
                    case R.id.btn_Used:
                        viewpager.setCurrentItem(1);
                        break;
                    case R.id.btn_Expired:
                        viewpager.setCurrentItem(2);
                        break;
                }
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
                // Position plus fractional offset, in thirds of the screen. With page 1 scrolled
                // halfway (i=1, v=0.5) on a 1080 px screen, the margin is 1.5*1080/3 = 540 px.
                lp.leftMargin = (int) ((i + v) * screenWidth / 3);
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int i) {
                // Checking a button here fires the group listener above, which asks for the same
                // page, so buttons and pages match whichever side starts the change.
                switch (i) {
                    case 0:
                        btn_Available.setChecked(true);
                        break;
                    case 1:
                        btn_Used.setChecked(true);
                        break;
                    case 2:
                        btn_Expired.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Handles the bound click listeners for back and chaxun; ids other than these two are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chaxun:
                startActivity(new Intent(this, HowToUseActivity.class));
                break;
        }
    }
}
