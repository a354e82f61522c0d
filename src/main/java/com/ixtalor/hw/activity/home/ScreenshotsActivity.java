/*
 * Shows screenshots full screen in a ViewPager, starting at the page given by the "pos" extra and
 * taking image URLs from the "imgUrls" extra. One indicator dot is built per URL in home_circle
 * before the adapter is set. Each page is an ImageView loaded through Utils.fillImageGlide, and
 * tapping it closes the activity. The page listener enables the dot for the selected page and
 * disables the one saved in mPreviousPos.
 */
package com.ixtalor.hw.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtalor.hw.R;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class ScreenshotsActivity extends Activity {

    private String[] arrayExtra;
    private List<String> topTus;

    private ViewPager viewPager;
    private LinearLayout home_circle;

    private int mPreviousPos;//上一个页面的下标
    private MyAdapter adapter;
    private int pos;
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        // A translucent status bar needs API 19 (KitKat) or later, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        Intent intent = getIntent();
        pos = intent.getIntExtra("pos", 0);
        flag = getIntent().getStringExtra("flag");
        // imgUrls must be present: the copy loop below reads its length and would throw on null.
        arrayExtra = getIntent().getStringArrayExtra("imgUrls");
        topTus = new ArrayList<>();

        for (int i = 0; i < arrayExtra.length; i++) {
            topTus.add(arrayExtra[i]);
        }
        initViews();
    }

    public void initViews() {
        initView();
    }

    /**
     * Adds one dot per URL. Dots after the first get a 15 px left margin and start disabled; the
     * first keeps its default enabled state, so page 0 shows as selected before any swipe.
     */
    private void initData() {
        for (int i = 0; i < topTus.size(); i++) {

            //创建指示器
            ImageView view = new ImageView(x.app());

            //创建布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = 15;
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                //设置参数
                view.setLayoutParams(params);
                view.setEnabled(false);
            }

            //设置背景选择器
            view.setBackgroundResource(R.drawable.indicater);
            //添加到容器底
            home_circle.addView(view);
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        home_circle = findViewById(R.id.home_circle);

        // The dots must exist before the adapter and listener are set, because onPageSelected
        // looks them up by index.
        initViewPagerNum();

    }

    private void initViewPagerNum() {
        initData();
        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The listener is registered before jumping to pos, so a non-zero start page fires
        // onPageSelected and lights its dot.
        viewPager.setCurrentItem(pos);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //获取下标
            int pos = position % topTus.size();
            //让点亮显示
            home_circle.getChildAt(pos).setEnabled(true);
            //让上一个变暗
            home_circle.getChildAt(mPreviousPos).setEnabled(false);
            //保存当前页面
            mPreviousPos = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Serves one page per URL in topTus, creating and removing the views on demand.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return topTus.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //向容器中的添加一个布局, 并将这个布局返回让系统添加
            ImageView view = new ImageView(ScreenshotsActivity.this.getApplicationContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            Utils.fillImageGlide(view, topTus.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the ViewPager releases it, keeping only nearby pages in
            // the container.
            container.removeView((View) object);
        }
    }
}
