/*
 * Builds a game-store home screen as a lazily loading fragment. It sends seven HTTP POST requests
 * (banner, four game lists, activity topics and custom modules), turns each JSON reply into beans
 * for its own view or adapter, and sends taps to detail, login and feature screens. initView must
 * run before initListener and initData, because both use the views it binds. Each request clears
 * its own completion flag before posting and sets it again on success, failure or cancel.
 * handlerAll ends the pull-to-refresh once all seven flags are true, a download observer toggles a
 * badge, and a closed floating ad stays hidden for that day.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.QuestionnaireActivity;
import com.ixtalor.hw.activity.yq.CouponActitity;
import com.ixtalor.hw.adapter.home.HomeGameAdapter;
import com.ixtalor.hw.adapter.home.SpecialEventAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.AppInfo;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.SpecialEventBean;
import com.ixtalor.hw.bean.TopTuBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.NetKitCallback;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.http.NetworkUtils;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.LogUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;
import com.ixtalor.hw.view.GlideRoundTransform;
import com.ixtalor.hw.view.MyRefreshFooter;
import com.ixtalor.hw.view.NotifyingScrollView;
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

/**
 * Implements DownloadnumObserver so DownloadManager can push the number of active downloads.
 * onResume registers this instance, and onDownloadnumChanged keeps the downloading_count badge in
 * step with each new count.
 */
public class HomeFrament2 extends BaseLazyLoadFragment implements DownloadnumObserver {
    /**
     * Log tag used by the activity and custom-module log lines; most other log calls in this class
     * pass their own literal tags instead.
     */
    private final String TAG = "HomeFragment";
    private View rootView;
    private RelativeLayout title, top_bar;
    private ImageView my_info, home_floating_close, home_floating_body;
    /**
     * Badge that follows the download count: GONE when the count is zero and VISIBLE for any other
     * value. Both onResume and onDownloadnumChanged set it.
     */
    public TextView downloading_count;
    private TextView textView_Seach;
    private ImageView title_download;

    /**
     * Four ListView and adapter pairs, one per game section. initList fixes which request type
     * feeds each pair: type 9 feeds tuijian, 1 feeds zuixin, 3 feeds hot_bt and 8 feeds hot_h5.
     */
    private ListView listView_tuijian, listView_zuixin, listView_hot_bt, listView_hot_h5;
    private HomeGameAdapter homeGameAdapter_tuijian, homeGameAdapter_zuixin, homeGameAdapter_hot_bt, homeGameAdapter_hot_h5;
    /**
     * Header rows that open RecommendedListActivity with the matching type code and a display
     * name. For example, linearLayout_to_hotbt passes type 3 and linearLayout_to_hotnormal passes
     * type 9.
     */
    private LinearLayout linearLayout_to_zuixin, linearLayout_to_hotbt, linearLayout_to_hotnormal, linearLayout_to_hoth5;

    /**
     * Carousel that initLunBo fills with one page per entry of topTuBean.getData(). It
     * auto-advances every 2000 ms with its page dots hidden.
     */
    private XBanner banner;
    private XBanner cardBanner;

    /**
     * contentRongQi is the page body, which initView shows or hides opposite errorNetLayout. Three
     * of the four center_ entries open their feature only after a login check in onClickListener.
     */
    private LinearLayout center_welfare, center_new_game, center_daily_task, center_open_service,contentRongQi;
    private ImageView yuyue, pai_hang, game_type;
    private LinearLayout hui_wan_point;

    /**
     * Pull-down refresh container. Load-more is disabled in initView, and handlerAll calls
     * finishRefresh once every request of a round has reported back.
     */
    private SmartRefreshLayout smart_refresh_layout;

    /**
     * This holds the last banner response with code 1. The banner adapter and the banner click handler both
     * read this field at use time.
     */
    private TopTuBean topTuBean;       //完整的轮播图JavaBean实体类
    /**
     * 推荐列表数据
     */
    private List<AppInfo> listGameInfos_tuijian;
    /**
     * 最新列表数据
     */
    private List<AppInfo> listGameInfos_zuixin;
    /**
     * BT列表数据
     */
    private List<AppInfo> listGameInfos_bt;
    /**
     * H5列表数据
     */
    private List<AppInfo> listGameInfos_h5;
    /**
     * 首页滚动视图
     */
    private NotifyingScrollView scrollView;

    /**
     * Three fixed cards for the first three activity topics, filled in list order by setActive1,
     * setActive2 and setActive3. Topics from the fourth onward go to recyclerViewActivity instead.
     */
    private CardView cardiewActivity1, cardiewActivity2, cardiewActivity3;
    private TextView tvTopicActivity1, tvTopicActivity2, tvTopicActivity3,
            tvTitleActivity1, tvTitleActivity2, tvTitleActivity3;

    private ImageView ivImgActivity1, ivImgActivity2, ivImgActivity3;
    /**
     * Shared by two data sources through specialEventAdapter: activity topics from index 3 arrive
     * through setData, and custom recommendation modules arrive through setData2.
     */
    private RecyclerView recyclerViewActivity;
    private SpecialEventAdapter specialEventAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds every topic of the latest activity reply, in server order. The card click cases read
     * it at indexes 0, 1 and 2, so card N reacts only when mList has at least N entries.
     */
    private List<SpecialEventBean> mList;
    /**
     * Read from linearLayoutManager when an activity reply carries more than three topics, just
     * before the recycler receives its new list.
     */
    int firstCompletelyVisibleItemPosition;
    int lastCompletelyVisibleItemPosition;

    /**
     * 浮游广告栏
     */
    private RelativeLayout home_floating_rl;

    /**
     * Key-value store for the floating ad. home_floating_close_data holds the day the state was
     * last reset or closed, and home_floating_close_status holds "1" after a close on that day and
     * "0" otherwise.
     */
    private ConfigUtils mConfig;

    private ImageView tou1;

    private LinearLayout errorNetLayout;

    /**
     * Layout inflated for this fragment; every id looked up in initView must exist in this
     * resource, or the cast or later call fails.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(View v) {
        // Connectivity is checked once, when the views are bound. Offline shows the error layout
        // and hides the content container; online does the reverse.
        errorNetLayout = v.findViewById(R.id.error_net_layout);
        contentRongQi = v.findViewById(R.id.rongqi);
        if(NetworkUtils.NetworkIsOk()){
            errorNetLayout.setVisibility(View.GONE);
            contentRongQi.setVisibility(View.VISIBLE);
        }else{
            errorNetLayout.setVisibility(View.VISIBLE);
            contentRongQi.setVisibility(View.GONE);
        }

        home_floating_rl = (RelativeLayout) v.findViewById(R.id.home_floating_rl);
        home_floating_body = (ImageView) v.findViewById(R.id.home_floating_body);
        home_floating_close = (ImageView) v.findViewById(R.id.home_floating_close);

        tou1 = (ImageView) v.findViewById(R.id.tou1);
        Utils.initActionBarPosition(getActivity(),tou1);

        smart_refresh_layout = (SmartRefreshLayout) v.findViewById(R.id.smart_refresh_layout);
        // The footer is installed, but setEnableLoadMore(false) below means only the pull-down
        // header ever triggers the listener registered in initListener.
        smart_refresh_layout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smart_refresh_layout.setRefreshHeader(new ClassicsHeader(getContext()));
        smart_refresh_layout.setEnableLoadMore(false);

        title = (RelativeLayout) v.findViewById(R.id.title);
        top_bar = (RelativeLayout) v.findViewById(R.id.top_bar);
        my_info = (ImageView) v.findViewById(R.id.my_info);
        downloading_count = (TextView) v.findViewById(R.id.downloading_count);
        textView_Seach = (TextView) v.findViewById(R.id.search_text);
        title_download = (ImageView) v.findViewById(R.id.title_download);
        // Scrolling page. initActivity reads its hit rectangle, and onScrollChangedListener
        // compares card positions against it.
        scrollView = v.findViewById(R.id.scrollView_home);
        banner = v.findViewById(R.id.banner);                 //轮播图控件


        hui_wan_point = v.findViewById(R.id.hui_wan_point);
        center_welfare = v.findViewById(R.id.center_welfare);
        center_new_game = v.findViewById(R.id.center_new_game);
        center_daily_task = v.findViewById(R.id.center_daily_task);
        center_open_service = v.findViewById(R.id.center_open_service);
        yuyue = v.findViewById(R.id.yuyue);
        pai_hang = v.findViewById(R.id.pai_hang);
        game_type = v.findViewById(R.id.game_type);

        linearLayout_to_hotnormal = v.findViewById(R.id.linearLayout_to_hotnormal);
        listView_tuijian = (ListView) v.findViewById(R.id.listView_jingpin);
        homeGameAdapter_tuijian = new HomeGameAdapter(getActivity());
        listView_tuijian.setAdapter(homeGameAdapter_tuijian);
        // setListViewHeightBasedOnChildren runs here while the adapter is still empty. Each
        // successful list reply later calls MCUtils.calculateListViewHeight so the height fits the
        // rows that were loaded; the other three lists repeat this pattern.
        Utils.setListViewHeightBasedOnChildren(listView_tuijian);
        listView_tuijian.setFocusable(false);

        linearLayout_to_zuixin = v.findViewById(R.id.linearLayout_to_zuixin);
        listView_zuixin = (ListView) v.findViewById(R.id.listView_zuixin);
        homeGameAdapter_zuixin = new HomeGameAdapter(getActivity());
        listView_zuixin.setAdapter(homeGameAdapter_zuixin);
        Utils.setListViewHeightBasedOnChildren(listView_zuixin);
        listView_zuixin.setFocusable(false);

        linearLayout_to_hotbt = v.findViewById(R.id.linearLayout_to_hotbt);
        listView_hot_bt = (ListView) v.findViewById(R.id.listView_hot_bt);
        homeGameAdapter_hot_bt = new HomeGameAdapter(getActivity());
        listView_hot_bt.setAdapter(homeGameAdapter_hot_bt);
        Utils.setListViewHeightBasedOnChildren(listView_hot_bt);//总列表的高度
        listView_hot_bt.setFocusable(false);

        linearLayout_to_hoth5 = v.findViewById(R.id.linearLayout_to_hoth5);
        listView_hot_h5 = (ListView) v.findViewById(R.id.listView_hot_h5);
        homeGameAdapter_hot_h5 = new HomeGameAdapter(getActivity());
        listView_hot_h5.setAdapter(homeGameAdapter_hot_h5);
        Utils.setListViewHeightBasedOnChildren(listView_hot_h5);//总列表的高度
        listView_hot_h5.setFocusable(false);

        cardiewActivity1 = v.findViewById(R.id.card_view_activity1);
        tvTopicActivity1 = v.findViewById(R.id.tv_topic_activity1);
        tvTitleActivity1 = v.findViewById(R.id.tv_title_activity1);
        ivImgActivity1 = v.findViewById(R.id.iv_img_activity1);

        cardiewActivity2 = v.findViewById(R.id.card_view_activity2);
        tvTopicActivity2 = v.findViewById(R.id.tv_topic_activity2);
        tvTitleActivity2 = v.findViewById(R.id.tv_title_activity2);
        ivImgActivity2 = v.findViewById(R.id.iv_img_activity2);

        cardiewActivity3 = v.findViewById(R.id.card_view_activity3);
        tvTopicActivity3 = v.findViewById(R.id.tv_topic_activity3);
        tvTitleActivity3 = v.findViewById(R.id.tv_title_activity3);
        ivImgActivity3 = v.findViewById(R.id.iv_img_activity3);

        recyclerViewActivity = v.findViewById(R.id.recycler_view_activity);
        // The layout manager is kept in a field because initActivity reads its first and last
        // completely visible positions.
        linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        recyclerViewActivity.setLayoutManager(linearLayoutManager);
        specialEventAdapter = new SpecialEventAdapter(getActivity());
        recyclerViewActivity.setAdapter(specialEventAdapter);


        /**
         * 浮游广告控制
         */
        mConfig = new ConfigUtils(getActivity());
        // The saved day and status decide whether the floating ad is hidden: only a status other
        // than "0" saved for today hides it. For example, a close earlier today gives date=today
        // and status="1", so closeHomeFloating runs. On the next day the dates differ, both keys
        // are rewritten with status "0", and the ad keeps its layout visibility.
        String opendDate = mConfig.getString("home_floating_close_data", "");
        String status = mConfig.getString("home_floating_close_status", "0");
        String dateTime = MCUtils.getDataYMD(System.currentTimeMillis());

        //第1次记录当前日期
        if (opendDate.isEmpty()) {
            mConfig.put("home_floating_close_data", dateTime);
            mConfig.put("home_floating_close_status", "0");
            //不是当天就显示广告
        } else if (!opendDate.equals(dateTime)) {
            Log.i(TAG, "onCreate: " + dateTime + "   " + opendDate);
            // Writing status "0" together with the new date is what makes a close from an earlier
            // day expire. Without it, the old "1" would hide the ad again once the date matched.
            mConfig.put("home_floating_close_data", dateTime);
            mConfig.put("home_floating_close_status", "0");
        } else if (!status.equals("0")) {
            // Reached only when the saved date equals today, which means the close button wrote
            // status "1" during this day.
            closeHomeFloating();
        }


    }

    /**
     * One shared onClickListener dispatches on view id. Every view registered here needs a
     * matching case in its switch; an id with no case falls to default and does nothing.
     */
    @Override
    public void initListener() {
        /**
         * 浮游广告事件
         */
        home_floating_close.setOnClickListener(onClickListener);
        home_floating_body.setOnClickListener(onClickListener);

        title_download.setOnClickListener(onClickListener);                     //下载中心
        my_info.setOnClickListener(onClickListener);
        textView_Seach.setOnClickListener(onClickListener);                     //搜索页面
        hui_wan_point.setOnClickListener(onClickListener);
        center_welfare.setOnClickListener(onClickListener);
        center_new_game.setOnClickListener(onClickListener);
        center_daily_task.setOnClickListener(onClickListener);
        center_open_service.setOnClickListener(onClickListener);
        yuyue.setOnClickListener(onClickListener);
        pai_hang.setOnClickListener(onClickListener);
        linearLayout_to_hotnormal.setOnClickListener(onClickListener);
        // Each ListView gets its own item listener, because each listener indexes its own list
        // field by the clicked position.
        listView_tuijian.setOnItemClickListener(onItemClickListener_tuijian);
        linearLayout_to_zuixin.setOnClickListener(onClickListener);
        listView_zuixin.setOnItemClickListener(onItemClickListener_zuixin);
        linearLayout_to_hotbt.setOnClickListener(onClickListener);
        listView_hot_bt.setOnItemClickListener(onItemClickListener_hotbt);
        linearLayout_to_hoth5.setOnClickListener(onClickListener);
        listView_hot_h5.setOnItemClickListener(onItemClickListener_hoth5);


        game_type.setOnClickListener(onClickListener);

        cardiewActivity1.setOnClickListener(onClickListener);
        cardiewActivity2.setOnClickListener(onClickListener);
        cardiewActivity3.setOnClickListener(onClickListener);

        // A pull-down refresh repeats the seven requests of initData. handlerAll ends the refresh
        // only after all seven report back, so adding a request here also needs a new flag, a
        // message code and a check in handlerAll.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initLunBo();
                initList(1);
                initList(9);
                initList(3);
                initList(8);
                initActivity();
                initDiyModule();
            }
        });
    }

    @Override
    public void initData() {
        // Issues the seven requests one after another without waiting on any of them. Each reply
        // touches only its own section, so the replies may arrive in any order.
        initLunBo();
        initList(1);
        initList(9);
        initList(3);
        initList(8);
        initActivity();
        initDiyModule();
    }

    /**
     * 轮播图请求
     */
    private void initLunBo() {
        // Clearing b1 before posting makes handlerAll wait for this round's banner reply. The
        // request sends image=APP_WHEEL_IMAGE as its only form field.
        b1 = false;
        Map<String, String> map = new HashMap<>();
        map.put("image", "APP_WHEEL_IMAGE");
        HttpCom.POST2(new NetKitCallback() {
            @Override
            public void onSuccess(int code, String response) {
                // The flag is set and the message sent before parsing. A refresh can therefore end
                // while the banner is still being filled, and a reply that fails to parse still
                // counts as done.
                b1 = true;
                handlerAll.sendEmptyMessage(1);

                try {
                    TopTuBean bean = new Gson().fromJson(response, TopTuBean.class);

                    // Only code 1 replaces topTuBean and rebuilds the carousel. Any other code
                    // shows the ErrorCodeUtils text for that code and leaves the previous banner
                    // in place. Exceptions from Gson or from a missing data list are only logged.
                    if (bean.getCode() == 1) {
                        topTuBean = bean;
                        Log.e("HomeFragment请求轮播图返回的数据", response);
                        // Builds one ImageData per entry, in the order of topTuBean.getData(), so
                        // a banner position indexes both lists alike. For example, three entries
                        // give pages 0 to 2, and page 2 reads getData().get(2) in both loadBanner
                        // and onItemClick.
                        List<ImageData> imageDatas = new ArrayList<>();
                        for (int i = 0; i < topTuBean.getData().size(); i++) {
                            ImageData imageData = new ImageData();
                            imageData.setImage(topTuBean.getData().get(i).getUrl());
                            imageDatas.add(imageData);
                            Log.e("imageUrl：" + i, topTuBean.getData().get(i).getUrl());
                        }
                        banner.setData(R.layout.my_xbanner_item_image, imageDatas, null);
                        // Called for each page. The background image comes from the page model,
                        // while the icon, name, classify name and features come from topTuBean
                        // looked up by position. layout_background is made visible only after
                        // those fields are filled.
                        banner.setmAdapter(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                TopTuBean.DataBean dataBean = topTuBean.getData().get(position);

                                LinearLayout layout_background = (LinearLayout) view.findViewById(R.id.layout_background);
                                FilletImageView bgImg = (FilletImageView) view.findViewById(R.id.iv_bg_img);
                                ImageView gameIcon = (ImageView) view.findViewById(R.id.iv_game_icon);
                                TextView game_name = (TextView) view.findViewById(R.id.game_name);
                                TextView game_type = (TextView) view.findViewById(R.id.game_type);
                                TextView game_features = (TextView) view.findViewById(R.id.game_features);

                                Glide.with(getActivity()).load(((ImageData)model).getImage()).into(bgImg);
                                Utils.fillImage(gameIcon, dataBean.getGame_icon());
                                game_name.setText(dataBean.getGame_name());
                                game_type.setText(dataBean.getGame_classify_name());
                                game_features.setText(dataBean.getGame_features());
                                layout_background.setVisibility(View.VISIBLE);
                            }
                        });
                        //设置动画
                        banner.setPageTransformer(Transformer.Default);

                        banner.setPointsIsVisible(false);
                        // The auto-play period is in milliseconds, so each page stays for two
                        // seconds; setPointsIsVisible(false) above hides the position dots.
                        banner.setAutoPalyTime(2000);
                        // Opens GameInfoAty for the tapped entry with its is_bt, is_new and game
                        // id, read from topTuBean at tap time. discount is always sent as an empty
                        // string.
                        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                            @Override
                            public void onItemClick(XBanner banner, Object model, View view, int position) {
                                Intent intent = new Intent(getActivity(), GameInfoAty.class);
                                intent.putExtra("is_bt", topTuBean.getData().get(position).getIsBt());
                                intent.putExtra("is_new",topTuBean.getData().get(position).getIs_new());
                                intent.putExtra("id", topTuBean.getData().get(position).getGameId());
                                intent.putExtra("discount","");
                                getActivity().startActivity(intent);
                            }
                        });

                    } else {
                        ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(bean.getCode()));
                    }

                } catch (Exception e) {
                    Log.e("HomeFragment轮播图返回的数据异常", e.toString());
                }
            }

            @Override
            public void onFailure(int code, String info) {
                LogUtils.loger("HomeFragment", code + " Failure info:" + info);
                b1 = true;
                handlerAll.sendEmptyMessage(1);
            }

            @Override
            public void onCancelled() {
                b1 = true;
                handlerAll.sendEmptyMessage(1);
            }
        }, "https://app.gamebox.example/app.php/down/getImage", map, false);
    }

    /**
     * 首页各项游戏请求
     *
     * @param type 类型
     */
    private void initList(int type) {
        // The type is sent as a string form field. It also selects the flag, message code, list
        // field, adapter and ListView that the reply touches: 1 uses b2, message 2 and zuixin; 9
        // uses b3, 3 and tuijian; 3 uses b4, 4 and bt; 8 uses b5, 5 and h5. Any other type posts
        // nothing and sets no flag.
        Map<String, String> map = new HashMap<>();
        map.put("type", type + "");

        switch (type) {
            case 1:
                b2 = false;
                HttpCom.POST2(new NetKitCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        b2 = true;
                        handlerAll.sendEmptyMessage(2);

                        try {
                            LogUtils.loger("HomeFragment最新游戏列表返回数据：", response);
                            // Each game entry becomes an AppInfo. id and download count go through
                            // Integer.valueOf, so a non-numeric value in any entry throws, the
                            // catch only logs it, and the adapter keeps its previous rows for the
                            // whole list.
                            GameBean newBean = new Gson().fromJson(response, GameBean.class);
                            List<AppInfo> list = new ArrayList<>();
                            if (newBean.getCode() == 1) {
                                for (int i = 0; i < newBean.getData().size(); i++) {
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.id = Integer.valueOf(newBean.getData().get(i).getId());
                                    appInfo.name = newBean.getData().get(i).getGame_name();
                                    appInfo.DownNum = Integer.valueOf(newBean.getData().get(i).getDow_num());
                                    appInfo.iconurl = newBean.getData().get(i).getIcon();
                                    appInfo.is_bt = newBean.getData().get(i).getIs_bt();
                                    appInfo.features = newBean.getData().get(i).getFeatures();
                                    appInfo.game_type = newBean.getData().get(i).getGame_type();
                                    appInfo.is_new = newBean.getData().get(i).getIs_new();
                                    appInfo.discount = newBean.getData().get(i).getDiscount();
                                    // Only the type 1 list copies bgurl. The BT, H5 and
                                    // recommended mappings leave it at the AppInfo default.
                                    appInfo.bgurl = newBean.getData().get(i).getBgurl();
                                    appInfo.has_activity = newBean.getData().get(i).getHas_activity();
                                    appInfo.has_gift = newBean.getData().get(i).getHas_gift();
                                    appInfo.has_serve = newBean.getData().get(i).getHas_serve();
                                    appInfo.has_vip = newBean.getData().get(i).getHas_vip();
                                    list.add(appInfo);
                                }
                                // The list field is the same object handed to the adapter, so
                                // onItemClickListener_zuixin, which reads listGameInfos_zuixin by
                                // position, sees exactly the rows shown.
                                listGameInfos_zuixin = list;
                                homeGameAdapter_zuixin.setData(listGameInfos_zuixin);//添加数据到适配器中
                                homeGameAdapter_zuixin.notifyDataSetChanged();
                                MCUtils.calculateListViewHeight(listView_zuixin);       //设置Listview的高度
                            } else {
                                // On a code other than 1 this list shows the server's msg field.
                                // The other three lists show the ErrorCodeUtils text for the code
                                // instead.
                                ToastUtils.showShortToast(newBean.getMsg());
                            }
                        } catch (Exception e) {
                            Log.e("HomeFragment最新游戏数据异常：", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        LogUtils.loger("HomeFragment", code + " Failure info:" + info);
                        b2 = true;
                        handlerAll.sendEmptyMessage(2);
                    }

                    @Override
                    public void onCancelled() {
                        b2 = true;
                        handlerAll.sendEmptyMessage(2);
                    }
                }, "https://app.gamebox.example/app.php/v3.game/getGameLists", map, false);
                break;
            case 3:
                // BT list: the same mapping as type 1 without bgurl. The result drives
                // listView_hot_bt and the positions read by onItemClickListener_hotbt.
                b4 = false;
                HttpCom.POST2(new NetKitCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        b4 = true;
                        handlerAll.sendEmptyMessage(4);

                        try {
                            LogUtils.loger("HomeFragmentBT列表返回数据：", response);

                            GameBean bthotBean = new Gson().fromJson(response, GameBean.class);
                            List<AppInfo> list = new ArrayList<>();
                            if (bthotBean.getCode() == 1) {
                                for (int i = 0; i < bthotBean.getData().size(); i++) {
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.id = Integer.valueOf(bthotBean.getData().get(i).getId());
                                    appInfo.name = bthotBean.getData().get(i).getGame_name();
                                    appInfo.DownNum = Integer.valueOf(bthotBean.getData().get(i).getDow_num());
                                    appInfo.iconurl = bthotBean.getData().get(i).getIcon();
                                    appInfo.is_bt = bthotBean.getData().get(i).getIs_bt();
                                    appInfo.features = bthotBean.getData().get(i).getFeatures();
                                    appInfo.game_type = bthotBean.getData().get(i).getGame_type();
                                    appInfo.is_new = bthotBean.getData().get(i).getIs_new();
                                    appInfo.discount = bthotBean.getData().get(i).getDiscount();
                                    appInfo.has_activity = bthotBean.getData().get(i).getHas_activity();
                                    appInfo.has_gift = bthotBean.getData().get(i).getHas_gift();
                                    appInfo.has_serve = bthotBean.getData().get(i).getHas_serve();
                                    appInfo.has_vip = bthotBean.getData().get(i).getHas_vip();
                                    list.add(appInfo);
                                }
                                listGameInfos_bt = list;
                                homeGameAdapter_hot_bt.setData(listGameInfos_bt);//添加数据到适配器中
                                homeGameAdapter_hot_bt.notifyDataSetChanged();
                                MCUtils.calculateListViewHeight(listView_hot_bt);       //设置Listview的高度
                            } else {
                                ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(bthotBean.getCode()));
                            }
                        } catch (Exception e) {
                            Log.e("HomeFragmentBT数据异常：", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        LogUtils.loger("HomeFragment", code + " Failure info:" + info);
                        b4 = true;
                        handlerAll.sendEmptyMessage(4);
                    }

                    @Override
                    public void onCancelled() {
                        b4 = true;
                        handlerAll.sendEmptyMessage(4);
                    }
                }, "https://app.gamebox.example/app.php/v3.game/getGameLists", map, false);
                break;
            case 8:
                // H5 list, reported to handlerAll as message 5. Its list field is the one
                // onItemClickListener_hoth5 indexes.
                b5 = false;
                HttpCom.POST2(new NetKitCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        b5 = true;
                        handlerAll.sendEmptyMessage(5);

                        try {
                            LogUtils.loger("HomeFragmentH5列表返回数据：", response);

                            GameBean h5hotBean = new Gson().fromJson(response, GameBean.class);
                            List<AppInfo> list = new ArrayList<>();
                            if (h5hotBean.getCode() == 1) {
                                for (int i = 0; i < h5hotBean.getData().size(); i++) {
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.id = Integer.valueOf(h5hotBean.getData().get(i).getId());
                                    appInfo.name = h5hotBean.getData().get(i).getGame_name();
                                    appInfo.DownNum = Integer.valueOf(h5hotBean.getData().get(i).getDow_num());
                                    appInfo.iconurl = h5hotBean.getData().get(i).getIcon();
                                    appInfo.is_bt = h5hotBean.getData().get(i).getIs_bt();
                                    appInfo.features = h5hotBean.getData().get(i).getFeatures();
                                    appInfo.game_type = h5hotBean.getData().get(i).getGame_type();
                                    appInfo.is_new = h5hotBean.getData().get(i).getIs_new();
                                    appInfo.discount = h5hotBean.getData().get(i).getDiscount();
                                    appInfo.has_activity = h5hotBean.getData().get(i).getHas_activity();
                                    appInfo.has_gift = h5hotBean.getData().get(i).getHas_gift();
                                    appInfo.has_serve = h5hotBean.getData().get(i).getHas_serve();
                                    appInfo.has_vip = h5hotBean.getData().get(i).getHas_vip();
                                    list.add(appInfo);
                                }
                                listGameInfos_h5 = list;
                                homeGameAdapter_hot_h5.setData(listGameInfos_h5);//添加数据到适配器中
                                homeGameAdapter_hot_h5.notifyDataSetChanged();
                                MCUtils.calculateListViewHeight(listView_hot_h5);       //设置Listview的高度
                            } else {
                                ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(h5hotBean.getCode()));
                            }
                        } catch (Exception e) {
                            Log.e("HomeFragmentH5数据异常：", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        LogUtils.loger("HomeFragment", code + " Failure info:" + info);
                        b5 = true;
                        handlerAll.sendEmptyMessage(5);
                    }

                    @Override
                    public void onCancelled() {
                        b5 = true;
                        handlerAll.sendEmptyMessage(5);
                    }
                }, "https://app.gamebox.example/app.php/v3.game/getGameLists", map, false);
                break;
            case 9:
                // Recommended list, with flag b3 and message 3. Its rows fill listView_tuijian,
                // which is the view with id listView_jingpin.
                b3 = false;
                HttpCom.POST2(new NetKitCallback() {
                    @Override
                    public void onSuccess(int code, String response) {
                        b3 = true;
                        handlerAll.sendEmptyMessage(3);

                        try {
                            Log.e("HomeFragment推荐榜列表返回数据：", response);
                            GameBean downBean = new Gson().fromJson(response, GameBean.class);
                            List<AppInfo> list = new ArrayList<>();
                            if (downBean.getCode() == 1) {
                                for (int i = 0; i < downBean.getData().size(); i++) {
                                    AppInfo appInfo = new AppInfo();
                                    appInfo.id = Integer.valueOf(downBean.getData().get(i).getId());
                                    appInfo.name = downBean.getData().get(i).getGame_name();
                                    appInfo.DownNum = Integer.valueOf(downBean.getData().get(i).getDow_num());
                                    appInfo.iconurl = downBean.getData().get(i).getIcon();
                                    appInfo.is_bt = downBean.getData().get(i).getIs_bt();
                                    appInfo.features = downBean.getData().get(i).getFeatures();
                                    appInfo.game_type = downBean.getData().get(i).getGame_type();
                                    appInfo.is_new = downBean.getData().get(i).getIs_new();
                                    appInfo.discount = downBean.getData().get(i).getDiscount();
                                    appInfo.has_activity = downBean.getData().get(i).getHas_activity();
                                    appInfo.has_gift = downBean.getData().get(i).getHas_gift();
                                    appInfo.has_serve = downBean.getData().get(i).getHas_serve();
                                    appInfo.has_vip = downBean.getData().get(i).getHas_vip();
                                    list.add(appInfo);
                                }
                                listGameInfos_tuijian = list;
                                homeGameAdapter_tuijian.setData(listGameInfos_tuijian);
                                homeGameAdapter_tuijian.notifyDataSetChanged();
                                MCUtils.calculateListViewHeight(listView_tuijian);       //设置Listview的高度
                            } else {
                                ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(downBean.getCode()));
                            }
                        } catch (Exception e) {
                            Log.e("HomeFragment推荐榜数据异常：", e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        LogUtils.loger("HomeFragment", code + " Failure info:" + info);
                        b3 = true;
                        handlerAll.sendEmptyMessage(3);

                    }

                    @Override
                    public void onCancelled() {
                        b3 = true;
                        handlerAll.sendEmptyMessage(3);
                    }
                }, "https://app.gamebox.example/app.php/v3.game/getGameLists", map, false);
                break;
        }
    }

    /**
     * 首页运营活动
     */
    private void initActivity() {
        // Requests page 1 of the topic list; b6 and message 6 report completion to handlerAll.
        b6 = false;
        HashMap<String, String> map = new HashMap<>();
        //第一次请求为1
        map.put("p", "1");
        HttpCom.POST2(new NetKitCallback() {
            @Override
            public void onSuccess(int code, String response) {
                b6 = true;
                handlerAll.sendEmptyMessage(6);

                try {
                    // mList is replaced before the body is parsed. If parsing throws a
                    // JSONException, for example because getJSONArray finds no data array, mList
                    // stays empty and all three card taps do nothing until a later reply succeeds.
                    mList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    Log.i(TAG, "活动数据: " + response);

                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        SpecialEventBean eventBean = new SpecialEventBean();
                        eventBean.topic_title = data.optJSONObject(i).optString("topic_title");
                        eventBean.topic_little_title = data.optJSONObject(i).optString("topic_little_title");
                        eventBean.topic_img = data.optJSONObject(i).optString("topic_img");
                        eventBean.topic_type = data.optJSONObject(i).optInt("topic_type");
                        eventBean.topic_id = data.optJSONObject(i).optInt("topic_id");
                        eventBean.type = "act";
                        mList.add(eventBean);
                    }

                    Rect scrollBounds = new Rect();
                    scrollView.getHitRect(scrollBounds);

                    // Topics are split by count: the first three fill the fixed cards in order,
                    // and only above three is the recycler shown and given entries from index 3.
                    // For example, 5 topics put topics 0 to 2 on cards 1 to 3 and topics 3 and 4
                    // in the recycler. With 0 topics nothing here runs, so cards from an earlier
                    // reply stay as they were.
                    if (data.length() == 1) {
                        setActive1(mList.get(0), scrollBounds);
                    } else if (data.length() == 2) {
                        setActive1(mList.get(0), scrollBounds);
                        setActive2(mList.get(1), scrollBounds);
                    } else if (data.length() == 3) {
                        setActive1(mList.get(0), scrollBounds);
                        setActive2(mList.get(1), scrollBounds);
                        setActive3(mList.get(2), scrollBounds);
                    } else if (data.length() > 3) {
                        setActive1(mList.get(0), scrollBounds);
                        setActive2(mList.get(1), scrollBounds);
                        setActive3(mList.get(2), scrollBounds);
                        recyclerViewActivity.setVisibility(View.VISIBLE);
                        //第一项在最上方的下标
                        firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        //末尾项在最下方的下标
                        lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        // Entries from index 3 are parsed again from the JSON rather than taken
                        // from mList. The recycler therefore gets its own bean objects, each typed
                        // "act".
                        List<SpecialEventBean> list = new ArrayList<>();
                        for (int i = 3; i < data.length(); i++) {
                            SpecialEventBean eventBean = new SpecialEventBean();
                            eventBean.topic_title = data.optJSONObject(i).optString("topic_title");
                            eventBean.topic_little_title = data.optJSONObject(i).optString("topic_little_title");
                            eventBean.topic_img = data.optJSONObject(i).optString("topic_img");
                            eventBean.topic_type = data.optJSONObject(i).optInt("topic_type");
                            eventBean.topic_id = data.optJSONObject(i).optInt("topic_id");
                            eventBean.type = "act";
                            list.add(eventBean);
                        }

                        specialEventAdapter.setData(list);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String info) {
                LogUtils.loger("HomeFragment", code + " Failure info:" + info);
                b6 = true;
                handlerAll.sendEmptyMessage(6);
            }

            @Override
            public void onCancelled() {
                b6 = true;
                handlerAll.sendEmptyMessage(6);
            }
        }, "https://app.gamebox.example/app.php/v3.Game/getTopicList", map, false);
    }

    /**
     * 首页自定义推荐
     */
    private void initDiyModule() {
        // Requests page 1 of the custom recommendation modules; completion is reported as b7 and
        // message 7.
        HashMap<String, String> map = new HashMap<>();
        //第一次请求为1
        map.put("p", "1");
        b7 = false;
        HttpCom.POST2(new NetKitCallback() {
            @Override
            public void onSuccess(int code, String response) {
                b7 = true;
                handlerAll.sendEmptyMessage(7);

                LogUtils.loger("HomeFragment自定义推荐数据：", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success here is decided by the callback's code argument. handlerDiyModule
                    // reads the code field inside the JSON body instead.
                    if (code == 1) {
                        JSONArray data = jsonObject.optJSONArray("data");
                        // A null or empty data array leaves the adapter's modules unchanged.
                        if (data != null && data.length() > 0) {
                            List<SpecialEventBean> specialEventBeans = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                SpecialEventBean specialEventBean = new SpecialEventBean();
                                JSONObject object = data.optJSONObject(i);
                                specialEventBean.game_module_name = object.optString("game_module_name");
                                specialEventBean.game_module_desc = object.optString("game_module_desc");
                                specialEventBean.type = "diy";

                                // A module without a game_module_game array keeps its game list
                                // unset. Each game object supplies its fields under the keys name,
                                // downNum and iconurl, rather than the GameBean getters the lists
                                // use.
                                JSONArray jsonArray = object.optJSONArray("game_module_game");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<AppInfo> appInfos = new ArrayList<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject optJSONObject = jsonArray.optJSONObject(j);
                                        AppInfo appInfo = new AppInfo();
                                        appInfo.id = Integer.valueOf(optJSONObject.optString("id"));
                                        appInfo.name = optJSONObject.optString("name");
                                        appInfo.DownNum = Integer.valueOf(optJSONObject.optString("downNum"));
                                        appInfo.iconurl = optJSONObject.optString("iconurl");
                                        appInfo.is_bt = optJSONObject.optString("is_bt");
                                        appInfo.features = optJSONObject.optString("features");
                                        appInfo.game_type = optJSONObject.optString("game_type");
                                        // is_new is read as an int and turned back into a string,
                                        // so a missing or non-numeric value becomes "0".
                                        appInfo.is_new = optJSONObject.optInt("is_new") + "";
                                        appInfo.discount = optJSONObject.optString("discount");
                                        appInfo.has_activity = optJSONObject.optInt("has_activity");
                                        appInfo.has_gift = optJSONObject.optInt("has_gift");
                                        appInfo.has_serve = optJSONObject.optInt("has_serve");
                                        appInfo.has_vip = optJSONObject.optInt("has_vip");
                                        appInfos.add(appInfo);
                                    }

                                    specialEventBean.game_module_game = appInfos;
                                }

                                specialEventBeans.add(specialEventBean);
                                // setData2 is called after each module is appended, always with
                                // the same growing list. For three modules the adapter receives it
                                // three times, and the last call holds all three.
                                specialEventAdapter.setData2(specialEventBeans);
                            }
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String info) {
                LogUtils.loger("HomeFragment", code + " Failure info:" + info);
                b7 = true;
                handlerAll.sendEmptyMessage(7);
            }

            @Override
            public void onCancelled() {
                b7 = true;
                handlerAll.sendEmptyMessage(7);
            }
        }, "https://app.gamebox.example/app.php/v3.game/getDiyModule", map, false);
    }

    /**
     * 各请求的完成标记，全部完成后结束刷新
     */
    private boolean b1 = false, b2 = false, b3 = false, b4 = false, b5 = false, b6 = false, b7 = false;
    /**
     * handlerAll is created on the thread that constructs the fragment. Each message sets one flag
     * and then checks all seven. Message code n maps to flag bn: 1 banner, 2 newest, 3
     * recommended, 4 BT, 5 H5, 6 activity topics, 7 custom modules.
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerAll = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                b1 = true;
            }
            if (msg.what == 2) {
                b2 = true;
            }
            if (msg.what == 3) {
                b3 = true;
            }
            if (msg.what == 4) {
                b4 = true;
            }
            if (msg.what == 5) {
                b5 = true;
            }
            if (msg.what == 6) {
                b6 = true;
            }
            if (msg.what == 7) {
                b7 = true;
            }
            // finishRefresh runs for every message that finds all seven flags true. Clearing each
            // flag just before its request is what keeps a new round from counting the previous
            // round's completions.
            if (b1 && b2 && b3 && b4 && b5 && b6 && b7) {
                smart_refresh_layout.finishRefresh();
            }
        }
    };
    /*****************************************************************************---点击事件---*/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Dispatches on the id of the tapped view. The floating ad, daily task, new game and
        // welfare entries first call Utils.getLoginUser() and open LoginActivity when it returns
        // null.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.game_type:            //游戏分类
                    startActivity(new Intent(getActivity(), FenleiActivity.class).putExtra("sort_id", -1));
                    break;
                case R.id.search_text:      //搜索
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                case R.id.title_download:   //下载列表
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                    break;
                case R.id.home_floating_body:       //浮游广告
                    if (Utils.getLoginUser() != null) {
                        startActivity(new Intent(getActivity(), QuestionnaireActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    break;
                case R.id.home_floating_close:       //关闭
                    // Hides the ad and stores today's date with status "1". initView reads these
                    // keys on the next creation and keeps the ad hidden until the date changes.
                    closeHomeFloating();
                    String dateTime = MCUtils.getDataYMD(System.currentTimeMillis());
                    mConfig.put("home_floating_close_data", dateTime);
                    mConfig.put("home_floating_close_status", "1");
                    break;
                case R.id.hui_wan_point:
                    startActivity(new Intent(getActivity(), HuiwanZhibeiActivity.class));
                    break;
                case R.id.center_open_service:
                    getActivity().startActivity(new Intent(getActivity(), OpenServiceActivity.class));
                    break;
                case R.id.center_daily_task:
                    UserInfo userInfo_task = Utils.getLoginUser();
                    if (userInfo_task == null) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), SigninActivity.class));
                    }
                    break;
                case R.id.center_new_game:
                    UserInfo userInfo_game = Utils.getLoginUser();
                    if (userInfo_game == null) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), NewGameActivity.class));
                    }
                    break;
                case R.id.center_welfare:
                    UserInfo userInfo_wel = Utils.getLoginUser();
                    if (userInfo_wel == null) {
                        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), CouponActitity.class));
                    }
                    break;
                case R.id.yuyue:
                    startActivity(new Intent(getActivity(), YuYueAvtivity.class));
                    break;
                case R.id.pai_hang:
                    startActivity(new Intent(getActivity(), LeaderboardActivity.class));
                    break;
                case R.id.linearLayout_to_zuixin:
                    // Each list header passes the type code that the home request for the same
                    // section uses, plus the display name extra, so the full list page asks for
                    // the same kind of games.
                    Intent intent_zhu = new Intent();
                    intent_zhu.setClass(getActivity(), RecommendedListActivity.class);
                    intent_zhu.putExtra("type", 1);
                    intent_zhu.putExtra("name", "最新榜");
                    startActivity(intent_zhu);
                    break;
                case R.id.card_view_activity1:
                    // Card taps follow topic_type: 1 opens ActiveActivity and any other value
                    // opens TransactionActivity, each with the topic id. The size check skips taps
                    // before the topics arrive, or when the reply held fewer topics than the
                    // card's index needs.
                    if (mList != null && mList.size() > 0) {
                        if (mList.get(0).topic_type == 1) {
                            startActivity(new Intent(getActivity(), ActiveActivity.class).putExtra("topic_id", mList.get(0).topic_id));
                        } else {
                            startActivity(new Intent(getActivity(), TransactionActivity.class).putExtra("topic_id", mList.get(0).topic_id));
                        }
                    }
                    break;
                case R.id.linearLayout_to_hotnormal:
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), RecommendedListActivity.class);
                    intent1.putExtra("type", 9);
                    intent1.putExtra("name", "推荐榜");
                    startActivity(intent1);
                    break;
                case R.id.card_view_activity2:
                    if (mList != null && mList.size() > 1) {
                        if (mList.get(1).topic_type == 1) {
                            startActivity(new Intent(getActivity(), ActiveActivity.class).putExtra("topic_id", mList.get(1).topic_id));
                        } else {
                            startActivity(new Intent(getActivity(), TransactionActivity.class).putExtra("topic_id", mList.get(1).topic_id));
                        }
                    }
                    break;
                case R.id.linearLayout_to_hotbt:
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), RecommendedListActivity.class);
                    intent2.putExtra("type", 3);
                    intent2.putExtra("name", "推荐BT榜");
                    startActivity(intent2);
                    break;
                case R.id.card_view_activity3:
                    if (mList != null && mList.size() > 2) {
                        if (mList.get(2).topic_type == 1) {
                            startActivity(new Intent(getActivity(), ActiveActivity.class).putExtra("topic_id", mList.get(2).topic_id));
                        } else {
                            startActivity(new Intent(getActivity(), TransactionActivity.class).putExtra("topic_id", mList.get(2).topic_id));
                        }
                    }
                    break;
                case R.id.linearLayout_to_hoth5:
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), RecommendedListActivity.class);
                    intent3.putExtra("type", 8);
                    intent3.putExtra("name", "推荐H5榜");
                    startActivity(intent3);
                    break;
                default:
                    break;
            }
        }
    };
    /*****************************************************************************---所有游戏列表点击事件---*/
    AdapterView.OnItemClickListener onItemClickListener_hotbt = new AdapterView.OnItemClickListener() {
        // Sends id, is_bt, is_new and discount to GameInfoAty, each turned into a string. The
        // position indexes listGameInfos_bt, the same list given to homeGameAdapter_hot_bt, so the
        // row and its data line up.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfos_bt.get(position).id + "");
            intent.putExtra("is_bt", listGameInfos_bt.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfos_bt.get(position).is_new + "");
            intent.putExtra("discount", listGameInfos_bt.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoAty.class);
            startActivity(intent);
        }
    };

    AdapterView.OnItemClickListener onItemClickListener_tuijian = new AdapterView.OnItemClickListener() {
        // Same extras as the BT listener, read from listGameInfos_tuijian, which is the list
        // behind homeGameAdapter_tuijian.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfos_tuijian.get(position).id + "");
            intent.putExtra("is_bt", listGameInfos_tuijian.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfos_tuijian.get(position).is_new + "");
            intent.putExtra("discount", listGameInfos_tuijian.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoAty.class);
            startActivity(intent);
        }
    };

    AdapterView.OnItemClickListener onItemClickListener_hoth5 = new AdapterView.OnItemClickListener() {
        // Same extras again, read from listGameInfos_h5, the list behind homeGameAdapter_hot_h5.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfos_h5.get(position).id + "");
            intent.putExtra("is_bt", listGameInfos_h5.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfos_h5.get(position).is_new + "");
            intent.putExtra("discount", listGameInfos_h5.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoAty.class);
            startActivity(intent);
        }
    };

    AdapterView.OnItemClickListener onItemClickListener_zuixin = new AdapterView.OnItemClickListener() {
        // Same extras, read from listGameInfos_zuixin, the list behind homeGameAdapter_zuixin.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            intent.putExtra("id", listGameInfos_zuixin.get(position).id + "");
            intent.putExtra("is_bt", listGameInfos_zuixin.get(position).is_bt + "");
            intent.putExtra("is_new", listGameInfos_zuixin.get(position).is_new + "");
            intent.putExtra("discount", listGameInfos_zuixin.get(position).discount + "");
            intent.setClass(getActivity(), GameInfoAty.class);
            startActivity(intent);
        }
    };

    /**
     * Registers this fragment with DownloadManager on every resume and sets the badge from the
     * current count at once, so it is right before any change callback arrives.
     */
    @Override
    public void onResume() {
        DownloadManager.getInstance().addnumObserver(this);
        if (DownloadManager.getInstance().getNum() == 0) {
            downloading_count.setVisibility(View.GONE);
        } else {
            downloading_count.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * 下载数量变化的监听回调
     *
     * @param num 正在下载的数量
     */
    @Override
    public void onDownloadnumChanged(int num) {
        // Same rule as onResume: zero hides the badge and any other count, negative included,
        // shows it.
        if (num == 0) {
            downloading_count.setVisibility(View.GONE);
        } else {
            downloading_count.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  Activity三个块数据控制
     */
    Rect scrollBounds = new Rect();
    /**
     * Computes ratio = clamp(y, 0, top bar height) / height and newAlpha = ratio * 255. For
     * example, a height of 100 with y 40 gives 0.4 and 102, and y 250 gives 1.0 and 255. The card
     * check below runs only on larger moves.
     */
    private NotifyingScrollView.OnScrollChangedListener onScrollChangedListener = new NotifyingScrollView.OnScrollChangedListener() {
        @Override
        public void OnScrollChanged(ScrollView who, int x, int y, int oldx, int oldy) {
            int scrollY = y;
            float headerHeight = top_bar.getHeight();//获取topbar的高度
            float ratio = (float) Math.min(Math.max(scrollY, 0), headerHeight) / headerHeight;//值越小越透明 0-1
            int newAlpha = (int) (ratio * 255);//透明度
            //滑动距离超过15时更新活动卡片的可见性
            if (oldy > scrollY && (oldy - scrollY) > 15 || oldy < scrollY && (scrollY - oldy > 15)) {
                // getLocalVisibleRect writes the view's visible part into the rect it is given.
                // scrollBounds is reused as that output for each card, and getHitRect refills it
                // on each qualifying scroll.
                scrollView.getHitRect(scrollBounds);
                if(mList != null && mList.size() > 0){
                    // mList.size() decides which views are checked: 1 to 3 topics check that many
                    // cards, and more than three also check the recycler. Views out of sight
                    // become INVISIBLE rather than GONE, so they keep their space and the scroll
                    // offsets do not shift.
                    switch (mList.size()) {
                        case 1:
                            if (cardiewActivity1.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity1.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity1.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 2:
                            if (cardiewActivity1.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity1.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity1.setVisibility(View.INVISIBLE);
                            }
                            if (cardiewActivity2.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity2.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity2.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case 3:
                            if (cardiewActivity1.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity1.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity1.setVisibility(View.INVISIBLE);
                            }
                            if (cardiewActivity2.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity2.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity2.setVisibility(View.INVISIBLE);
                            }
                            if (cardiewActivity3.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity3.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity3.setVisibility(View.INVISIBLE);
                            }
                            break;
                        default:
                            if (cardiewActivity1.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity1.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity1.setVisibility(View.INVISIBLE);
                            }
                            if (cardiewActivity2.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity2.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity2.setVisibility(View.INVISIBLE);
                            }
                            if (cardiewActivity3.getLocalVisibleRect(scrollBounds)) {
                                cardiewActivity3.setVisibility(View.VISIBLE);
                            } else {
                                cardiewActivity3.setVisibility(View.INVISIBLE);
                            }
                            if (recyclerViewActivity.getLocalVisibleRect(scrollBounds)) {
                                recyclerViewActivity.setVisibility(View.VISIBLE);
                            } else {
                                recyclerViewActivity.setVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * Message what 1 carries a BT list body in msg.obj, parsed into AppInfo rows as type 3 in
     * initList, but listGameInfos_bt is replaced before the code is checked; what 2 only logs.
     */
    @SuppressLint("HandlerLeak")
    Handler btHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragmentBT列表返回数据：", msg.obj.toString());

                        GameBean bthotBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        listGameInfos_bt = new ArrayList<>();
                        if (bthotBean.getCode() == 1) {
                            for (int i = 0; i < bthotBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(bthotBean.getData().get(i).getId());
                                appInfo.name = bthotBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(bthotBean.getData().get(i).getDow_num());
                                appInfo.iconurl = bthotBean.getData().get(i).getIcon();
                                appInfo.is_bt = bthotBean.getData().get(i).getIs_bt();
                                appInfo.features = bthotBean.getData().get(i).getFeatures();
                                appInfo.game_type = bthotBean.getData().get(i).getGame_type();
                                appInfo.is_new = bthotBean.getData().get(i).getIs_new();
                                appInfo.discount = bthotBean.getData().get(i).getDiscount();
                                appInfo.has_activity = bthotBean.getData().get(i).getHas_activity();
                                appInfo.has_gift = bthotBean.getData().get(i).getHas_gift();
                                appInfo.has_serve = bthotBean.getData().get(i).getHas_serve();
                                appInfo.has_vip = bthotBean.getData().get(i).getHas_vip();
                                listGameInfos_bt.add(appInfo);
                            }
                            homeGameAdapter_hot_bt.setData(listGameInfos_bt);//添加数据到适配器中
                            homeGameAdapter_hot_bt.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listView_hot_bt);       //设置Listview的高度
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(bthotBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragmentBT数据异常：", e.toString());
                    }
                    break;
                case 2:
                    Log.e("HomeFragmentBT数据异常：", "网络异常");
                    break;
            }
        }
    };

    /**
     * Parses msg.obj for what 1 the same way as type 8 in initList, rebuilding listGameInfos_h5
     * before the code check; what 2 only logs a network error.
     */
    @SuppressLint("HandlerLeak")
    Handler h5Handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger("HomeFragmentH5列表返回数据：", msg.obj.toString());

                        GameBean h5hotBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        listGameInfos_h5 = new ArrayList<>();
                        if (h5hotBean.getCode() == 1) {
                            for (int i = 0; i < h5hotBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(h5hotBean.getData().get(i).getId());
                                appInfo.name = h5hotBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(h5hotBean.getData().get(i).getDow_num());
                                appInfo.iconurl = h5hotBean.getData().get(i).getIcon();
                                appInfo.is_bt = h5hotBean.getData().get(i).getIs_bt();
                                appInfo.features = h5hotBean.getData().get(i).getFeatures();
                                appInfo.game_type = h5hotBean.getData().get(i).getGame_type();
                                appInfo.is_new = h5hotBean.getData().get(i).getIs_new();
                                appInfo.discount = h5hotBean.getData().get(i).getDiscount();
                                appInfo.has_activity = h5hotBean.getData().get(i).getHas_activity();
                                appInfo.has_gift = h5hotBean.getData().get(i).getHas_gift();
                                appInfo.has_serve = h5hotBean.getData().get(i).getHas_serve();
                                appInfo.has_vip = h5hotBean.getData().get(i).getHas_vip();
                                listGameInfos_h5.add(appInfo);
                            }
                            homeGameAdapter_hot_h5.setData(listGameInfos_h5);//添加数据到适配器中
                            homeGameAdapter_hot_h5.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listView_hot_h5);       //设置Listview的高度
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(h5hotBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragmentH5数据异常：", e.toString());
                    }
                    break;
                case 2:
                    Log.e("HomeFragmentH5数据异常：", "网络异常");
                    break;
            }
        }
    };

    /**
     * 消息处理
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Message what 1 carries a banner body in msg.obj. topTuBean is assigned before its code
        // is checked, and on code 1 the carousel is rebuilt as in initLunBo; what 2 only logs.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    try {
                        topTuBean = new Gson().fromJson(msg.obj.toString(), TopTuBean.class);

                        if (topTuBean.getCode() == 1) {
                            Log.e("HomeFragment请求轮播图返回的数据", msg.obj.toString());
                            List<ImageData> imageDatas = new ArrayList<>();

                            for (int i = 0; i < topTuBean.getData().size(); i++) {
                                ImageData imageData = new ImageData();
                                imageData.setImage(topTuBean.getData().get(i).getUrl());
                                imageDatas.add(imageData);
                                Log.e("imageUrl：" + i, topTuBean.getData().get(i).getUrl());
                            }

                            banner.setData(R.layout.my_xbanner_item_image, imageDatas, null);
                            banner.setmAdapter(new XBanner.XBannerAdapter() {
                                @Override
                                public void loadBanner(XBanner banner, Object model, View view, int position) {
                                    TopTuBean.DataBean dataBean = topTuBean.getData().get(position);

                                    LinearLayout layout_background = (LinearLayout) view.findViewById(R.id.layout_background);
                                    FilletImageView bgImg = (FilletImageView) view.findViewById(R.id.iv_bg_img);
                                    ImageView gameIcon = (ImageView) view.findViewById(R.id.iv_game_icon);
                                    TextView game_name = (TextView) view.findViewById(R.id.game_name);
                                    TextView game_type = (TextView) view.findViewById(R.id.game_type);
                                    TextView game_features = (TextView) view.findViewById(R.id.game_features);

                                    // Unlike initLunBo, this path loads the background through
                                    // GlideRoundTransform.
                                    Glide.with(getActivity()).load(((ImageData)model).getImage()).transform(new GlideRoundTransform(getActivity())).into(bgImg);
                                    Utils.fillImage(gameIcon, dataBean.getGame_icon());

                                    game_name.setText(dataBean.getGame_name());
                                    game_type.setText(dataBean.getGame_classify_name());
                                    game_features.setText(dataBean.getGame_features());
                                    layout_background.setVisibility(View.VISIBLE);
                                }
                            });
                            //设置动画
                            banner.setPageTransformer(Transformer.Default);

                            banner.setPointsIsVisible(false);
                            banner.setAutoPalyTime(2000);
                            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                                @Override
                                public void onItemClick(XBanner banner, Object model, View view, int position) {
                                    Intent intent = new Intent(getActivity(), GameInfoAty.class);
                                    intent.putExtra("is_bt", topTuBean.getData().get(position).getIsBt());
                                    intent.putExtra("is_new",topTuBean.getData().get(position).getIs_new());
                                    intent.putExtra("id", topTuBean.getData().get(position).getGameId());
                                    intent.putExtra("discount","");
                                    getActivity().startActivity(intent);
                                }
                            });

                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(topTuBean.getCode()));
                        }

                    } catch (Exception e) {
                        Log.e("HomeFragment轮播图返回的数据异常", e.toString());
                    }
                    break;

                case 2:
                    Log.e("HomeFragment轮播图返回的数据异常：", "网络异常");
                    break;
            }
        }
    };


    /**
     * Parses a recommended list body from msg.obj for what 1 as type 9 in initList, rebuilding
     * listGameInfos_tuijian first; what 2 only logs.
     */
    @SuppressLint("HandlerLeak")
    Handler tuijianHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment推荐榜列表返回数据：", msg.obj.toString());
                        GameBean downBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        listGameInfos_tuijian = new ArrayList<>();
                        if (downBean.getCode() == 1) {
                            for (int i = 0; i < downBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(downBean.getData().get(i).getId());
                                appInfo.name = downBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(downBean.getData().get(i).getDow_num());
                                appInfo.iconurl = downBean.getData().get(i).getIcon();
                                appInfo.is_bt = downBean.getData().get(i).getIs_bt();
                                appInfo.features = downBean.getData().get(i).getFeatures();
                                appInfo.game_type = downBean.getData().get(i).getGame_type();
                                appInfo.is_new = downBean.getData().get(i).getIs_new();
                                appInfo.discount = downBean.getData().get(i).getDiscount();
                                appInfo.has_activity = downBean.getData().get(i).getHas_activity();
                                appInfo.has_gift = downBean.getData().get(i).getHas_gift();
                                appInfo.has_serve = downBean.getData().get(i).getHas_serve();
                                appInfo.has_vip = downBean.getData().get(i).getHas_vip();
                                listGameInfos_tuijian.add(appInfo);
                            }
                            homeGameAdapter_tuijian.setData(listGameInfos_tuijian);
                            homeGameAdapter_tuijian.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listView_tuijian);       //设置Listview的高度
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(downBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment推荐榜数据异常：", e.toString());
                    }
                    break;
                case 2:
                    Log.e("HomeFragment推荐榜数据异常：", "网络异常");
                    break;
            }
        }
    };

    /**
     * Parses a newest list body from msg.obj for what 1 as type 1 in initList, bgurl included. A
     * code other than 1 shows the server msg; what 2 only logs.
     */
    @SuppressLint("HandlerLeak")
    Handler zuixinHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("HomeFragment最新游戏列表返回数据：", msg.obj.toString());
                        GameBean newBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        listGameInfos_zuixin = new ArrayList<>();
                        if (newBean.getCode() == 1) {
                            for (int i = 0; i < newBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                appInfo.id = Integer.valueOf(newBean.getData().get(i).getId());
                                appInfo.name = newBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(newBean.getData().get(i).getDow_num());
                                appInfo.iconurl = newBean.getData().get(i).getIcon();
                                appInfo.is_bt = newBean.getData().get(i).getIs_bt();
                                appInfo.features = newBean.getData().get(i).getFeatures();
                                appInfo.game_type = newBean.getData().get(i).getGame_type();
                                appInfo.is_new = newBean.getData().get(i).getIs_new();
                                appInfo.discount = newBean.getData().get(i).getDiscount();
                                appInfo.bgurl = newBean.getData().get(i).getBgurl();
                                appInfo.has_activity = newBean.getData().get(i).getHas_activity();
                                appInfo.has_gift = newBean.getData().get(i).getHas_gift();
                                appInfo.has_serve = newBean.getData().get(i).getHas_serve();
                                appInfo.has_vip = newBean.getData().get(i).getHas_vip();
                                listGameInfos_zuixin.add(appInfo);
                            }
                            homeGameAdapter_zuixin.setData(listGameInfos_zuixin);//添加数据到适配器中
                            homeGameAdapter_zuixin.notifyDataSetChanged();
                            MCUtils.calculateListViewHeight(listView_zuixin);       //设置Listview的高度
                        } else {
                            ToastUtils.showShortToast(newBean.getMsg());
                        }
                    } catch (Exception e) {
                        Log.e("HomeFragment最新游戏数据异常：", e.toString());
                    }
                    break;
                case 2:
                    Log.e("HomeFragment最新游戏数据异常：", "网络异常");
                    break;
            }
        }
    };

    /**
     * Message what 1 carries a topic body. It uses the card and recycler split of initActivity,
     * but does not change the recycler's visibility, and reads data with optJSONArray instead of
     * getJSONArray.
     */
    @SuppressLint("HandlerLeak")
    Handler handlerActivity = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        mList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        Log.i(TAG, "活动数据: " + msg.obj.toString());

                        JSONArray data = jsonObject.optJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            SpecialEventBean eventBean = new SpecialEventBean();
                            eventBean.topic_title = data.optJSONObject(i).optString("topic_title");
                            eventBean.topic_little_title = data.optJSONObject(i).optString("topic_little_title");
                            eventBean.topic_img = data.optJSONObject(i).optString("topic_img");
                            eventBean.topic_type = data.optJSONObject(i).optInt("topic_type");
                            eventBean.topic_id = data.optJSONObject(i).optInt("topic_id");
                            eventBean.type = "act";
                            mList.add(eventBean);
                        }

                        Rect scrollBounds = new Rect();
                        scrollView.getHitRect(scrollBounds);

                        if (data.length() == 1) {
                            setActive1(mList.get(0), scrollBounds);
                        } else if (data.length() == 2) {
                            setActive1(mList.get(0), scrollBounds);
                            setActive2(mList.get(1), scrollBounds);
                        } else if (data.length() == 3) {
                            setActive1(mList.get(0), scrollBounds);
                            setActive2(mList.get(1), scrollBounds);
                            setActive3(mList.get(2), scrollBounds);
                        } else if (data.length() > 3) {
                            setActive1(mList.get(0), scrollBounds);
                            setActive2(mList.get(1), scrollBounds);
                            setActive3(mList.get(2), scrollBounds);

                            //第一项在最上方的下标
                            firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            //末尾项在最下方的下标
                            lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                            List<SpecialEventBean> list = new ArrayList<>();
                            for (int i = 3; i < data.length(); i++) {
                                SpecialEventBean eventBean = new SpecialEventBean();
                                eventBean.topic_title = data.optJSONObject(i).optString("topic_title");
                                eventBean.topic_little_title = data.optJSONObject(i).optString("topic_little_title");
                                eventBean.topic_img = data.optJSONObject(i).optString("topic_img");
                                eventBean.topic_type = data.optJSONObject(i).optInt("topic_type");
                                eventBean.topic_id = data.optJSONObject(i).optInt("topic_id");
                                eventBean.type = "act";
                                list.add(eventBean);
                            }

                            specialEventAdapter.setData(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    Log.e(TAG, "活动数据:网络异常");
                    break;
            }
        }
    };

    /**
     * Parses custom modules from msg.obj for what 1 as initDiyModule does, but checks the code
     * field inside the JSON. Case 2 and any other what only log the message.
     */
    @SuppressLint("HandlerLeak")
    Handler handlerDiyModule = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "自定义推荐数据：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.optInt("code") == 1) {
                            JSONArray data = jsonObject.optJSONArray("data");
                            if (data != null && data.length() > 0) {
                                List<SpecialEventBean> specialEventBeans = new ArrayList<>();
                                for (int i = 0; i < data.length(); i++) {
                                    SpecialEventBean specialEventBean = new SpecialEventBean();
                                    JSONObject object = data.optJSONObject(i);
                                    specialEventBean.game_module_name = object.optString("game_module_name");
                                    specialEventBean.game_module_desc = object.optString("game_module_desc");
                                    specialEventBean.type = "diy";

                                    JSONArray jsonArray = object.optJSONArray("game_module_game");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        List<AppInfo> appInfos = new ArrayList<>();
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject optJSONObject = jsonArray.optJSONObject(j);
                                            AppInfo appInfo = new AppInfo();
                                            appInfo.id = Integer.valueOf(optJSONObject.optString("id"));
                                            appInfo.name = optJSONObject.optString("name");
                                            appInfo.DownNum = Integer.valueOf(optJSONObject.optString("downNum"));
                                            appInfo.iconurl = optJSONObject.optString("iconurl");
                                            appInfo.is_bt = optJSONObject.optString("is_bt");
                                            appInfo.features = optJSONObject.optString("features");
                                            appInfo.game_type = optJSONObject.optString("game_type");
                                            appInfo.is_new = optJSONObject.optInt("is_new") + "";
                                            appInfo.discount = optJSONObject.optString("discount");
                                            appInfo.has_activity = optJSONObject.optInt("has_activity");
                                            appInfo.has_gift = optJSONObject.optInt("has_gift");
                                            appInfo.has_serve = optJSONObject.optInt("has_serve");
                                            appInfo.has_vip = optJSONObject.optInt("has_vip");
                                            appInfos.add(appInfo);
                                        }

                                        specialEventBean.game_module_game = appInfos;
                                    }

                                    specialEventBeans.add(specialEventBean);
                                    specialEventAdapter.setData2(specialEventBeans);
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                default:
                    Log.e(TAG, "自定义推荐数据:网络异常" + msg.toString());
                    break;
            }
        }
    };

    private void showHomeFloating() {
        home_floating_rl.setVisibility(View.VISIBLE);
    }

    /**
     * GONE takes the floating ad container out of layout entirely; initView and the close button
     * both use it.
     */
    private void closeHomeFloating() {
        home_floating_rl.setVisibility(View.GONE);
    }

    /**
     * Makes card 1 visible, puts topic_title in its title view and topic_little_title in its topic
     * view, and loads topic_img through Utils.fillImageGlide.
     */
    private void setActive1(SpecialEventBean eventBean, Rect scrollBounds) {
        cardiewActivity1.setVisibility(View.VISIBLE);
        tvTitleActivity1.setText(eventBean.topic_title);
        tvTopicActivity1.setText(eventBean.topic_little_title);
        Utils.fillImageGlide(ivImgActivity1, eventBean.topic_img);
    }

    /**
     * Same filling for card 2, which is used when at least two topics arrive.
     */
    private void setActive2(SpecialEventBean eventBean, Rect scrollBounds) {
        cardiewActivity2.setVisibility(View.VISIBLE);
        tvTitleActivity2.setText(eventBean.topic_title);
        tvTopicActivity2.setText(eventBean.topic_little_title);
        Utils.fillImageGlide(ivImgActivity2, eventBean.topic_img);
    }

    /**
     * Same filling for card 3, which is used when at least three topics arrive.
     */
    private void setActive3(SpecialEventBean eventBean, Rect scrollBounds) {
        cardiewActivity3.setVisibility(View.VISIBLE);
        tvTitleActivity3.setText(eventBean.topic_title);
        tvTopicActivity3.setText(eventBean.topic_little_title);
        Utils.fillImageGlide(ivImgActivity3, eventBean.topic_img);
    }
}
