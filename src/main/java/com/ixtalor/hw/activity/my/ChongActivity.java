/*
 * Sets up the account top-up screen: a translucent status bar, a title bar with back and title
 * through the shared TitleManger instance, and a ViewPager whose pages come from PayAdapter on the
 * support fragment manager. onCreate calls init, which finds the pager and measures the screen
 * width, and then setUI, which needs vp already set.
 */
package com.ixtalor.hw.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.PayAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;

import manager.TitleManger;

/**
 * 充值
 */

public class ChongActivity extends BaseActivity {
	private ViewPager vp;

	/**
	 * Screen width in pixels, read from the default display's metrics in init.
	 */
	private int screenWidth;
	private RadioGroup group;
	private RadioButton ptb;
	private RadioButton fanli;
	private RadioButton zhekou;
	private ImageView xian;
	private int huang;
	private int hei;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chong);
		// The translucent-status flag is added before the header image is positioned.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		ImageView iv = (ImageView) findViewById(R.id.tou1);


		Utils.initActionBarPosition(this, iv);
		// The shared title manager gets this activity as its context before setBack and setTitle
		// are called.
		TitleManger insetance = TitleManger.getInsetance();
		insetance.setContext(this);
		insetance.setBack();
		insetance.setTitle("账户充值");
		// init must run first, because setUI uses vp.
		init();
		setUI();
	}

	@SuppressLint("WrongViewCast")
	private void init() {
		vp = (ViewPager) findViewById(R.id.vp);

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
	}

	private void setUI() {

		vp.setAdapter(new PayAdapter(getSupportFragmentManager()));
		// Keeps one page on each side of the current page alive.
		vp.setOffscreenPageLimit(1);

		vp.addOnPageChangeListener(new zhifu());

	}

	/**
	 * Page-change listener; all three callbacks are empty, so swiping between pages triggers no
	 * extra work.
	 */
	class zhifu implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

	}

}
