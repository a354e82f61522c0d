/*
 * Shows the signed-in user's VIP level and a swipeable pager with one card per level, 0 through
 * 10. onCreate binds views, styles the pager, registers the page listener and then posts the
 * user-info request. The response arrives in handler, which fills the header and builds the
 * VIPBean list and a matching fragment list. It then attaches MyPrivilegeAdapter and jumps to the
 * user's level. list is shared with the page listener, which relabels the two bottom buttons as
 * the user swipes; until the response has been parsed no pages exist, so that listener cannot
 * fire.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.VIPBean;
import com.ixtalor.hw.dialog.VIPExplainDialog;
import com.ixtalor.hw.fragment.my.MyPrivilegeFragment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPrivilegeActivity2 extends BaseActivity
{
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.tv_chong_zhi)
	TextView tvChongZhi;
	@BindView(R.id.tv_sheng_ji)
	TextView tvShengJi;
	@BindView(R.id.iv_user_icon)
	CircleImageView ivUserIcon;
	@BindView(R.id.tv_nick_name)
	TextView tvNickName;
	@BindView(R.id.tv_vip_rank)
	TextView tvVipRank;
	@BindView(R.id.tv_more)
	TextView tvMore;

	@BindView(R.id.tou_bar)
	ImageView tou_bar;



	/**
	 * Reached only through HttpCom.POST in initData; what == 1 carries the raw JSON body in
	 * msg.obj. getJSONObject("data") runs before the code check, so a missing data object throws.
	 * The catch then leaves the header and pager empty.
	 */
	Handler handler =new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==1){
				LogUtils.d("获取用户个人信息",msg.obj.toString());
				try
				{
					JSONObject	object =new JSONObject(msg.obj.toString());
					JSONObject jsonObject =object.getJSONObject("data");
					int code =object.getInt("code");
					if (code==1){
						String nick_name =jsonObject.optString("nick_name");
						String header_img=jsonObject.optString("header_img_url");
						String vip_level_name =jsonObject.optString("vip_level_name");
						String vip_progress=jsonObject.optString("vip_progress");
						String vip_now_level=jsonObject.optString("vip_now_level");
						String vip_up_level=jsonObject.optString("vip_up_level");
						int vip_level=jsonObject.optInt("vip_level");
						// optJSONArray returns null when the key is absent. arrayimg.optString(i)
						// in the loop would then throw, and the catch abandons the whole pager
						// setup.
						JSONArray arrayimg=jsonObject.optJSONArray("level_image");
						//头像
						if (header_img==null||header_img.equals("")){
							ivUserIcon.setImageResource(R.drawable.head_islogin);
						}else {
							Utils.fillImageGlide(ivUserIcon, header_img);
						}
						tvNickName.setText(nick_name);
						tvVipRank.setText("v"+vip_level);
						tvVipRank.setVisibility(View.VISIBLE);
						// Both lists are rebuilt on every response and index-aligned: list.get(i)
						// is the bean wrapped by fragmentList.get(i). The page listener relies on
						// that alignment.
						list = new ArrayList<>();
						fragmentList = new ArrayList<>();
						for (int i = 0; i < 11; i++) {
							VIPBean vipBean = new VIPBean();
							vipBean.vip_level = i;
							// The progress string is parsed as a float and truncated, e.g. "45.7"
							// becomes 45. An empty or non-numeric value throws
							// NumberFormatException and aborts the loop.
							vipBean.vip_progress = Float.valueOf(vip_progress).intValue();
							String imgurl =arrayimg.optString(i);
							vipBean.vip_icon = imgurl;
							// Thresholds come from the local tables rather than the response. For
							// i = 3, vip_up_level is 1000 and vip_next_level is 3000. For i = 10,
							// getVipProgress(11) also yields 1000000.
							vipBean.vip_up_level = getVipProgress(i);
							vipBean.vip_level_name = getVipProgressName(i);
							vipBean.vip_next_level = getVipProgress(i+1);
							vipBean.current_level_int = vip_level;
							if (vip_level == i) {
								vipBean.current_level = true;
							} else {
								vipBean.current_level = false;
							}
							list.add(vipBean);
							fragmentList.add(new MyPrivilegeFragment(vipBean));
						}
						MyPrivilegeAdapter adapter = new MyPrivilegeAdapter(getSupportFragmentManager(), fragmentList);
						viewPager.setAdapter(adapter);
						// ViewPager clamps the requested item to the adapter range (0 to 10 here).
						// Reading back getCurrentItem therefore keeps list.get in bounds even if
						// vip_level is outside that range.
						viewPager.setCurrentItem(vip_level);
						VIPBean currentBean = list.get(viewPager.getCurrentItem());
						tvChongZhi.setText("v" + currentBean.vip_level);
						tvShengJi.setText("v" + currentBean.vip_level);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	};

	private List<VIPBean> list;
	private List<Fragment> fragmentList;
	/**
	 * Only what == 1 is handled. The data array is parsed and iterated, but no view or field is
	 * changed.
	 */
	Handler handlerVipImage=new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				com.ixtalor.hw.utils.zhengli.LogUtils.loger("特权vip图片:", msg.obj.toString());
				try
				{
					JSONObject jsonObject = new JSONObject(msg.obj.toString());
					JSONArray array = jsonObject.optJSONArray("data");
					if(array != null && array.length() > 0){
						for (int i = 0; i < array.length(); i++)
						{
							String img = array.optString(i);
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_privilege2);
		// Binding must come first because initView and initListener dereference the @BindView
		// fields.
		ButterKnife.bind(this);

		initView();
		initListener();
		initData();
	}

	private void initView() {

		Utils.initActionBarPosition(this,tou_bar);
		//设置字体
		TypefaceUtils.setTextTypeface(tvVipRank,TypefaceUtils.DIN_BoldItalicAlt);
		/**
		* 设置viewpager显示2个fragment，其中一个偏移
		* */
		//就是设置了左右padding,然后每个界面平均分配平分这个,padding
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.viewpager_margin));      //pager间距
		viewPager.setClipToPadding(false);
		// Raw pixels, not dp. With clipToPadding off, the neighbouring pages draw inside this
		// 45-pixel gutter, so parts of the adjacent cards stay visible.
		viewPager.setPadding(45, 0, 45, 0);

	}

	private void initListener() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// list is non-null here only because pages exist solely after handler has filled
				// it.
				VIPBean vipBean = list.get(position);
				tvChongZhi.setText("v" + vipBean.vip_level);
				tvShengJi.setText("v" + vipBean.vip_level);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initData() {
		UserInfo userInfo = Utils.getLoginUser();
		// With no logged-in user no request is sent, and the header and pager stay empty.
		if(userInfo != null){
			HashMap<String,String> params = new HashMap<>();
			params.put("user_uuid", userInfo.uid);
			params.put("token", userInfo.token);
			HttpCom.POST(handler, "https://service.example/app.php/v3.user/getUserInfo",params , false);
		}
	}

	@OnClick({R.id.iv_back, R.id.layout_chong_zhi, R.id.layout_sheng_ji})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.layout_chong_zhi:
				// "1" and "2" select which explanation VIPExplainDialog shows; the pager position
				// is not passed.
				showGiftInfo("1");
				break;
			case R.id.layout_sheng_ji:
				showGiftInfo("2");
				break;
		}
	}

	private void showGiftInfo(String type){
		VIPExplainDialog dialog = new VIPExplainDialog(this,R.style.MillionDialogStyle);
		dialog.setData(type);
		dialog.show();
	}


	/**
	 * 根据vip等级 获取等级 成长所需付费值
	 * @param level
	 * @return
	 */
	private int getVipProgress(int level){
		// Maps level to its threshold; any level outside 0 to 11 falls through and returns 0.
		int progress=0;
		switch (level){
			case 0:
				progress=0;
				break;
			case 1:
				progress=30;
				break;
			case 2:
				progress=200;
				break;
			case 3:
				progress=1000;
				break;
			case 4:
				progress=3000;
				break;
			case 5:
				progress=7000;
				break;
			case 6:
				progress=18000;
				break;
			case 7:
				progress=50000;
				break;
			case 8:
				progress=120000;
				break;
			case 9:
				progress=390000;
				break;
			case 10:
			case 11:
				progress=1000000;
				break;
		}
		return progress;
	}


	/**
	 * 根据vip等级 获取等级名称
	 * @param level
	 * @return
	 */
	private String getVipProgressName(int level){
		// Starts at level 0's name, so any level outside 0 to 10 (including 11) returns that
		// default.
		String name="初入江湖";
		switch (level){
			case 0:
				name="初入江湖";
				break;
			case 1:
				name="初学乍练";
				break;
			case 2:
				name="小试牛刀";
				break;
			case 3:
				name="略有小成";
				break;
			case 4:
				name="轻车熟路";
				break;
			case 5:
				name="青出于蓝";
				break;
			case 6:
				name="炉火纯青";
				break;
			case 7:
				name="出神入化";
				break;
			case 8:
				name="傲视群雄";
				break;
			case 9:
				name="登峰造极";
				break;
			case 10:
				name="独一无二";
				break;
		}
		return name;
	}


	/**
	 * Pages come from a list built up front rather than created on demand in getItem. The count is
	 * simply that list's size, which is 11 after a successful response.
	 */
	public class MyPrivilegeAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragment_list;

		public MyPrivilegeAdapter(FragmentManager fragmentManager, List<Fragment> fragment_list) {
			super(fragmentManager);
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
	}
}
