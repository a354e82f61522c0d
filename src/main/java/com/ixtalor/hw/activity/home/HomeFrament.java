/*
 * Builds and feeds a scrolling home screen of game content. initView binds the views and applies
 * the cached colour and background, initListener wires clicks, pull-to-refresh and scroll
 * tracking, and initData sends eight POST requests whose Handlers fill a banner, four game lists,
 * topic cards and custom modules. initData, pull-to-refresh and goTop all call the same initLunBo,
 * initList, initActivity and initDiyModule calls, which clear loaded flags. Each response Handler
 * then messages handlerAll, which ends the pull-to-refresh only once all seven flags are true. The
 * fragment also observes DownloadManager's download count to toggle a badge.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.PaintDrawable;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.QuestionnaireActivity;
import com.ixtalor.hw.adapter.home.HomeGameAdapter;
import com.ixtalor.hw.adapter.home.SpecialEventAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.SpecialEventBean;
import com.ixtalor.hw.bean.TopTuBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.http.NetworkUtils;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.StatusBarUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.view.CoordinatorScrollView;
import com.ixtalor.hw.view.FilletImageView;
import com.ixtalor.hw.view.MyRefreshFooter;
import com.xuezj.cardbanner.ImageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.DownloadManager;
import manager.DownloadnumObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFrament extends BaseLazyLoadFragment implements DownloadnumObserver {

    private final String TAG = "HomeFragment";

    //首页漂浮窗
    private RelativeLayout homeFloatingRl;
    private ImageView homeFloatingBody;
    private ImageView homeFloatingClose;

    //状态栏高度占位
    private ImageView tou1;

    //下拉刷新控件
    private SmartRefreshLayout smartRefreshLayout;
    private ClassicsHeader header;

    //顶部
    private RelativeLayout title;
    private RelativeLayout topBar;
    private ImageView myInfo;
    /**
     * Public, and toggled by initData and onDownloadnumChanged: it is visible only while
     * DownloadManager reports a count other than 0.
     */
    public TextView downloadingCount;
    private RelativeLayout viewSeach;
    private ImageView titleDownload;

    private CoordinatorScrollView scrollView;

    //轮播图
    private XBanner banner;
    /**
     * Holds the last banner response whose code was 1. The banner's loadBanner and click callbacks
     * index into its data by position, so it is replaced in the same step that calls
     * banner.setData with a list built from it.
     */
    private TopTuBean topTuBean;

    //新游开测排行分类
    private LinearLayout centerNewGame;
    private LinearLayout centerOpenService;
    private LinearLayout centerPaiHang;
    private LinearLayout centerFenLei;

    //专题 指北
    private LinearLayout huiWanSpecial;
    private LinearLayout huiWanPoint;

    //推荐(9)
    private LinearLayout linearLayoutToHotnormal;
    private ListView listViewTuijian;
    private HomeGameAdapter homeGameAdapterTuijian;
    /**
     * Null until tuijianHandler receives a code-1 reply. The same list object is handed to
     * homeGameAdapterTuijian, so a row's position in listViewTuijian is its index here when
     * onItemClickListenerTuijian reads it.
     */
    private List<AppInfo> listGameInfosTuijian;

    //最新(1)
    private LinearLayout linearLayoutToZuixin;
    private ListView listViewZuixin;
    private HomeGameAdapter homeGameAdapterZuixin;
    /**
     * Same relationship as the recommended list: filled by zuixinHandler, shared with
     * homeGameAdapterZuixin, and indexed by row position in onItemClickListenerZuixin.
     */
    private List<AppInfo> listGameInfosZuixin;

    //热门BT游戏(3)
    private LinearLayout linearLayoutToHotbt;
    private ListView listViewHotBt;
    private HomeGameAdapter homeGameAdapterHotBt;
    /**
     * Filled by btHandler and shared with homeGameAdapterHotBt, so onItemClickListenerHotbt can
     * index it by row position.
     */
    private List<AppInfo> listGameInfosBt;

    //热门H5游戏(8)
    private LinearLayout linearLayoutToHoth5;
    private ListView listViewHotH5;
    private HomeGameAdapter homeGameAdapterHotH5;
    /**
     * Filled by h5Handler and shared with homeGameAdapterHotH5, so onItemClickListenerHoth5 can
     * index it by row position.
     */
    private List<AppInfo> listGameInfosH5;

    //活动1/2/3
    private CardView cardiewActivity1;
    private TextView tvTopicActivity1;
    private TextView tvTitleActivity1;
    private ImageView ivImgActivity1;

    private CardView cardiewActivity2;
    private TextView tvTopicActivity2;
    private TextView tvTitleActivity2;
    private ImageView ivImgActivity2;

    private CardView cardiewActivity3;
    private TextView tvTopicActivity3;
    private TextView tvTitleActivity3;
    private ImageView ivImgActivity3;

    //RecycleView
    private RecyclerView recyclerViewActivity;

    /**
     * Topic list rebuilt by handlerActivity on each successful reply. The three activity cards
     * read indexes 0, 1 and 2 from it when tapped, each behind a size check, so taps before any
     * reply do nothing.
     */
    private List<SpecialEventBean> mList;
    private SpecialEventAdapter specialEventAdapter;

    private ImageView contentIv;
    private View obscuration;

    /**
     * Latest vertical scroll offset in pixels, written by the scroll listener. setUserVisibleHint
     * compares it with twice screenSize to choose between showHome and showGoTop on the host
     * activity.
     */
    private int currentPosition = 0;
    /**
     * Real display height in pixels, read once in initListener; it is 0 until then.
     */
    int screenSize = 0;

    //获取容器
    private LinearLayout contentRongQi;
    private LinearLayout errorNetLayout;
    private LinearLayout titleView;
    /**
     * Read from the host activity's launch Intent in initView and forwarded to SearchActivity when
     * the newbie guide is removed. getStringExtra gives null when the extra is absent, and that
     * null is forwarded unchanged.
     */
    public String newBitGameName = "";

    /**
     * Persists four keys: the floating-window close day and status, the last background image URL
     * and the last status-bar colour. Because of these, initView can restore the look before any
     * network reply arrives.
     */
    private ConfigUtils mConfig;

    /**
     * Seven completion flags, one for each request that a refresh repeats. The init methods clear
     * their own flag before posting, each response Handler sets its flag and messages handlerAll,
     * and handlerAll finishes the pull-to-refresh only when all seven are true. The background
     * request in initBg has no flag.
     */
    private boolean bannerLoaded = false;
    private boolean latestGamesLoaded = false;
    private boolean recommendedGamesLoaded = false;
    private boolean btGamesLoaded = false;
    private boolean h5GamesLoaded = false;
    private boolean activityLoaded = false;
    private boolean diyModuleLoaded = false;

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(View view) {
//        从启动Intent获取数据
        newBitGameName = getActivity().getIntent().getStringExtra("new_bit_game_name");
        // Starts the stored scroll offset at the top, so setUserVisibleHint treats a freshly
        // created view as unscrolled.
        currentPosition = 0;

        errorNetLayout = (LinearLayout) view.findViewById(R.id.error_net_layout);
        contentRongQi = (LinearLayout) view.findViewById(R.id.rongqi);
        titleView = (LinearLayout) view.findViewById(R.id.title_view);

        // Chooses between the error layout and the content container once, from the network state
        // when the view is created. The requests in initData are sent in either case.
        if (NetworkUtils.NetworkIsOk()) {
            errorNetLayout.setVisibility(View.GONE);
            contentRongQi.setVisibility(View.VISIBLE);
        } else {
            errorNetLayout.setVisibility(View.VISIBLE);
            contentRongQi.setVisibility(View.GONE);
        }

//        首页漂浮窗
        homeFloatingRl = (RelativeLayout) view.findViewById(R.id.home_floating_rl);
        homeFloatingBody = (ImageView) view.findViewById(R.id.home_floating_body);
        homeFloatingClose = (ImageView) view.findViewById(R.id.home_floating_close);
        tou1 = (ImageView) view.findViewById(R.id.tou1);

        // The placeholder height is set in pixels to the status-bar height minus 10. For example,
        // a 72 px status bar gives a 62 px placeholder.
        ViewGroup.LayoutParams layoutParams = tou1.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext()) - 10;

        tou1.setLayoutParams(layoutParams);

//        下拉刷新
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        // The header is built in code rather than taken from the layout, so its arrow, spinner and
        // both text lines can be recoloured white before it is attached. The casts below assume
        // both image drawables are PaintDrawable instances; any other type throws
        // ClassCastException.
        header = new ClassicsHeader(getContext());
        ImageView arrow = (ImageView) header.getView().findViewById(R.id.srl_classics_arrow);
        ImageView progress = (ImageView) header.getView().findViewById(R.id.srl_classics_progress);
        TextView classicsTitle = (TextView) header.getView().findViewById(R.id.srl_classics_title);
        TextView lastupdateTime = (TextView) header.getView().findViewById(R.id.srl_classics_update);

        ((PaintDrawable) arrow.getDrawable()).setColor(Color.WHITE);
        ((PaintDrawable) progress.getDrawable()).setColor(Color.WHITE);

        classicsTitle.setTextColor(Color.WHITE);
        lastupdateTime.setTextColor(Color.WHITE);

        // Load-more is switched off right after this, so the footer is attached but an upward pull
        // does not trigger loading.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));                   //设置加载底部
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setEnableLoadMore(false);                                          //关闭上拉加载更多

//        顶部
        title = (RelativeLayout) view.findViewById(R.id.title);
        topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
        myInfo = (ImageView) view.findViewById(R.id.my_info);
        downloadingCount = (TextView) view.findViewById(R.id.downloading_count);
        viewSeach = (RelativeLayout) view.findViewById(R.id.view_search);
        titleDownload = (ImageView) view.findViewById(R.id.title_download);

        scrollView = (CoordinatorScrollView) view.findViewById(R.id.scrollView_home);

//        轮播图
        banner = (XBanner) view.findViewById(R.id.banner);

        //新游开测排行分类
        centerNewGame = (LinearLayout) view.findViewById(R.id.center_new_game);
        centerOpenService = (LinearLayout) view.findViewById(R.id.center_open_service);
        centerPaiHang = (LinearLayout) view.findViewById(R.id.center_pai_hang);
        centerFenLei = (LinearLayout) view.findViewById(R.id.center_fen_lei);

        //专题 指北
        huiWanSpecial = (LinearLayout) view.findViewById(R.id.hui_wan_special);
        huiWanPoint = (LinearLayout) view.findViewById(R.id.hui_wan_point);


        //推荐(9)
        linearLayoutToHotnormal = (LinearLayout) view.findViewById(R.id.linearLayout_to_hotnormal);
        // Each of the four list sections follows one pattern: an empty HomeGameAdapter, a first
        // height fix from Utils.setListViewHeightBasedOnChildren, and focus turned off. When data
        // arrives, the section's Handler recomputes the height with
        // MCUtils.calculateListViewHeight because the row count has changed.
        listViewTuijian = (ListView) view.findViewById(R.id.listView_jingpin);
        homeGameAdapterTuijian = new HomeGameAdapter(getActivity());
        listViewTuijian.setAdapter(homeGameAdapterTuijian);
        Utils.setListViewHeightBasedOnChildren(listViewTuijian);
        listViewTuijian.setFocusable(false);


        //最新(1)
        linearLayoutToZuixin = (LinearLayout) view.findViewById(R.id.linearLayout_to_zuixin);
        // The latest-games list is sent as type 1 by initList, and zuixinHandler fills it.
        listViewZuixin = (ListView) view.findViewById(R.id.listView_zuixin);
        homeGameAdapterZuixin = new HomeGameAdapter(getActivity());
        listViewZuixin.setAdapter(homeGameAdapterZuixin);
        Utils.setListViewHeightBasedOnChildren(listViewZuixin);
        listViewZuixin.setFocusable(false);

        //热门BT(3)
        linearLayoutToHotbt = (LinearLayout) view.findViewById(R.id.linearLayout_to_hotbt);
        // The BT list is sent as type 3 by initList, and btHandler fills it.
        listViewHotBt = (ListView) view.findViewById(R.id.listView_hot_bt);
        homeGameAdapterHotBt = new HomeGameAdapter(getActivity());
        listViewHotBt.setAdapter(homeGameAdapterHotBt);
        Utils.setListViewHeightBasedOnChildren(listViewHotBt);
        listViewHotBt.setFocusable(false);

        //热门H5(8)
        linearLayoutToHoth5 = (LinearLayout) view.findViewById(R.id.linearLayout_to_hoth5);
        // The H5 list is sent as type 8 by initList, and h5Handler fills it.
        listViewHotH5 = (ListView) view.findViewById(R.id.listView_hot_h5);
        homeGameAdapterHotH5 = new HomeGameAdapter(getActivity());
        listViewHotH5.setAdapter(homeGameAdapterHotH5);
        Utils.setListViewHeightBasedOnChildren(listViewHotH5);
        listViewHotH5.setFocusable(false);

        //活动1/2/3
        cardiewActivity1 = (CardView) view.findViewById(R.id.card_view_activity1);
        tvTopicActivity1 = (TextView) view.findViewById(R.id.tv_topic_activity1);
        tvTitleActivity1 = (TextView) view.findViewById(R.id.tv_title_activity1);
        ivImgActivity1 = (ImageView) view.findViewById(R.id.iv_img_activity1);

        cardiewActivity2 = (CardView) view.findViewById(R.id.card_view_activity2);
        tvTopicActivity2 = (TextView) view.findViewById(R.id.tv_topic_activity2);
        tvTitleActivity2 = (TextView) view.findViewById(R.id.tv_title_activity2);
        ivImgActivity2 = (ImageView) view.findViewById(R.id.iv_img_activity2);

        cardiewActivity3 = (CardView) view.findViewById(R.id.card_view_activity3);
        tvTopicActivity3 = (TextView) view.findViewById(R.id.tv_topic_activity3);
        tvTitleActivity3 = (TextView) view.findViewById(R.id.tv_title_activity3);
        ivImgActivity3 = (ImageView) view.findViewById(R.id.iv_img_activity3);

        //RecycleView
        recyclerViewActivity = (RecyclerView) view.findViewById(R.id.recycler_view_activity);

        //背景
        contentIv = (ImageView) view.findViewById(R.id.contentIv);

        obscuration = view.findViewById(R.id.obscuration);

        // The layout manager is kept in a field because handlerActivity queries it for completely
        // visible positions after a topic reply arrives.
        linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        recyclerViewActivity.setLayoutManager(linearLayoutManager);
        specialEventAdapter = new SpecialEventAdapter(getActivity());
        recyclerViewActivity.setAdapter(specialEventAdapter);

        // Once closed, the floating window stays hidden for the rest of that day. The config
        // stores a day and a status. An empty or different stored day is reset to today with
        // status "0", and the window is left as laid out. Only a matching day with a status other
        // than "0" hides it. Example: a close today stores today and "1", so later launches today
        // hide the window; tomorrow the day differs and the status goes back to "0".
        mConfig = new ConfigUtils(getActivity());
        String close_ever_day = mConfig.getString("home_floating_close_data", "");
        String close_status = mConfig.getString("home_floating_close_status", "0");

        // The formatted day is compared as text with the stored value, so only string equality
        // decides whether it is the same day.
        String getNowDay = MCUtils.getDataYMD(System.currentTimeMillis());
        if (close_ever_day.isEmpty()) {
            mConfig.put("home_floating_close_data", getNowDay);
            mConfig.put("home_floating_close_status", "0");
        } else {
            if (!close_ever_day.equals(getNowDay)) {
                mConfig.put("home_floating_close_data", getNowDay);
                mConfig.put("home_floating_close_status", "0");
            } else if (!"0".equals(close_status)) {
                closeHomeFloating();
            }
        }

        // Cached values from the last successful bgHandler reply are applied first, so the
        // previous background and colour appear before initBg's own reply can replace them.
        String home_bg_photo = mConfig.getString("home_bg_photo", "");
        String home_status_bar_color = mConfig.getString("home_status_bar_color", "");
        if (!TextUtils.isEmpty(home_bg_photo)) {
            Utils.fillImage(contentIv, home_bg_photo);
        }

        if (!TextUtils.isEmpty(home_status_bar_color)) {
            // One colour is applied to the top bar, the system status bar, the refresh header and
            // the overlay gradient, matching what bgHandler does after a fresh reply.
            int color_int = Color.parseColor(home_status_bar_color);
            topBar.setBackgroundColor(color_int);
            StatusBarUtil.setColor(getActivity(), color_int);

            header.setPrimaryColor(color_int);

            setObscurationBg(home_status_bar_color);
        }


        // The first guide is requested on every view creation but is configured not to always
        // show. The newbie guide is added only while AppUtils.isNewbieTask equals 1.
        showGuideView();
        if (AppUtils.isNewbieTask == 1) {
            showNewBieGuideView();
        }

    }

    /**
     * 蒙层背景设置
     */
    private void setObscurationBg(String colorStr) {
        // Builds a top-to-bottom linear gradient for the overlay view: the given colour at high
        // opacity at the top, then half-transparent white, then opaque white at the bottom.
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }
        try {
            // The alpha is added by text replacement, so "#3366ff" becomes "#f83366ff", an ARGB
            // value with alpha 0xf8 (248 of 255). A colour that already has eight hex digits
            // becomes ten digits; parseColor then throws IllegalArgumentException, and the catch
            // leaves the overlay's previous background in place.
            int[] colorsMore = {
                    Color.parseColor(colorStr.replace("#", "#f8")),
                    Color.parseColor("#88ffffff"),
                    Color.parseColor("#ffffffff")
            };
            GradientDrawable shapedrawableMore = new GradientDrawable();
            shapedrawableMore.setShape(GradientDrawable.RECTANGLE);
            shapedrawableMore.setColors(colorsMore);  // 添加颜色数组
            shapedrawableMore.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            shapedrawableMore.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            obscuration.setBackground(shapedrawableMore);
        } catch (Exception e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "蒙层设置异常");
        }

    }

    public void showGuideView() {
        // Two guide pages run in order: a circle around huiWanPoint, then a rounded rectangle
        // around the search bar, each with its own layout. The label "guide1" is how the guide
        // library identifies this guide, and alwaysShow(false) asks it not to show the guide every
        // time.
        NewbieGuide.with(this)//传入fragment
                .setLabel("guide1")//设置引导层标示
                .alwaysShow(false)//是否总是显示
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(huiWanPoint, HighLight.Shape.CIRCLE, 10)
                        .setLayoutRes(R.layout.layout_guide_hui_wan_point))//引导界面
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(viewSeach, HighLight.Shape.ROUND_RECTANGLE, 15, 0,null)
                        .setLayoutRes(R.layout.layout_guide_seach))//引导页布局
                .show();//显示引导层

    }

    public void showNewBieGuideView() {
        // Unlike showGuideView, this guide is set to show on every call, and touching outside the
        // highlight does not dismiss its single page. Showing it records an event through
        // DaDianUtils. Removing it opens SearchActivity with newBitGameName as the
        // "new_bit_game_name" extra, the same key initView reads from the launch Intent.
        NewbieGuide.with(this)//传入fragment
                .setLabel("NewBieGuide1")//设置引导层标示
                .alwaysShow(true)//是否总是显示
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_SEARCH1", "124", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        //跳转搜索页面
                        Intent intent = new Intent();
                        intent.putExtra("new_bit_game_name", newBitGameName);
                        intent.setClass(getActivity(), SearchActivity.class);
                        getActivity().startActivity(intent);
                    }
                })
                .addGuidePage(GuidePage.newInstance()//添加一页引导页
                        .addHighLight(viewSeach, HighLight.Shape.ROUND_RECTANGLE, 90, 0,null)
                        .setEverywhereCancelable(false) //触摸任意区域不消失引导页
                        .setLayoutRes(R.layout.layout_guide_newbit_home,R.id.view_newbit,R.id.lt_gift_ripple))  //引导页布局
                .show();//显示引导层

    }

    @Override
    public void initListener() {
        // All plain clicks share one onClickListener that dispatches on the view id. Each ListView
        // gets its own item listener because each one reads a different backing list.
        homeFloatingClose.setOnClickListener(onClickListener);
        homeFloatingBody.setOnClickListener(onClickListener);
        titleDownload.setOnClickListener(onClickListener);
        myInfo.setOnClickListener(onClickListener);
        viewSeach.setOnClickListener(onClickListener);

        centerNewGame.setOnClickListener(onClickListener);
        centerOpenService.setOnClickListener(onClickListener);
        centerPaiHang.setOnClickListener(onClickListener);
        centerFenLei.setOnClickListener(onClickListener);

        huiWanPoint.setOnClickListener(onClickListener);
        huiWanSpecial.setOnClickListener(onClickListener);

        linearLayoutToHotnormal.setOnClickListener(onClickListener);
        listViewTuijian.setOnItemClickListener(onItemClickListenerTuijian);

        linearLayoutToZuixin.setOnClickListener(onClickListener);
        listViewZuixin.setOnItemClickListener(onItemClickListenerZuixin);

        linearLayoutToHotbt.setOnClickListener(onClickListener);
        listViewHotBt.setOnItemClickListener(onItemClickListenerHotbt);

        linearLayoutToHoth5.setOnClickListener(onClickListener);
        listViewHotH5.setOnItemClickListener(onItemClickListenerHoth5);

        cardiewActivity1.setOnClickListener(onClickListener);
        cardiewActivity2.setOnClickListener(onClickListener);
        cardiewActivity3.setOnClickListener(onClickListener);

        // A pull repeats the same seven requests as initData, without the background request. The
        // header keeps refreshing until handlerAll has seen a reply for each of the seven.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initLunBo();
                initList(1);
                initList(9);
                initList(3);
                initList(8);
                initActivity();
                initDiyModule();
            }
        });
        // getRealSize reports the full display height in pixels, including system decorations.
        // Twice that height is the scroll offset at which the host activity switches from its home
        // control to its go-to-top control.
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
        screenSize = point.y;
        scrollView.setOnScrollChangedListener(new CoordinatorScrollView.OnScrollChangedListener() {
            @Override
            public void OnScrollChanged(NestedScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Example: on a 1920 px tall display the threshold is 3840, so scrolling to t =
                // 4000 calls showGoTop and scrolling back to 3000 calls showHome. This runs on
                // every scroll change, and the cast assumes the host activity is MainActivity.
                currentPosition = t;
                if (t < screenSize * 2) {
                    ((MainActivity) getActivity()).showHome();
                } else {
                    ((MainActivity) getActivity()).showGoTop();
                }
            }
        });
    }

    @Override
    public void initData() {
        // Each request has its own Handler and flag, and none of them reads another's result, so
        // the calls can be reordered without changing what ends up on screen.
        initBg();
        initLunBo();
        initList(1);
        initList(9);
        initList(3);
        initList(8);
        initActivity();
        initDiyModule();

        // Registers this fragment for download-count callbacks, then sets the badge from the
        // current count so it is correct before the first callback.
        DownloadManager.getInstance().addnumObserver(this);
        if (DownloadManager.getInstance().getNum() == 0) {
            downloadingCount.setVisibility(View.GONE);
        } else {
            downloadingCount.setVisibility(View.VISIBLE);
        }
    }

    private void initBg(){
        // The background request's reply goes to bgHandler. That Handler neither sets a loaded
        // flag nor messages handlerAll, so this request plays no part in ending a pull-to-refresh,
        // and only initData sends it.
        String background_url = "https://app.example/app.php/down/getImage";
        Map<String, String> paramsBg = new HashMap<>();
        paramsBg.put("image", "APP_BACKGROUND_IMG");

        HttpCom.POST(bgHandler, background_url, paramsBg,false);
    }
    
    public void goTop() {
        // The scroll is posted to the view's message queue instead of running immediately. After
        // that, goTop reloads the same seven sections a pull-to-refresh would, without the
        // background.
        if (scrollView != null) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fling(0);
                    scrollView.smoothScrollTo(0, 0);
                }
            });
        }
        initLunBo();
        initList(1);
        initList(9);
        initList(3);
        initList(8);
        initActivity();
        initDiyModule();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible, this applies the same threshold rule as the scroll
        // listener to the last stored offset, so the host activity's control matches where this
        // fragment was left. getActivity() is null while the fragment isn't attached, hence the
        // check.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "setUserVisibleHint：" + currentPosition + "    " + screenSize);
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                if (currentPosition >= screenSize * 2) {
                    mainActivity.showGoTop();
                } else {
                    mainActivity.showHome();
                }
            }
        } else {
            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "setUserVisibleHint");
        }
    }

    private void initLunBo() {
        // Clears the banner flag before posting, so handlerAll waits for this reply. Guests and
        // logged-in users use different endpoints, and the logged-in request also carries the
        // user's token and uid. Both replies go to the same banner Handler.
        bannerLoaded = false;
        String lunbo_url = "https://app.example/app.php/down/getImage";
        Map<String, String> paramsLunbo = new HashMap<>();
        paramsLunbo.put("image", "APP_WHEEL_IMAGE");
//        登录用户附加参数
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            paramsLunbo.put("token", user.token);
            paramsLunbo.put("user_uuid", user.uid);
            lunbo_url = "https://app.example/app.php/v3.user/getImage";

            HttpCom.POST(handler, lunbo_url, paramsLunbo,false);
            return;
        }

        HttpCom.POST(handler, lunbo_url, paramsLunbo,false);
    }

    private void initList(int type) {
        // type picks both the list and its Handler: 1 goes to zuixinHandler, 3 to btHandler, 8 to
        // h5Handler and 9 to tuijianHandler. Any other value clears no flag and posts nothing. The
        // switch appears twice: once for guests, and once for logged-in users, who add token and
        // uid and use another endpoint.
        UserInfo user = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        String jingpin_url = "https://app.example/app.php/v3.game/getGameLists";
        // type is sent as text, so 9 becomes "9". is_index is the same fixed value for all four
        // lists.
        params.put("type", type + "");
        params.put("is_index", "home_game_list");

        if (user == null) {
            switch (type) {
                case 1:
                    latestGamesLoaded = false;
                    HttpCom.POST(zuixinHandler, jingpin_url, params,false);
                    break;
                case 3:
                    btGamesLoaded = false;
                    HttpCom.POST(btHandler, jingpin_url, params,false);
                    break;
                case 8:
                    h5GamesLoaded = false;
                    HttpCom.POST(h5Handler, jingpin_url, params,false);
                    break;
                case 9:
                    recommendedGamesLoaded = false;
                    HttpCom.POST(tuijianHandler, jingpin_url, params,false);
                    break;
                default:
            }
            return;
        }

        params.put("token", user.token);
        params.put("user_uuid", user.uid);
        jingpin_url = "https://app.example/app.php/v3.user/getGameLists";
        switch (type) {
            case 1:
                latestGamesLoaded = false;
                HttpCom.POST(zuixinHandler, jingpin_url, params,false);
                break;
            case 3:
                btGamesLoaded = false;
                HttpCom.POST(btHandler, jingpin_url, params,false);
                break;
            case 8:
                h5GamesLoaded = false;
                HttpCom.POST(h5Handler, jingpin_url, params,false);
                break;
            case 9:
                recommendedGamesLoaded = false;
                HttpCom.POST(tuijianHandler, jingpin_url, params,false);
                break;
            default:
        }
    }

    /**
     * 请求推荐页，活动数据
     */
    private void initActivity() {
        // Always requests page 1 of the topic list and has no login variant. handlerActivity
        // splits the reply between the three fixed cards and the RecyclerView.
        activityLoaded = false;
        String activity_url = "https://app.example/app.php/v3.Game/getTopicList";
        HashMap<String, String> paramsActivity = new HashMap<>();
        paramsActivity.put("p", "1");

        HttpCom.POST(handlerActivity, activity_url, paramsActivity,false);
    }

    /**
     * 请求推荐页，自定义数据
     */
    private void initDiyModule() {
        // Requests page 1 of the custom modules. Logged-in users add token and uid and use another
        // endpoint. Replies go to handlerDiyModule, which gives the modules to the same
        // specialEventAdapter that shows topics.
        String diyModule_url;
        HashMap<String, String> paramsTuijian = new HashMap<>();
        paramsTuijian.put("p", "1");
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            paramsTuijian.put("token", user.token);
            paramsTuijian.put("user_uuid", user.uid);
            diyModule_url = "https://app.example/app.php/v3.user/getDiyModule";
            HttpCom.POST(handlerDiyModule, diyModule_url, paramsTuijian,false);
            return;
        }
        diyModule_url = "https://app.example/app.php/v3.game/getDiyModule";
        HttpCom.POST(handlerDiyModule, diyModule_url, paramsTuijian,false);
    }

    @Override
    public void onDownloadnumChanged(int num) {
        // The badge is hidden only at exactly 0; any other count shows it, negative values
        // included.
        if (num == 0) {
            downloadingCount.setVisibility(View.GONE);
        } else {
            downloadingCount.setVisibility(View.VISIBLE);
        }
    }

    private void showHomeFloating() {
        homeFloatingRl.setVisibility(View.VISIBLE);
    }

    private void closeHomeFloating() {
        // Besides the close button, initView calls this when a close was already recorded for
        // today.
        homeFloatingRl.setVisibility(View.GONE);
    }

    //跳转详情
    AdapterView.OnItemClickListener onItemClickListenerHotbt = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the game detail screen for the tapped BT row. Rows exist only after btHandler
            // has stored listGameInfosBt, so the position always indexes a filled list. Every
            // extra is made a String by concatenation, so a null field arrives as "null".
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfosBt.get(position).id + "");
            intent.putExtra("is_bt", listGameInfosBt.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfosBt.get(position).is_new + "");
            intent.putExtra("discount", listGameInfosBt.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoNewActivity.class);
            startActivity(intent);
            //打点
            try {
                JSONObject jsonOBJECT = new JSONObject();
                jsonOBJECT.put("game_id", listGameInfosBt.get(position).id + "");
                // Events use a 1-based position, so the first row logs "1". The type code "1" here
                // matches the code that onClickListener logs for this section's more-link.
                jsonOBJECT.put("position", (position + 1) + "");
                jsonOBJECT.put("type", "1");
                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_BT_GAME", "51", jsonOBJECT.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    AdapterView.OnItemClickListener onItemClickListenerTuijian = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same flow as the BT listener, but over listGameInfosTuijian, logging type "2" under
            // its own event name.
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfosTuijian.get(position).id + "");
            intent.putExtra("is_bt", listGameInfosTuijian.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfosTuijian.get(position).is_new + "");
            intent.putExtra("discount", listGameInfosTuijian.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoNewActivity.class);
            startActivity(intent);
            //打点
            try {
                JSONObject jsonOBJECT = new JSONObject();
                jsonOBJECT.put("game_id", listGameInfosTuijian.get(position).id + "");
                jsonOBJECT.put("position", (position + 1) + "");
                jsonOBJECT.put("type", "2");
                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_BEST_GAME", "53", jsonOBJECT.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    AdapterView.OnItemClickListener onItemClickListenerHoth5 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same flow over listGameInfosH5, logging type "3"; the H5 more-link logs that same
            // code.
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfosH5.get(position).id + "");
            intent.putExtra("is_bt", listGameInfosH5.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfosH5.get(position).is_new + "");
            intent.putExtra("discount", listGameInfosH5.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoNewActivity.class);
            startActivity(intent);
            //打点
            try {
                JSONObject jsonOBJECT = new JSONObject();
                jsonOBJECT.put("game_id", listGameInfosH5.get(position).id + "");
                jsonOBJECT.put("position", (position + 1) + "");
                jsonOBJECT.put("type", "3");
                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_H5_GAME", "52", jsonOBJECT.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    AdapterView.OnItemClickListener onItemClickListenerZuixin = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Same flow over listGameInfosZuixin, logging type "4"; the latest more-link logs that
            // same code.
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfosZuixin.get(position).id + "");
            intent.putExtra("is_bt", listGameInfosZuixin.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfosZuixin.get(position).is_new + "");
            intent.putExtra("discount", listGameInfosZuixin.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoNewActivity.class);
            startActivity(intent);
            //打点
            try {
                JSONObject jsonOBJECT = new JSONObject();
                jsonOBJECT.put("game_id", listGameInfosZuixin.get(position).id + "");
                jsonOBJECT.put("position", (position + 1) + "");
                jsonOBJECT.put("type", "4");
                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_NEW_GAME", "50", jsonOBJECT.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    //按键监听
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The login state is read once per click. Only the new-game entry depends on it; the
            // floating body reads the login state again on its own.
            UserInfo userInfo = Utils.getLoginUser();
            switch (v.getId()) {
                //跳转排行
                case R.id.center_pai_hang:
                    startActivity(new Intent(getActivity(), RankingActivity.class));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_RANKING", "11", "");
                    break;
                case R.id.center_fen_lei:
                    startActivity(new Intent(getActivity(), FenLeiActivity.class).putExtra("sort_id", -1));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_CATEGORY", "12", "");
                    break;
//                搜索跳转
                case R.id.view_search:
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_SEARCH_BUTTON", "3", "");
                    break;
                case R.id.center_new_game:
                    // Guests are sent to LoginActivity, and the method returns before the event is
                    // logged, so this event records only logged-in opens.
                    if (userInfo == null) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    getActivity().startActivity(new Intent(getActivity(), YuYueActivity.class));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_NEWGAME", "9", "");
                    break;
                case R.id.center_open_service:
                    getActivity().startActivity(new Intent(getActivity(), OpenServiceActivity.class));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_NEWSERVER", "10", "");
                    break;
                case R.id.hui_wan_point:
                    startActivity(new Intent(getActivity(), HuiwanZhibeiActivity.class));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_INSTRUTIONS", "14", "");
                    break;
                case R.id.hui_wan_special:
                    getActivity().startActivity(new Intent(getActivity(), GameSpecialActivity.class));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_TOPIC", "13", "");
                    break;
                case R.id.linearLayout_to_hotbt:
                    // Each more-link opens RecommendedListActivity with its section's initList
                    // type (3, 1, 8 or 9) and a display name. Each then logs
                    // HUIWAN_GAME_MODULE_MORE with the same type code as that section's row
                    // clicks.
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), RecommendedListActivity.class);
                    intent1.putExtra("type", 3);
                    intent1.putExtra("name", "推荐BT榜");
                    startActivity(intent1);
                    //打点
                    try {
                        JSONObject jsonOBJECT = new JSONObject();
                        jsonOBJECT.put("type", "1");
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_MORE", "15", jsonOBJECT.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.linearLayout_to_zuixin:
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), RecommendedListActivity.class);
                    intent2.putExtra("type", 1);
                    intent2.putExtra("name", "最新榜");
                    startActivity(intent2);
                    //打点
                    try {
                        JSONObject jsonOBJECT = new JSONObject();
                        jsonOBJECT.put("type", "4");
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_MORE", "15", jsonOBJECT.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.linearLayout_to_hoth5:
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), RecommendedListActivity.class);
                    intent3.putExtra("type", 8);
                    intent3.putExtra("name", "推荐H5榜");
                    startActivity(intent3);
                    //打点
                    try {
                        JSONObject jsonOBJECT = new JSONObject();
                        jsonOBJECT.put("type", "3");
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_MORE", "15", jsonOBJECT.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.linearLayout_to_hotnormal:
                    Intent intent4 = new Intent();
                    intent4.setClass(getActivity(), RecommendedListActivity.class);
                    intent4.putExtra("type", 9);
                    intent4.putExtra("name", "推荐榜");
                    startActivity(intent4);
                    //打点
                    try {
                        JSONObject jsonOBJECT = new JSONObject();
                        jsonOBJECT.put("type", "2");
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_MODULE_MORE", "15", jsonOBJECT.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                //跳转下载
                case R.id.title_download:
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                    DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_DOWNLOAD_BUTTON", "4", "");
                    break;
                //漂浮窗关闭
                case R.id.home_floating_close:
                    // Hides the window and stores today with status "1". initView reads these keys
                    // on later view creations and keeps the window hidden until the day changes.
                    closeHomeFloating();
                    String getNowDay = MCUtils.getDataYMD(System.currentTimeMillis());
                    mConfig.put("home_floating_close_data", getNowDay);
                    mConfig.put("home_floating_close_status", "1");
                    break;
                //问卷调查
                case R.id.home_floating_body:
                    // Logged-in users go to QuestionnaireActivity and guests to LoginActivity; no
                    // event is logged in either case.
                    if (Utils.getLoginUser() != null) {
                        startActivity(new Intent(getActivity(), QuestionnaireActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.card_view_activity1:
                    // Card 1 maps to mList index 0, and the size check also covers a tap before
                    // any topic reply. topic_type 1 opens ActiveActivity and any other value opens
                    // TransactionActivity; both receive topic_id, and the same topic_id is logged.
                    if (mList != null && mList.size() > 0) {
                        if (mList.get(0).topic_type == 1) {
                            startActivity(new Intent(getActivity(), ActiveActivity.class).putExtra("topic_id", mList.get(0).topic_id));
                        } else {
                            startActivity(new Intent(getActivity(), TransactionActivity.class).putExtra("topic_id", mList.get(0).topic_id));
                        }
                        //打点
                        try {
                            JSONObject jsonOBJECT = new JSONObject();
                            jsonOBJECT.put("topic_id", mList.get(0).topic_id);
                            DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_TOPIC_PIC", "17", jsonOBJECT.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.card_view_activity2:
                    // Card 2 needs at least two topics and uses index 1, with the same routing on
                    // topic_type.
                    if (mList != null && mList.size() > 1) {
                        if (mList.get(1).topic_type == 1) {
                            startActivity(new Intent(getActivity(), ActiveActivity.class).putExtra("topic_id", mList.get(1).topic_id));
                        } else {
                            startActivity(new Intent(getActivity(), TransactionActivity.class).putExtra("topic_id", mList.get(1).topic_id));
                        }
                        //打点
                        try {
                            JSONObject jsonOBJECT = new JSONObject();
                            jsonOBJECT.put("topic_id", mList.get(1).topic_id);
                            DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_TOPIC_PIC", "17", jsonOBJECT.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.card_view_activity3:
                    // Card 3 needs at least three topics and uses index 2, with the same routing
                    // on topic_type.
                    if (mList != null && mList.size() > 2) {
                        if (mList.get(2).topic_type == 1) {
                            startActivity(new Intent(getActivity(), ActiveActivity.class).putExtra("topic_id", mList.get(2).topic_id));
                        } else {
                            startActivity(new Intent(getActivity(), TransactionActivity.class).putExtra("topic_id", mList.get(2).topic_id));
                        }
                        //打点
                        try {
                            JSONObject jsonOBJECT = new JSONObject();
                            jsonOBJECT.put("topic_id", mList.get(2).topic_id);
                            DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_TOPIC_PIC", "17", jsonOBJECT.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };

    //获取背景图片和背景颜色
    Handler bgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    //成功 1
                    com.ixtalor.hw.utils.zhengli.LogUtils.i(TAG, "背景图返回的数据：" + msg.obj.toString());

                    try {
                        JSONObject dataJsonObj = new JSONObject(msg.obj.toString());
                        JSONObject obj = dataJsonObj.getJSONObject("data");
                        String imgUrl = obj.optString("image_url");
                        String colorStr = obj.optString("image_color");

                        if (!TextUtils.isEmpty(imgUrl)) {
                            Utils.fillImage(contentIv, imgUrl);
                            mConfig.put("home_bg_photo", imgUrl);
                        }

                        if (!TextUtils.isEmpty(colorStr)) {
                            // parseColor throws IllegalArgumentException on a malformed colour.
                            // The catch below handles it after the image has already been applied
                            // and cached, and the bad colour is not stored, because caching comes
                            // after the parse.
                            int color_int = Color.parseColor(colorStr);
                            topBar.setBackgroundColor(color_int);
                            StatusBarUtil.setColor(getActivity(), color_int);
                            setObscurationBg(colorStr);

                            header.setPrimaryColor(color_int);

                            mConfig.put("home_status_bar_color", colorStr);

                        }

                    } catch (JSONException e) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "HomeFragment背景图的数据异常：" + e.toString());
                    } catch (IllegalArgumentException e) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "HomeFragment背景图的数据异常：" + e.toString());
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "HomeFragment背景图的数据异常：" + e.toString());
                    }
                    break;
                case 2:
                    //网络异常 2
                    com.ixtalor.hw.utils.zhengli.LogUtils.e("HomeFragment背景图的数据异常：", "网络异常");
                    break;
            }
        }
    };

    //轮播图
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The flag and the handlerAll message come before any parsing, so a failed or rejected
            // reply still counts toward ending the refresh.
            bannerLoaded = true;
            handlerAll.sendEmptyMessage(1);
            switch (msg.what) {
                case 1:
                    //成功 1
                    try {
                        // A code other than 1 shows a toast from ErrorCodeUtils. Parse errors,
                        // including a null data list, are caught and only logged, leaving the
                        // previous banner showing.
                        TopTuBean bean = new Gson().fromJson(msg.obj.toString(), TopTuBean.class);
                        if (bean.getCode() == 1) {
                            topTuBean = bean;
                            com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "轮播图返回的数据:" + msg.obj.toString());

                            // This local list shadows the mList field, so the cards' topic list is
                            // untouched. Only image URLs go into ImageData; loadBanner reads every
                            // other field back from topTuBean by position.
                            final List<ImageData> mList = new ArrayList<>();
                            for (int i = 0; i < topTuBean.getData().size(); i++) {
                                ImageData Data = new ImageData();

                                String imageUrl = topTuBean.getData().get(i).getUrl();
                                Data.setImage(imageUrl);
                                mList.add(Data);
                                com.ixtalor.hw.utils.zhengli.LogUtils.e(TAG, "imageUrl：" + i + "  " + topTuBean.getData().get(i).getUrl());
                            }

                            banner.setData(R.layout.my_xbanner_item_image, mList, null);

                            // Called for each page view: it looks up the entry at the same
                            // position in topTuBean, fills the game icon, name, type and features,
                            // and reveals the background layout.
                            banner.setmAdapter(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    final TopTuBean.DataBean data = topTuBean.getData().get(position);

                                    LinearLayout ltBackground = (LinearLayout) view.findViewById(R.id.layout_background);
                                    FilletImageView bgView = (FilletImageView) view.findViewById(R.id.iv_bg_img);
                                    ImageView icon = (ImageView) view.findViewById(R.id.iv_game_icon);
                                    TextView gameName = (TextView) view.findViewById(R.id.game_name);
                                    TextView gameType = (TextView) view.findViewById(R.id.game_type);
                                    TextView gameFeatures = (TextView) view.findViewById(R.id.game_features);

                                    TextView tvDiscount = (TextView) view.findViewById(R.id.tv_game_discount);
                                    String discount = data.getDiscount();
                                    // An empty discount or "10.00" hides the badge. Otherwise the
                                    // last character is dropped, "折" is appended, and that final
                                    // character is scaled to 0.65. Example: "8.50" becomes "8.5折",
                                    // with the span covering 3 to 4. A one-character value such as
                                    // "8" becomes just "折".
                                    if (TextUtils.isEmpty(discount) || "10.00".equals(discount)) {
                                        tvDiscount.setVisibility(View.GONE);
                                    } else {
                                        tvDiscount.setVisibility(View.VISIBLE);
                                        discount = discount.substring(0, discount.length() - 1) + "折";

                                        int start = discount.length() - 1;
                                        int end = discount.length();
                                        SpannableString spannableString = new SpannableString(discount);
                                        //缩小最后的“折”字
                                        spannableString.setSpan(new RelativeSizeSpan(0.65f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tvDiscount.setText(spannableString);
                                    }

                                    // The background image comes from the page model's URL, which
                                    // equals topTuBean's URL at this position. The icon is loaded
                                    // through Utils.fillImageGlide instead.
                                    Glide.with(getActivity())
                                            .load(((ImageData) model).getImage())
                                            .into(bgView);

                                    Utils.fillImageGlide(icon, data.getGame_icon());

                                    gameName.setText(data.getGame_name());
                                    gameType.setText(data.getGame_classify_name());
                                    gameFeatures.setText(data.getGame_features());
                                    ltBackground.setVisibility(View.VISIBLE);
                                }
                            });

                            banner.setPageTransformer(Transformer.Default);
                            banner.setPointsIsVisible(false);
                            // XBanner's autoplay interval is 2000 milliseconds, and the page
                            // indicator points are hidden.
                            banner.setAutoPalyTime(2000);
                            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View view, int position) {
                                    // The click handler re-reads topTuBean by position, so it
                                    // reflects the latest successful reply. Unlike the list
                                    // clicks, it sends discount as an empty string.
                                    Intent intent1 = new Intent(getActivity(), GameInfoNewActivity.class);
                                    intent1.putExtra("is_bt", topTuBean.getData().get(position).getIsBt());
                                    intent1.putExtra("is_new", topTuBean.getData().get(position).getIs_new());
                                    intent1.putExtra("id", topTuBean.getData().get(position).getGameId());
                                    intent1.putExtra("discount", "");
                                    getActivity().startActivity(intent1);

                                    JSONObject jsonOBJECT = new JSONObject();
                                    try {
                                        jsonOBJECT.put("game_id", topTuBean.getData().get(position).getGameId());
                                        // Only banner positions 0 to 3 log an event, each under
                                        // its own name. Taps at position 4 or later open the game
                                        // but log nothing.
                                        switch (position) {
                                            case 0:
                                                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_HEADBANNER1", "5", jsonOBJECT.toString());
                                                break;
                                            case 1:
                                                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_HEADBANNER2", "6", jsonOBJECT.toString());
                                                break;
                                            case 2:
                                                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_HEADBANNER3", "7", jsonOBJECT.toString());
                                                break;
                                            case 3:
                                                DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_HOME_HEADBANNER4", "8", jsonOBJECT.toString());
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            break;
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(bean.getCode()));
                        }
                    } catch (Exception error) {
                        com.ixtalor.hw.utils.zhengli.LogUtils.e("HomeFragment轮播图返回的数据异常", error.toString());
                    }
                    break;
                case 2:
                    //网络异常 2
                    com.ixtalor.hw.utils.zhengli.LogUtils.e("HomeFragment轮播图返回的数据异常：", "网络异常");
                    break;
            }
        }
    };

    //获取最新游戏列表
    Handler zuixinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // As in the banner Handler, the latest-games flag and message 2 to handlerAll come
            // before parsing, so any outcome counts toward ending the refresh.
            latestGamesLoaded = true;
            handlerAll.sendEmptyMessage(2);
            switch (msg.what) {
                case 1:
                    //成功 1
                    try {
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger("HomeFragment最新游戏列表返回数据：", msg.obj.toString());

                        // Each entry is copied field by field into AppInfo. id and download count
                        // go through Integer.valueOf, so a non-numeric value throws
                        // NumberFormatException, which the catch logs while the previous list
                        // stays on screen. Of the four list Handlers, only this one also copies
                        // bgurl.
                        GameBean GameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> listZuixin = new ArrayList<AppInfo>();
                        if (GameBean.getCode() == 1) {
                            for (int i = 0; i < GameBean.getData().size(); i++) {
                                AppInfo info = new AppInfo();
                                info.id = Integer.valueOf(GameBean.getData().get(i).getId());
                                info.name = GameBean.getData().get(i).getGame_name();
                                info.DownNum = Integer.valueOf(GameBean.getData().get(i).getDow_num());
                                info.iconurl = GameBean.getData().get(i).getIcon();
                                info.is_bt = GameBean.getData().get(i).getIs_bt();
                                info.features = GameBean.getData().get(i).getFeatures();
                                info.game_type = GameBean.getData().get(i).getGame_type();
                                info.is_new = GameBean.getData().get(i).getIs_new();
                                info.discount = GameBean.getData().get(i).getDiscount();
                                info.bgurl = GameBean.getData().get(i).getBgurl();
                                info.has_activity = GameBean.getData().get(i).getHas_activity();
                                info.has_gift = GameBean.getData().get(i).getHas_gift();
                                info.has_serve = GameBean.getData().get(i).getHas_serve();
                                info.has_vip = GameBean.getData().get(i).getHas_vip();
                                listZuixin.add(info);
                            }

                            // The field is replaced before the adapter receives it, which keeps
                            // onItemClickListenerZuixin's indexes aligned with the rows. The
                            // ListView height is then recomputed for the new row count.
                            listGameInfosZuixin = listZuixin;
                            homeGameAdapterZuixin.setData(listGameInfosZuixin);
                            homeGameAdapterZuixin.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listViewZuixin);
                            break;
                        } else {
                            // On a code other than 1, this Handler shows the server's msg text,
                            // while the other three list Handlers map the code through
                            // ErrorCodeUtils.
                            ToastUtils.showShortToast(GameBean.getMsg());
                            break;
                        }
                    } catch (Exception error) {
                        LogUtils.d("HomeFragment最新游戏数据异常：", error.toString());
                    }
                    break;
                case 2:
                    //网络异常 2
                    LogUtils.d("HomeFragment最新游戏数据异常：", "网络异常");
                    break;
            }
        }
    };

    //获取推荐游戏列表
    Handler tuijianHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            recommendedGamesLoaded = true;
            // Same completion step and conversion as zuixinHandler for the type 9 list, sending
            // message 3, without bgurl, and feeding listGameInfosTuijian and its ListView.
            handlerAll.sendEmptyMessage(3);
            switch (msg.what) {
                case 1:
                    //成功 1
                    try {
                        LogUtils.d("HomeFragment推荐榜列表返回数据：", msg.obj.toString());
                        GameBean GameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> listTuijian = new ArrayList<AppInfo>();
                        if (GameBean.getCode() == 1) {
                            for (int i = 0; i < GameBean.getData().size(); i++) {
                                AppInfo info = new AppInfo();
                                info.id = Integer.valueOf(GameBean.getData().get(i).getId());
                                info.name = GameBean.getData().get(i).getGame_name();
                                info.DownNum = Integer.valueOf(GameBean.getData().get(i).getDow_num());
                                info.iconurl = GameBean.getData().get(i).getIcon();
                                info.is_bt = GameBean.getData().get(i).getIs_bt();
                                info.features = GameBean.getData().get(i).getFeatures();
                                info.game_type = GameBean.getData().get(i).getGame_type();
                                info.is_new = GameBean.getData().get(i).getIs_new();
                                info.discount = GameBean.getData().get(i).getDiscount();
                                info.has_activity = GameBean.getData().get(i).getHas_activity();
                                info.has_gift = GameBean.getData().get(i).getHas_gift();
                                info.has_serve = GameBean.getData().get(i).getHas_serve();
                                info.has_vip = GameBean.getData().get(i).getHas_vip();
                                listTuijian.add(info);
                            }

                            listGameInfosTuijian = listTuijian;
                            homeGameAdapterTuijian.setData(listGameInfosTuijian);
                            homeGameAdapterTuijian.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listViewTuijian);

                            break;
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(GameBean.getCode()));
                            break;
                        }
                    } catch (Exception error) {
                        LogUtils.d("HomeFragment推荐榜数据异常：", error.toString());
                    }
                    break;
                case 2:
                    //网络异常 2
                    LogUtils.d("HomeFragment推荐榜数据异常：", "网络异常");
                    break;
            }
        }
    };

    //获取热门h5游戏列表
    Handler h5Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            h5GamesLoaded = true;
            // Same completion step and conversion for the type 8 list, sending message 5, feeding
            // listGameInfosH5 and listViewHotH5.
            handlerAll.sendEmptyMessage(5);
            switch (msg.what) {
                case 1:
                    //成功 1
                    try {
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger("HomeFragmentH5列表返回数据：", msg.obj.toString());

                        GameBean GameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> listH5 = new ArrayList<AppInfo>();
                        if (GameBean.getCode() == 1) {
                            for (int i = 0; i < GameBean.getData().size(); i++) {
                                AppInfo info = new AppInfo();
                                info.id = Integer.valueOf(GameBean.getData().get(i).getId());
                                info.name = GameBean.getData().get(i).getGame_name();
                                info.DownNum = Integer.valueOf(GameBean.getData().get(i).getDow_num());
                                info.iconurl = GameBean.getData().get(i).getIcon();
                                info.is_bt = GameBean.getData().get(i).getIs_bt();
                                info.features = GameBean.getData().get(i).getFeatures();
                                info.game_type = GameBean.getData().get(i).getGame_type();
                                info.is_new = GameBean.getData().get(i).getIs_new();
                                info.discount = GameBean.getData().get(i).getDiscount();
                                info.has_activity = GameBean.getData().get(i).getHas_activity();
                                info.has_gift = GameBean.getData().get(i).getHas_gift();
                                info.has_serve = GameBean.getData().get(i).getHas_serve();
                                info.has_vip = GameBean.getData().get(i).getHas_vip();
                                listH5.add(info);
                            }

                            listGameInfosH5 = listH5;
                            homeGameAdapterHotH5.setData(listGameInfosH5);
                            homeGameAdapterHotH5.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listViewHotH5);

                            break;
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(GameBean.getCode()));
                            break;
                        }

                    } catch (Exception error) {
                        LogUtils.d("HomeFragmentH5数据异常：", error.toString());
                    }
                    break;
                case 2:
                    //网络异常 2
                    LogUtils.d("HomeFragmentH5数据异常：", "网络异常");
                    break;
            }
        }
    };

    //获取热门bt游戏列表
    Handler btHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            btGamesLoaded = true;
            // Same completion step and conversion for the type 3 list, sending message 4, feeding
            // listGameInfosBt and listViewHotBt.
            handlerAll.sendEmptyMessage(4);
            switch (msg.what) {
                case 1:
                    //成功 1
                    try {
                        com.ixtalor.hw.utils.zhengli.LogUtils.loger("HomeFragmentBT列表返回数据：", msg.obj.toString());

                        GameBean GameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> listBt = new ArrayList<AppInfo>();
                        if (GameBean.getCode() == 1) {
                            for (int i = 0; i < GameBean.getData().size(); i++) {
                                AppInfo info = new AppInfo();
                                info.id = Integer.valueOf(GameBean.getData().get(i).getId());
                                info.name = GameBean.getData().get(i).getGame_name();
                                info.DownNum = Integer.valueOf(GameBean.getData().get(i).getDow_num());
                                info.iconurl = GameBean.getData().get(i).getIcon();
                                info.is_bt = GameBean.getData().get(i).getIs_bt();
                                info.features = GameBean.getData().get(i).getFeatures();
                                info.game_type = GameBean.getData().get(i).getGame_type();
                                info.is_new = GameBean.getData().get(i).getIs_new();
                                info.discount = GameBean.getData().get(i).getDiscount();
                                info.has_activity = GameBean.getData().get(i).getHas_activity();
                                info.has_gift = GameBean.getData().get(i).getHas_gift();
                                info.has_serve = GameBean.getData().get(i).getHas_serve();
                                info.has_vip = GameBean.getData().get(i).getHas_vip();
                                listBt.add(info);
                            }

                            listGameInfosBt = listBt;
                            homeGameAdapterHotBt.setData(listGameInfosBt);
                            homeGameAdapterHotBt.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listViewHotBt);

                            break;
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(GameBean.getCode()));
                            break;
                        }

                    } catch (Exception error) {
                        LogUtils.d("HomeFragmentBT数据异常：", error.toString());
                    }
                    break;
                case 2:
                    //网络异常 2
                    LogUtils.d("HomeFragmentBT数据异常：", "网络异常");
                    break;
            }
        }
    };

    //获取活动专题数据
    private LinearLayoutManager linearLayoutManager;
    int firstCompletelyVisibleItemPosition;
    int lastCompletelyVisibleItemPosition;

    Handler handlerActivity = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Topic replies send message 6 to handlerAll before parsing. On success, mList is
            // replaced first, so card taps see only this reply's topics, and a missing data array
            // counts as empty.
            activityLoaded = true;
            handlerAll.sendEmptyMessage(6);
            switch (msg.what) {
                case 1:
                    //成功 1
                    try {
                        mList = new ArrayList<>();
                        JSONObject jsonObjectActivity = new JSONObject(msg.obj.toString());
                        LogUtils.i(TAG, "活动数据: " + msg.obj.toString());

                        JSONArray dataJsonArr = jsonObjectActivity.optJSONArray("data");
                        if (dataJsonArr == null) {
                            dataJsonArr = new JSONArray();
                        }
                        for (int i = 0; i < dataJsonArr.length(); i++) {
                            SpecialEventBean specialEvent = new SpecialEventBean();
                            specialEvent.topic_title = dataJsonArr.optJSONObject(i).optString("topic_title");
                            specialEvent.topic_little_title = dataJsonArr.optJSONObject(i).optString("topic_little_title");
                            specialEvent.topic_img = dataJsonArr.optJSONObject(i).optString("topic_img");
                            specialEvent.topic_type = dataJsonArr.optJSONObject(i).optInt("topic_type");
                            specialEvent.topic_id = dataJsonArr.optJSONObject(i).optInt("topic_id");
                            specialEvent.type = "act";

                            mList.add(specialEvent);
                        }

                        // The scroll view's hit rectangle is measured and passed to each setActive
                        // call together with its topic.
                        Rect scrollBounds = new Rect();
                        scrollView.getHitRect(scrollBounds);

                        // The first three topics fill the fixed cards, and any more go to the
                        // RecyclerView. With 5 topics, cards 1 to 3 show indexes 0 to 2 and
                        // specialEventAdapter.setData receives indexes 3 and 4. The RecyclerView
                        // is made visible only in the more-than-three branch.
                        if (dataJsonArr.length() == 1) {
                            setActive1(mList.get(0), scrollBounds);
                        } else if (dataJsonArr.length() == 2) {
                            setActive1(mList.get(0), scrollBounds);
                            setActive2(mList.get(1), scrollBounds);
                        } else if (dataJsonArr.length() == 3) {
                            setActive1(mList.get(0), scrollBounds);
                            setActive2(mList.get(1), scrollBounds);
                            setActive3(mList.get(2), scrollBounds);
                        } else if (dataJsonArr.length() > 3) {
                            setActive1(mList.get(0), scrollBounds);
                            setActive2(mList.get(1), scrollBounds);
                            setActive3(mList.get(2), scrollBounds);

                            recyclerViewActivity.setVisibility(View.VISIBLE);

                            //Visible可见的第一个item的位置
                            firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            //Visible可见的最后一个item的位置
                            lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                            //RecycleView
                            List<SpecialEventBean> listRV = new ArrayList<>();
                            // The tail beans are rebuilt from the JSON rather than copied from
                            // mList, giving equal values with type "act".
                            for (int i = 3; i < dataJsonArr.length(); i++) {
                                SpecialEventBean specialEventRV = new SpecialEventBean();
                                specialEventRV.topic_title = dataJsonArr.optJSONObject(i).optString("topic_title");
                                specialEventRV.topic_little_title = dataJsonArr.optJSONObject(i).optString("topic_little_title");
                                specialEventRV.topic_img = dataJsonArr.optJSONObject(i).optString("topic_img");
                                specialEventRV.topic_type = dataJsonArr.optJSONObject(i).optInt("topic_type");
                                specialEventRV.topic_id = dataJsonArr.optJSONObject(i).optInt("topic_id");
                                specialEventRV.type = "act";

                                listRV.add(specialEventRV);
                            }
                            specialEventAdapter.setData(listRV);

                        }
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    //网络请求失败 2
                    LogUtils.d(TAG, "活动数据:网络异常");
                    break;
            }
        }
    };

    /**
     * 自定义列表数据
     */
    Handler handlerDiyModule = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Custom-module replies send message 7 to handlerAll before parsing. Only code 1 with
            // a non-empty data array changes anything. Each module becomes a "diy"
            // SpecialEventBean, and its game_module_game list holds its games as AppInfo.
            diyModuleLoaded = true;
            handlerAll.sendEmptyMessage(7);
            switch (msg.what) {
                case 1:
                    //成功 1
                    com.ixtalor.hw.utils.zhengli.LogUtils.loger(TAG, "自定义推荐数据：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            JSONArray dataArr = jsonObject.optJSONArray("data");
                            if (dataArr != null && dataArr.length() > 0) {
                                List<SpecialEventBean> list = new ArrayList<>();
                                for (int i = 0; i < dataArr.length(); i++) {
                                    SpecialEventBean diyEvent = new SpecialEventBean();
                                    JSONObject diyObject = dataArr.optJSONObject(i);
                                    diyEvent.game_module_name = diyObject.optString("game_module_name");
                                    diyEvent.game_module_desc = diyObject.optString("game_module_desc");
                                    diyEvent.type = "diy";

                                    JSONArray diyArr = diyObject.optJSONArray("game_module_game");
                                    if (diyArr != null && diyArr.length() > 0) {
                                        List<AppInfo> appList = new ArrayList<>();
                                        for (int j = 0; j < diyArr.length(); j++) {
                                            JSONObject gameObject = diyArr.optJSONObject(j);
                                            AppInfo gameData = new AppInfo();
                                            // These games arrive as raw JSON fields read with opt
                                            // getters, so missing values become 0 or empty text
                                            // instead of throwing. is_new is read as an int and
                                            // stored as text, so 1 becomes "1".
                                            gameData.id = gameObject.optInt("id");
                                            gameData.name = gameObject.optString("name");
                                            gameData.DownNum = gameObject.optInt("downNum");
                                            gameData.iconurl = gameObject.optString("iconurl");
                                            gameData.is_bt = gameObject.optString("is_bt");
                                            gameData.features = gameObject.optString("features");
                                            gameData.game_type = gameObject.optString("game_type");
                                            gameData.is_new = gameObject.optInt("is_new") + "";
                                            gameData.discount = gameObject.optString("discount");
                                            gameData.has_activity = gameObject.optInt("has_activity");
                                            gameData.has_gift = gameObject.optInt("has_gift");
                                            gameData.has_serve = gameObject.optInt("has_serve");
                                            gameData.has_vip = gameObject.optInt("has_vip");
                                            appList.add(gameData);
                                        }
                                        diyEvent.game_module_game = appList;
                                    }
                                    list.add(diyEvent);
                                    // setData2 is called after each module is added, always with
                                    // the same growing list, so the adapter's last call holds
                                    // every module. A module with no games never gets a
                                    // game_module_game list assigned.
                                    specialEventAdapter.setData2(list);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                // default shares the failure branch, so an unexpected what value is logged the
                // same way as a network failure.
                default:
                    //网络请求失败 2
                    LogUtils.d(TAG, "自定义推荐数据:网络异常" + msg.toString());
                    break;
            }
        }
    };

    /**
     * Each what from 1 to 7 marks one request done: bannerLoaded, latestGamesLoaded,
     * recommendedGamesLoaded, btGamesLoaded, h5GamesLoaded, activityLoaded and diyModuleLoaded in
     * that order. Once all seven are true it calls finishRefresh, which also happens after the
     * initial load in initData, when no pull is in progress. Example: if only the H5 reply is
     * missing, messages 1 to 4, 6 and 7 leave the header refreshing until message 5 arrives.
     */
    Handler handlerAll = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                bannerLoaded = true;
            }
            if (msg.what == 2) {
                latestGamesLoaded = true;
            }
            if (msg.what == 3) {
                recommendedGamesLoaded = true;
            }
            if (msg.what == 4) {
                btGamesLoaded = true;
            }
            if (msg.what == 5) {
                h5GamesLoaded = true;
            }
            if (msg.what == 6) {
                activityLoaded = true;
            }
            if (msg.what == 7) {
                diyModuleLoaded = true;
            }
            if (bannerLoaded && latestGamesLoaded && recommendedGamesLoaded &&
                    btGamesLoaded && h5GamesLoaded && activityLoaded && diyModuleLoaded) {
                smartRefreshLayout.finishRefresh();
            }
        }
    };

    /**
     * Makes card 1 visible and fills its title, subtitle and image from one topic. setActive2 and
     * setActive3 do the same for cards 2 and 3, and card taps in onClickListener open the topic
     * with the matching mList index.
     */
    private void setActive1(SpecialEventBean specialEvent, Rect scrollBounds) {
        cardiewActivity1.setVisibility(View.VISIBLE);
        tvTitleActivity1.setText(specialEvent.topic_title);
        tvTopicActivity1.setText(specialEvent.topic_little_title);
        Utils.fillImageGlide(ivImgActivity1, specialEvent.topic_img);
    }

    private void setActive2(SpecialEventBean specialEvent, Rect scrollBounds) {
        cardiewActivity2.setVisibility(View.VISIBLE);
        tvTitleActivity2.setText(specialEvent.topic_title);
        tvTopicActivity2.setText(specialEvent.topic_little_title);
        Utils.fillImageGlide(ivImgActivity2, specialEvent.topic_img);
    }

    private void setActive3(SpecialEventBean specialEvent, Rect scrollBounds) {
        cardiewActivity3.setVisibility(View.VISIBLE);
        tvTitleActivity3.setText(specialEvent.topic_title);
        tvTopicActivity3.setText(specialEvent.topic_little_title);
        Utils.fillImageGlide(ivImgActivity3, specialEvent.topic_img);
    }
}
