/*
 * Full-screen image viewer. It takes the imgUrls string array and a start index pos from the
 * Intent and shows each URL as a ViewPager page loaded through Utils.fillImageGlide. A row of
 * indicator dots in home_circle follows the current page, and tapping an image closes the
 * activity. The dots are added in initData before the adapter and listener are set, because
 * onPageSelected looks up home_circle's children by index.
 */
package com.ixtalor.hw.activity.yq;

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
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 描述：图片浏览界面
 */
public class ImagePreviewActivity extends Activity {

    private ViewPager viewPager;

    private List<String> topTus;
    /**
     * 图片的位置
     */
    private int pos;
    private MyAdapter adapter;
    //when dot selected is position,the cur state is not selected, therefore set pre
    private int mPreviousPos;
    private LinearLayout home_circle;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        /**
         * 当页面滚动状态改变时触发
         */
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        /**
         * 当页面滑动时触发
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        /**
         * 当页面被选中时触发
         */
        @Override
        public void onPageSelected(int position) {
            // current number located dot set select and remove select the previous selected
            home_circle.getChildAt(position % topTus.size()).setEnabled(true);
            // The new page's dot is enabled and then the previous one disabled. mPreviousPos
            // starts at 0, matching the first dot, which is the only one initData leaves enabled.
            // For example, moving from page 0 to page 2 enables dot 2, disables dot 0 and stores
            // 2.
            home_circle.getChildAt(mPreviousPos).setEnabled(false);
            mPreviousPos = position;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*set transparent state bar*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//KITKAT == 19
            Window window = getWindow();

            // From API 19 the status bar is set translucent for this window.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_image_preview);

        Intent intent = getIntent();
        /*current position of image*/
        pos = intent.getIntExtra("pos", 0);

        // The URLs are copied into topTus, which sets both the adapter's page count and the number
        // of dots.
        String[] imgUrls = getIntent().getStringArrayExtra("imgUrls");
        LogUtils.loger("imgUrls.size", "imgUrls=" + imgUrls.length);
        topTus = new ArrayList<String>();
        for (int i = 0; i < imgUrls.length; i++) {
            topTus.add(imgUrls[i]);
        }
        initView();
    }

    /*init the view*/
    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        home_circle = (LinearLayout) findViewById(R.id.home_circle);
        /*set adapter*/
        initViewPagerNum();
    }

    /*init ViewPager and put data*/
    private void initViewPagerNum() {
        initData();
        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        // The start page is the index the caller passed, or 0 when none was given.
        viewPager.setCurrentItem(pos);
    }

    /**动态生产导航小点*/
    private void initData() {
        // Adds one dot per image. Dot 0 keeps default layout params and stays enabled. Each later
        // dot gets a 15-pixel left margin and starts disabled.
        for (int i = 0; i < topTus.size(); i++) {
            ImageView imageView = new ImageView(x.app());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.leftMargin = 15;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                /**用代码的方式将Layoutparams和ImageView绑定在一起*/
                imageView.setLayoutParams(layoutParams);
                imageView.setEnabled(false);
            }
			/**动态设置资源文件*/
            imageView.setBackgroundResource(R.drawable.indicater);
			/**将小点父控件设置到LinearLayout中*/
            home_circle.addView(imageView);
        }
    }

    /**
     * Builds pages on demand. instantiateItem creates an ImageView, loads its URL and adds it to
     * the container; destroyItem removes it again. isViewFromObject can compare by identity
     * because the returned key is the view itself.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return topTus.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);//适配样式，图片自适应
            // Any tap on a page closes the viewer and returns to the caller.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            final int j = position;
            Utils.fillImageGlide(imageView,topTus.get(j));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }


}
