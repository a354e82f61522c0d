/*
 * Shows the user's VIP tiers as a horizontal card carousel and, under it, a grid of privileges for
 * the card in view. initData builds 11 VIPBean cards for levels 0 to 10, each with an icon from
 * getVipIcon and a vip_up_level from getVipProgress, then requests the user profile. The handler
 * fills in the avatar, name and "LV" badge, marks the card whose vip_level equals the user's level
 * as current, copies the progress value to every card and scrolls to that card. Each time the
 * carousel comes to rest, the first fully visible position picks the privilege list (setData) and
 * which of the LinearLayouts ll1 to ll7 are shown (setCaption). Carousel position, list index and
 * vip_level are the same number, so positions are passed straight to setData and setCaption.
 */
package com.ixtalor.hw.activity.my;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.GridViewAdapter;
import com.ixtalor.hw.adapter.my.SnapVIPAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.VIPBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.CardScaleHelper;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.CircleImageView;
import com.ixtalor.hw.view.SpeedRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyPrivilegeActivity extends BaseActivity {

    private String TAG = "MyPrivilegeActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.recycler_view)
    SpeedRecyclerView recyclerView;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.ll6)
    LinearLayout ll6;
    @BindView(R.id.ll7)
    LinearLayout ll7;
    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Carousel adapter; it receives the card list only from the profile handler.
     */
    private SnapVIPAdapter mAdapter_new;
    /**
     * Grid adapter for the privileges; setData feeds it, so setData cannot run before initView
     * creates it.
     */
    private GridViewAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private CardScaleHelper mCardScaleHelper = null;
    /**
     * The 11 tier cards; index i holds vip_level i.
     */
    private List<VIPBean> list = new ArrayList<>();
    /**
     * Privilege entries for the selected card, cleared and rebuilt on each setData call and passed
     * to the grid adapter as the same instance.
     */
    private List<TequanBean> tequan = new ArrayList<>();


    /**
     * Created during construction on the main thread, so the profile reply is handled where views
     * may be updated.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("获取用户个人信息", msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject data = jsonObject.optJSONObject("data");
                        // getInt throws when "code" is missing; the catch then also skips
                        // publishing the cards.
                        int code = jsonObject.getInt("code");
                        /**获取用户信息成功*/
                        if (code == 1 && data != null) {
                            String nickName = data.optString("nick_name");
                            String headerImgUrl = data.optString("header_img_url");
                            int vipProgress = data.optInt("vip_now_level");/*进度*/
                            int vipLevel = data.optInt("vip_level");/*等级*/
                            // optString returns an empty string for a missing key, so an absent
                            // avatar URL falls back to the built-in image.
                            if (headerImgUrl == null || headerImgUrl.equals("")) {
                                ivUserIcon.setImageResource(R.drawable.head_islogin);
                            } else {
                                Utils.fillImage(ivUserIcon, headerImgUrl);
                            }
                            tvUserName.setText(nickName);
                            // The level from the server starts at 0 and the badge adds 1; e.g.
                            // vip_level 4 shows "LV5".
                            String ranks = "LV" + (vipLevel + 1);
                            SpannableString spanString = new SpannableString(ranks);
                            AbsoluteSizeSpan span = new AbsoluteSizeSpan(19);
                            // The span covers only index 1, the "V", and sets it to 19 pixels; the
                            // digits keep the view's text size, even for "LV10" and "LV11".
                            spanString.setSpan(span, 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tvRank.setText(spanString);
                            tvRank.setVisibility(View.VISIBLE);
                            // At most one card matches, since each card has a distinct vip_level;
                            // a level outside 0 to 10 marks no card and leaves the grid and
                            // captions unset.
                            for (int i = 0; i < list.size(); i++) {
                                int vip_level = list.get(i).vip_level;
                                if (vip_level == vipLevel) {
                                    list.get(i).current_level = true;
                                    setData(vip_level);
                                    setCaption(vip_level);
                                }
                                list.get(i).vip_progress = vipProgress;
                            }
                            // Works because carousel position equals vip_level; it triggers no
                            // idle-state callback, so the grid comes from the setData call in the
                            // loop above.
                            recyclerView.scrollToPosition(vipLevel);
                        }
                        // Until this runs the carousel is empty, so without a logged-in user, or
                        // when the reply cannot be parsed, no cards appear.
                        mAdapter_new.setData(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_privilege);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the profile handler uses both adapters.
        initData();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initView() {
        /*顶部*/
        back.setVisibility(View.VISIBLE);
        title.setText("我的特权");
        title.setVisibility(View.VISIBLE);

        // Horizontal and not reversed, so position 0 (LV1) is the leftmost card.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter_new = new SnapVIPAdapter(getActivity());
        recyclerView.setAdapter(mAdapter_new);
        mCardScaleHelper = new CardScaleHelper();
        // The helper gets its starting item before it is attached to the list.
        mCardScaleHelper.setCurrentItemPos(2);
        mCardScaleHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped, so the grid and captions are not rebuilt
                // on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // findFirstCompletelyVisibleItemPosition returns a negative value when no card
                    // is fully visible; the current grid is then kept.
                    if (position >= 0) {
                        setData(position);
                        setCaption(position);
                    }
                }
            }
        });
        mAdapter = new GridViewAdapter(this);
        gridView.setAdapter(mAdapter);
    }


    private void initData() {
        // The upper bound fixes the tier count at 11; setData, setCaption and getVipIcon handle
        // positions 0 to 10.
        for (int i = 0; i < 11; i++) {
            VIPBean vipBean = new VIPBean();
            vipBean.vip_level = i;
            vipBean.vip_progress = 0;
            // Progress starts at 0 and no card is current until the profile reply sets them.
            vipBean.vip_icon = getVipIcon(i);
            vipBean.vip_up_level = getVipProgress(i);
            vipBean.current_level = false;
            list.add(vipBean);
        }
        // Only a logged-in user's profile is requested, with user_uuid and token as credentials.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getUserInfo", map, false);
        }
    }

    /**
     * The factories below each build one grid entry from a fixed name and drawable, keeping the lv
     * argument as given; setData passes -1 to some entries and a tier number from 1 up to others.
     */
    private TequanBean getYq(int lv) {
        TequanBean yq = new TequanBean();
        yq.tequan_name = "邀请收益";
        yq.tequan_icon = R.drawable.invitation_sel;
        yq.tequan_lv = lv;
        return yq;
    }

    private TequanBean getCs(int lv) {
        TequanBean cs = new TequanBean();
        cs.tequan_name = "游圈出售";
        cs.tequan_icon = R.drawable.sell_sel;
        cs.tequan_lv = lv;
        return cs;
    }

    private TequanBean getYhq(int lv) {
        TequanBean yhq = new TequanBean();
        yhq.tequan_name = "优惠劵";
        yhq.tequan_icon = R.drawable.coupon_sel;
        yhq.tequan_lv = lv;
        return yhq;
    }

    private TequanBean getZk(int lv) {
        TequanBean zk = new TequanBean();
        zk.tequan_name = "游戏折扣";
        zk.tequan_icon = R.drawable.icon_zhekou;
        zk.tequan_lv = lv;
        return zk;
    }

    private TequanBean getZsz(int lv) {
        TequanBean zsz = new TequanBean();
        zsz.tequan_name = "游戏折上折";
        zsz.tequan_icon = R.drawable.discount2_sel;
        zsz.tequan_lv = lv;
        return zsz;
    }

    private TequanBean getShare(int lv) {
        TequanBean share = new TequanBean();
        share.tequan_name = "分享好礼";
        share.tequan_icon = R.drawable.share_sel;
        share.tequan_lv = lv;
        return share;
    }

    private TequanBean getHd(int lv) {
        TequanBean hd = new TequanBean();
        hd.tequan_name = "新游活动";
        hd.tequan_icon = R.drawable.activity_sel;
        hd.tequan_lv = lv;
        return hd;
    }

    /**
     * Inner, non-static class, so each entry holds a reference to the activity; tequan_icon is a
     * drawable resource id.
     */
    public class TequanBean {
        public String tequan_name;
        public int tequan_icon;
        public int tequan_lv;
    }

    /**
     * 中间部分说明文字
     *
     * @param position
     */
    private void setCaption(int position) {
        // Positions fall into three groups: 0, 1 to 4, and 5 to 10. ll1, ll4, ll6 and ll7 are
        // shown in all three, ll2 is hidden only at 0, ll3 is shown only for 1 to 4, and ll5 only
        // for 5 to 10. Any other position leaves visibility unchanged.
        switch (position) {
            case 0:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.GONE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.GONE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                break;
        }
    }

    private int getVipIcon(int p) {
        // The starting value makes any input outside 0 to 10 return the level-0 icon.
        int sip = R.drawable.vip0;
        switch (p) {
            case 0:
                sip = R.drawable.vip0;
                break;
            case 1:
                sip = R.drawable.vip1;
                break;
            case 2:
                sip = R.drawable.vip2;
                break;
            case 3:
                sip = R.drawable.vip3;
                break;
            case 4:
                sip = R.drawable.vip4;
                break;
            case 5:
                sip = R.drawable.vip5;
                break;
            case 6:
                sip = R.drawable.vip6;
                break;
            case 7:
                sip = R.drawable.vip7;
                break;
            case 8:
                sip = R.drawable.vip8;
                break;
            case 9:
                sip = R.drawable.vip9;
                break;
            case 10:
                sip = R.drawable.vip10;
                break;
        }
        return sip;

    }

    /**
     * Rebuilds the grid for one carousel position. E.g. position 3 (LV4) yields six entries, with
     * the coupon entry at tier 3 and the discount entry at tier 2. A position outside 0 to 10
     * leaves the list empty, so the grid is cleared.
     */
    public void setData(int position) {
        tequan.clear();
        switch (position) {
            case 0://Lv 1
                // Position 0 has only four entries; every other position has six.
                tequan.add(getYq(-1));
                tequan.add(getZk(1));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 1://Lv 2
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getYhq(1));
                tequan.add(getZk(1));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 2://Lv 3
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getYhq(2));
                tequan.add(getZk(1));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 3://Lv 4
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getYhq(3));
                tequan.add(getZk(2));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 4://Lv 5
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getYhq(4));
                tequan.add(getZk(3));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 5://Lv 6
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                // From position 5 on, the coupon entry is replaced by the discount-on-discount
                // entry, whose tier rises from 1 to 5.
                tequan.add(getZk(4));
                tequan.add(getZsz(1));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 6://Lv 7
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getZk(5));
                tequan.add(getZsz(2));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 7://Lv 8
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getZk(6));
                tequan.add(getZsz(3));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 8://Lv 9
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                // The discount tier stays at 6 from position 7 on, and positions 9 and 10 build
                // the same list.
                tequan.add(getZk(6));
                tequan.add(getZsz(4));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 9://Lv 10
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getZk(6));
                tequan.add(getZsz(5));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            case 10://Lv 11
                tequan.add(getYq(-1));
                tequan.add(getCs(-1));
                tequan.add(getZk(6));
                tequan.add(getZsz(5));
                tequan.add(getShare(-1));
                tequan.add(getHd(-1));
                break;
            default:
                break;
        }
        // The same list instance is passed every time, after being cleared and refilled above.
        mAdapter.setData(tequan);
    }

    /**
     * Maps a level to the value stored in vip_up_level: 0 at level 0, rising to 1000000 at level
     * 10; e.g. level 3 gives 1000. Any input without a case returns 0.
     */
    private int getVipProgress(int p) {
        int sip = 0;
        switch (p) {
            case 0:
                sip = 0;
                break;
            case 1:
                sip = 30;
                break;
            case 2:
                sip = 200;
                break;
            case 3:
                sip = 1000;
                break;
            case 4:
                sip = 3000;
                break;
            case 5:
                sip = 7000;
                break;
            case 6:
                sip = 18000;
                break;
            case 7:
                sip = 50000;
                break;
            case 8:
                sip = 120000;
                break;
            case 9:
                sip = 390000;
                break;
            case 10:
                sip = 1000000;
                break;
            case 11:
                sip = 1000000;
                break;
        }
        return sip;
    }

    /**
     * The back button closes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
