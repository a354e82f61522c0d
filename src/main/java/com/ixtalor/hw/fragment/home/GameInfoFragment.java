/*
 * Shows the detail tab for one game: its introduction, video and screenshots, VIP price table,
 * server opening list, rebate web page, gift packs and news articles, all keyed by the game id
 * passed to newInstance. initView binds an adapter to each list and then calls loadData, which
 * sends five separate POST requests through HttpCom. Each response arrives as a Message on its own
 * Handler field, where what == 1 carries a JSON body in msg.obj and what == 2 shows a
 * network-error toast. For logged-in users, the game info, server and gift requests go to user
 * endpoints that also send token and user_uuid. Claiming a gift, from a list row or from the
 * detail dialog, goes through handlerReceiveGift, which reloads the gift list, shows the result
 * and sends a stats event that uses daDianGiftId.
 */
package com.ixtalor.hw.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.ScreenshotsActivity;
import com.ixtalor.hw.adapter.home.GameDetListGiftAdapter;
import com.ixtalor.hw.adapter.home.GameDetListQufuAdapter;
import com.ixtalor.hw.adapter.home.GameInfoScreenshotAdapter;
import com.ixtalor.hw.adapter.home.GameInfoVipAdapter;
import com.ixtalor.hw.adapter.home.GameInfoZixunAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.bean.StartFuBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.VIPPriceBean;
import com.ixtalor.hw.bean.ZixunBean;
import com.ixtalor.hw.bean.home.GameInfoListScreenshotBean;
import com.ixtalor.hw.callback.ReceiveGiftListener;
import com.ixtalor.hw.callback.ReserveServerCallback;
import com.ixtalor.hw.dialog.GiftDialog;
import com.ixtalor.hw.dialog.GiftInfoDialog;
import com.ixtalor.hw.holder.DanGiftHolder;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.ListViewUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;
import com.ixtalor.hw.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import butterknife.BindView;

/**
 * 游戏详情页面
 */
public class GameInfoFragment extends BaseLazyLoadFragment {
    /**
     * Log tag passed to LogUtils.loger by every response handler below.
     */
    private static String TAG = "GameInfoFragment";
    @BindView(R.id.tv_game_text)
    TextView tvGameText;
    @BindView(R.id.layout_jian_jie)
    LinearLayout layoutJianJie;
    @BindView(R.id.recyclerView_screenshot)
    RecyclerView recyclerViewScreenshot;
    @BindView(R.id.layout_game_vip)
    LinearLayout layoutGameVip;
    @BindView(R.id.game_text_vip)
    TextView gameTextVip;
    @BindView(R.id.recyclerView_vip)
    RecyclerView recyclerViewVip;
    @BindView(R.id.layout_game_service)
    LinearLayout layoutGameService;
    @BindView(R.id.recyclerView_game_service)
    RecyclerView recyclerViewGameService;

    @BindView(R.id.layout_rebate)
    LinearLayout layoutRebate;
    @BindView(R.id.game_rebate_isvible)
    TextView gameRebateIsvible;
    @BindView(R.id.game_rebate_info)
    TextView gameRebateInfo;
    @BindView(R.id.webview_fanli)
    WebView webviewFanli;
    @BindView(R.id.game_gift_tv)
    TextView gameGiftTv;
    @BindView(R.id.layout_game_gift)
    LinearLayout layoutGameGift;
    @BindView(R.id.fanli_layout)
    LinearLayout fanliLayout;
    @BindView(R.id.gm_btn_fanli)
    Button gmBtnFanli;
    @BindView(R.id.game_gift_listView)
    MyListView gameGiftListView;
    @BindView(R.id.layout_game_zixun)
    LinearLayout layoutGameZixun;
    @BindView(R.id.game_text_zixun)
    TextView gameTextZixun;
    @BindView(R.id.recyclerView_zixun)
    RecyclerView recyclerViewZixun;
    @BindView(R.id.newsGame_Kf_tv)
    TextView newsGameKfTv;
    @BindView(R.id.gameTittle_text)
    TextView gameTittleText;

    /**
     * Server-list adapter; its reserve callback reloads the server list through initOpenService.
     */
    private GameDetListQufuAdapter gameDetListQufuAdapter;
    private GameInfoScreenshotAdapter screenshotAdapter;
    private GameInfoVipAdapter vipAdapter;

    /**
     * Buffer reused by handlerZiXun: it is cleared and refilled on each successful response, and
     * the same list object is then handed to zixunAdapter.addData.
     */
    private ArrayList<ZixunBean> zixunBeans = new ArrayList<>();

    private GameInfoZixunAdapter zixunAdapter;
    private GameDetListGiftAdapter gameDetListGiftAdapter;
    /**
     * The most recent dialog opened by showGiftInfo; handlerReceiveGift dismisses it after a
     * successful claim, and it stays null until a list row has been tapped.
     */
    private GiftInfoDialog giftInfoDialog;

    /**
     * Gift list from the last non-empty gift response, logged in or not; the row click listener
     * indexes into it by position, so it must be the same list that was handed to
     * gameDetListGiftAdapter.
     */
    private List<GiftInfo> giftInfos;
    private String gameId;
    /**
     * gift_id of the last claim request, written by both receive listeners and read by
     * handlerReceiveGift for the stats event; 0 means no claim has been made yet, and 0 also skips
     * the event.
     */
    int daDianGiftId;

    @Override
    public int getLayout() {
        return R.layout.fragment_gameinfo;
    }

    /**
     * The only place the "gameId" argument is written; initView reads it back, so a fragment built
     * any other way gets null from getArguments and fails there.
     */
    public static GameInfoFragment newInstance(String gameId) {
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        GameInfoFragment fragment = new GameInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Copies the argument into a field so that the request builders and the news adapter can
        // share it.
        gameId = getArguments().getString("gameId");


        // The screenshot strip scrolls horizontally; handlerGameInfo later fills its adapter with
        // the video entry and the image entries.
        screenshotAdapter = new GameInfoScreenshotAdapter(getContext());
        recyclerViewScreenshot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewScreenshot.setAdapter(screenshotAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewVip.setLayoutManager(linearLayoutManager);
        vipAdapter = new GameInfoVipAdapter(getContext());

        recyclerViewVip.setAdapter(vipAdapter);


        // Nested scrolling is turned off so the server row does not compete with the page's outer
        // scroll, and a fixed size lets RecyclerView skip a relayout when only the list contents
        // change.
        recyclerViewGameService.setNestedScrollingEnabled(false);
        recyclerViewGameService.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewGameService.setLayoutManager(linearLayoutManager2);
        gameDetListQufuAdapter = new GameDetListQufuAdapter(getContext());
        // After a server is reserved, the whole server list is fetched again, so reserve_server
        // states come from the server and are not patched locally.
        gameDetListQufuAdapter.setOnListenter(new ReserveServerCallback() {
            @Override
            public void onReserveServerCallback() {
                initOpenService();
            }
        });
        recyclerViewGameService.setAdapter(gameDetListQufuAdapter);


        gameDetListGiftAdapter = new GameDetListGiftAdapter(getActivity());
        // A tap on a row's claim button sends the receive request at once; a logged-out user only
        // sees a login toast and no request is made.
        gameDetListGiftAdapter.setOnReceiveListener(new ReceiveGiftListener() {
            @Override
            public void onReceiveGiftListener(GiftInfo info) {

                UserInfo userInfo = Utils.getLoginUser();
                if(userInfo==null){
                    ToastUtil.showToast("请先登录");
                    return;
                }

                HashMap<String, String> map = new HashMap<>();

                map.put("token", userInfo.token);
                map.put("user_uuid", userInfo.uid);
                // gift_id is an int on GiftInfo and is sent as its decimal string, for example 57
                // becomes "57".
                map.put("gift_id", info.gift_id+"");
                HttpCom.POST(handlerReceiveGift,"https://app.example/app.php/v3.gift/receiveGift",map,false);

                // Stored after the POST is issued, so handlerReceiveGift can attach this id to the
                // stats event when the response comes back.
                daDianGiftId = info.gift_id;
            }
        });


        // The news list is built with the application context rather than the fragment's context.
        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getContext().getApplicationContext());
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewZixun.setLayoutManager(linearLayoutManager5);
        // The news adapter also receives gameId.
        zixunAdapter = new GameInfoZixunAdapter(getContext(), gameId);
        recyclerViewZixun.setAdapter(zixunAdapter);

        // Requests start as soon as the views are bound, not through the lazy initData hook.
        loadData();
    }

    /**
     * Left empty; loading is started from initView through loadData.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        // Rows map to giftInfos by position, because both gift handlers put the same giftInfos
        // list into gameDetListGiftAdapter; before any gift response arrives, taps do nothing.
        gameGiftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (giftInfos != null) {
                    GiftInfo giftInfo = giftInfos.get(position);
                    showGiftInfo(giftInfo);
                }
            }
        });

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The five requests are independent and may complete in any order, because each one
        // updates only its own section through its own Handler.
        initGameInfo();
        initOpenService();
        initGameCashBack();
        initGameGift();
        initZiXun();
    }

    /**
     * 游戏详情
     */
    private void initGameInfo() {
        // The logged-in and logged-out branches differ only in the endpoint and the two extra auth
        // fields; both replies are parsed by handlerGameInfo.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            LogUtils.i("游戏ID", gameId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("game_id", gameId);
            hashMap.put("user_uuid", userInfo.uid);
            hashMap.put("token", userInfo.token);
            HttpCom.POST(handlerGameInfo, "https://app.example/app.php/v3.user/getGameInfo", hashMap, false);
        } else {
            LogUtils.i("游戏ID", gameId);

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("game_id", gameId);
            HttpCom.POST(handlerGameInfo, "https://app.example/app.php/v3.game/getGameInfo", hashMap, false);
        }
    }

    /**
     * 开服表
     */
    private void initOpenService() {
        // game_id is always sent; token and user_uuid are added only when someone is logged in,
        // and they switch the request to the user endpoint.
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("game_id", gameId);
        if (userInfo == null) {
            HttpCom.POST(handlerOpenService, "https://app.example/app.php/v3.server/getServerList", hashMap, false);
        } else {
            hashMap.put("token", userInfo.token);
            hashMap.put("user_uuid", userInfo.uid);
            HttpCom.POST(handlerOpenService, "https://app.example/app.php/v3.user/getServerList", hashMap, false);
        }
    }

    /**
     * 游戏返利
     */
    private void initGameCashBack() {
        // The rebate page URL does not depend on login, so only game_id is sent.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("game_id", gameId);
        HttpCom.POST(handlerCashBack, "https://app.example/app.php/v3.article/getFanliUrl", hashMap, false);
    }

    /**
     * 游戏礼包
     */
    private void initGameGift() {
        // The two gift endpoints are answered by two different handlers whose parsing is
        // identical; the choice follows the login state at the time of the call.
        Map<String, String> paramsGift = new HashMap<>();
        UserInfo userInfo = Utils.getLoginUser();
        paramsGift.put("game_id", gameId);
        if (userInfo != null) {
            paramsGift.put("token", userInfo.token);
            paramsGift.put("user_uuid", userInfo.uid);
            HttpCom.POST(handlerGiftLogin, "https://app.example/app.php/v3.gift/getGiftList", paramsGift, false);
        } else {
            //未登录
            HttpCom.POST(handlercGiftNotLogin, "https://app.example/app.php/v3.game/getGiftList", paramsGift, false);
        }

    }

    /**
     *游戏资讯
     */
    private void initZiXun() {
        // The news request sends only game_id and is the only request with a handler case for what
        // == -1.
        HashMap<String, String> ziXunMap = new HashMap<>();
        ziXunMap.put("game_id", gameId);
        HttpCom.POST(handlerZiXun, "https://app.example/app.php/v3.game/getZXGLList", ziXunMap, false);
    }

    /**
     * 游戏详情
     */
    Handler handlerGameInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only what == 1 is parsed; 2 and any other value both end in the same network-error
            // toast.
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "游戏详情数据：" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // getInt throws JSONException when code is missing, and that exception
                        // lands in the catch below; any code other than 1 is shown through
                        // ErrorCodeUtils.
                        int code = jsonObject.getInt("code");

                        if (code != 1) {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                        } else {

                            JSONObject data = jsonObject.optJSONObject("data");

                            JSONObject game = data.optJSONObject("game");

                            // The same data object is read again to get vip_sheet; when the key is
                            // absent, the VIP section's visibility is left as it was.
                            JSONArray jsonArray = jsonObject.optJSONObject("data").optJSONArray("vip_sheet");

                            if (jsonArray != null) {
                                List<VIPPriceBean> list = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Price fields are read with optString, so a missing key
                                    // becomes an empty string rather than an error.
                                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                    VIPPriceBean vipPriceBean = new VIPPriceBean();
                                    vipPriceBean.vip_level = jsonObject1.optString("vip_level");
                                    vipPriceBean.now_price = jsonObject1.optString("now_price");
                                    vipPriceBean.original_price = jsonObject1.optString("original_price");
                                    list.add(vipPriceBean);
                                }

                                // The section is hidden for an empty sheet and shown otherwise, so
                                // an empty array hides it but a missing one does not.
                                if (list.size() == 0) {
                                    layoutGameVip.setVisibility(View.GONE);
                                }
                                if (list.size() > 0) {
                                    layoutGameVip.setVisibility(View.VISIBLE);
                                }
                                vipAdapter.addData(list);
                            }

                            // introduction, video and screenshot all come from data.game, not from
                            // the data object itself.
                            String introduction = game.optString("introduction");
                            tvGameText.setText(introduction);


                            JSONArray screenshot = game.optJSONArray("screenshot");
                            // A missing screenshot array is treated as empty, so imgUrls has
                            // length 0 and only a video entry, if any, is added.
                            if (screenshot == null) {
                                screenshot = new JSONArray();
                            }

                            List<GameInfoListScreenshotBean> screenshotBeans = new ArrayList<>();

                            // A non-empty video URL is placed first with type "video", ahead of
                            // every image.
                            String video = game.optString("video");
                            if (!TextUtils.isEmpty(video)) {
                                GameInfoListScreenshotBean gameInfoListScreenshotBean = new GameInfoListScreenshotBean();
                                gameInfoListScreenshotBean.url = video;
                                gameInfoListScreenshotBean.type = "video";
                                screenshotBeans.add(gameInfoListScreenshotBean);
                            }

                            // imgUrls holds only the images, so when a video exists, bean index n
                            // matches imgUrls[n - 1]. For example, one video and 3 screenshots
                            // give 4 beans and 3 URLs, and bean 2 is imgUrls[1].
                            String[] imgUrls = new String[screenshot.length()];


                            for (int i = 0; i < screenshot.length(); i++) {
                                GameInfoListScreenshotBean gameInfoListScreenshotBean = new GameInfoListScreenshotBean();
                                gameInfoListScreenshotBean.url = screenshot.optString(i);
                                gameInfoListScreenshotBean.type = "image";
                                screenshotBeans.add(gameInfoListScreenshotBean);
                                imgUrls[i] = screenshot.optString(i);
                            }

                            // setData receives the mixed bean list and the image-only URL array
                            // together.
                            screenshotAdapter.setData(screenshotBeans,imgUrls);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.e("数据解析异常：", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     *开服表
     */
    Handler handlerOpenService = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "开服表：" + msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());

                        // getJSONArray throws when data is missing or is not an array, and that
                        // case is logged in the catch.
                        JSONArray jsonArray = object.getJSONArray("data");
                        // On an empty list the server section keeps its current visibility and the
                        // adapter keeps its old rows.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<StartFuBean> startFuBeans = new ArrayList<>();

                            layoutGameService.setVisibility(View.VISIBLE);

                            for (int i = 0; i < jsonArray.length(); i++) {

                                StartFuBean startFuBean = new StartFuBean();

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                startFuBean.start_time = jsonObject.optString("start_time");
                                startFuBean.server_name = jsonObject.optString("server_name");
                                startFuBean.game_name = jsonObject.optString("game_name");
                                // server_type and reserve_server are read as ints and default to 0
                                // when absent; reserve_server is the value the reserve callback
                                // causes to be fetched again.
                                startFuBean.server_type = jsonObject.optInt("server_type");
                                startFuBean.reserve_server = jsonObject.optInt("reserve_server");
                                startFuBean.server_id = jsonObject.optString("server_id");

                                startFuBeans.add(startFuBean);
                            }
                            // The list is given to the adapter only after every row has parsed; a
                            // getJSONObject failure partway through drops the whole batch.
                            gameDetListQufuAdapter.setList(startFuBeans);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析游戏详情页面异常", e.toString());
                    }


                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     *游戏返利
     */
    Handler handlerCashBack = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "返利数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // optJSONArray returns null for a missing or non-array data field, and
                        // that case takes the hiding branch below.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {

                            // The label, the web layout and the rebate button are shown together
                            // here and hidden together in the else branch.
                            gameRebateIsvible.setVisibility(View.VISIBLE);

                            fanliLayout.setVisibility(View.VISIBLE);

                            gmBtnFanli.setVisibility(View.VISIBLE);


                            // Every entry runs the same configuration on the one webviewFanli and
                            // calls loadUrl, so with several entries each later loadUrl replaces
                            // the earlier one.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                webviewFanli.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // Stops parent scroll containers from taking over gestures
                                        // that begin on the WebView; returning false still lets
                                        // the WebView handle the touch itself.
                                        webviewFanli.requestDisallowInterceptTouchEvent(true);
                                        return false;
                                    }
                                });

                                WebSettings webSettings = webviewFanli.getSettings();
//启用JavaScript
                                webSettings.setJavaScriptEnabled(true);
//使用宽视口
                                webSettings.setUseWideViewPort(true);
//加载内容宽度适配屏幕大小
                                webSettings.setLoadWithOverviewMode(true);
//开启应用缓存
                                webSettings.setAppCacheEnabled(true);
//设置缓存模式
                                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                                // Zoom and zoom controls are disabled, so the page stays at the
                                // width set by the wide-viewport and overview settings above.
                                webSettings.setSupportZoom(false);
                                webSettings.setBuiltInZoomControls(false);
                                webSettings.setDisplayZoomControls(false);

                                webviewFanli.setHorizontalScrollBarEnabled(false);
                                webviewFanli.setVerticalScrollBarEnabled(false);
                                webviewFanli.setScrollbarFadingEnabled(true);

                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                                // optString yields an empty string when url is missing, and that
                                // empty string is what gets loaded.
                                String url = jsonObject1.optString("url");

                                webviewFanli.loadUrl(url);

                            }
                        } else {
                            gameRebateIsvible.setVisibility(View.GONE);

                            fanliLayout.setVisibility(View.GONE);
                            gmBtnFanli.setVisibility(View.GONE);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析游戏详情页面异常", e.toString());
                    }


                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     *已登录礼包
     */
    Handler handlerGiftLogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "已登录礼包数据：" + msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());

                        // getJSONArray throws on a missing or non-array data field; the catch only
                        // prints the stack trace, so the gift section stays as it was.
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // A new list is assigned, not cleared, so anything still holding the
                            // previous giftInfos keeps its old contents.
                            giftInfos = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                GiftInfo giftInfo = new GiftInfo();
                                giftInfo.isCollect = jsonObject.optInt("isCollect");
                                giftInfo.game_name = jsonObject.optString("game_name");
                                giftInfo.icon = jsonObject.optString("icon");
                                giftInfo.gift_id = jsonObject.optInt("gift_id");
                                giftInfo.giftbag_name = jsonObject.optString("giftbag_name");
                                giftInfo.jieshao = jsonObject.optString("jieshao");
                                giftInfo.num = jsonObject.optString("num");
                                giftInfo.start_time = jsonObject.optString("start_time");
                                // The server's stop_time field is stored in GiftInfo.end_time.
                                giftInfo.end_time = jsonObject.optString("stop_time");

                                giftInfos.add(giftInfo);
                            }
                            // The section is only ever made visible here; an empty reply leaves
                            // both its visibility and the previous giftInfos in place.
                            layoutGameGift.setVisibility(View.VISIBLE);
                            gameDetListGiftAdapter.setList(giftInfos);
                            gameGiftListView.setAdapter(gameDetListGiftAdapter);
                            // Run after setAdapter so the helper can measure the newly set rows;
                            // MyListView sits inside a scrolling page and relies on this explicit
                            // height.
                            ListViewUtils.setListHeightOnChild2(gameGiftListView);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     *未登录礼包
     */
    Handler handlercGiftNotLogin = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "未登录礼包数据：" + msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());

                        // This logged-out parser matches handlerGiftLogin field for field, so a
                        // change to GiftInfo parsing must be made in both places.
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            giftInfos = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                GiftInfo giftInfo = new GiftInfo();
                                giftInfo.isCollect = jsonObject.optInt("isCollect");
                                giftInfo.game_name = jsonObject.optString("game_name");
                                giftInfo.icon = jsonObject.optString("icon");
                                giftInfo.gift_id = jsonObject.optInt("gift_id");
                                giftInfo.giftbag_name = jsonObject.optString("giftbag_name");
                                giftInfo.jieshao = jsonObject.optString("jieshao");
                                giftInfo.num = jsonObject.optString("num");
                                giftInfo.start_time = jsonObject.optString("start_time");
                                giftInfo.end_time = jsonObject.optString("stop_time");

                                giftInfos.add(giftInfo);
                            }

                            layoutGameGift.setVisibility(View.VISIBLE);
                            gameDetListGiftAdapter.setList(giftInfos);
                            gameGiftListView.setAdapter(gameDetListGiftAdapter);
                            ListViewUtils.setListHeightOnChild2(gameGiftListView);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     *领取礼包
     */
    Handler handlerReceiveGift = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // A null result from DanGiftHolder.DNSLingQu ends handling at once, with
                        // no dismiss, no list refresh and no dialog; any other result is shown as
                        // the dialog title.
                        String result = DanGiftHolder.DNSLingQu(msg.obj.toString());

                        if(result==null) {
                            return;
                        }
                        // giftInfoDialog is set only after a row tap, so a claim made from the
                        // list button may find it null.
                        if (giftInfoDialog != null) {
                            giftInfoDialog.dismiss();
                        }

                        // The gift list is fetched again with the same endpoints and handlers as
                        // initGameGift, so claim counts and states come back from the server.
                        Map<String, String> paramsGift = new HashMap<>();
                        UserInfo userInfo = Utils.getLoginUser();
                        if (userInfo != null) {
                            paramsGift.put("game_id", gameId);
                            paramsGift.put("token", userInfo.token);
                            paramsGift.put("user_uuid", userInfo.uid);
                            HttpCom.POST(handlerGiftLogin, "https://app.example/app.php/v3.gift/getGiftList", paramsGift, false);
                        } else {
                            //未登录
                            paramsGift.put("game_id", gameId);
                            HttpCom.POST(handlercGiftNotLogin, "https://app.example/app.php/v3.game/getGiftList", paramsGift, false);
                        }

                        // The dialog is shown before setCanceledOnTouchOutside is called, so the
                        // user must dismiss it explicitly.
                        GiftDialog dialog = new GiftDialog(getContext(), R.style.MillionDialogStyle);
                        dialog.setTitle(result);
                        dialog.show();
                        dialog.setCanceledOnTouchOutside(false);

                        //打点统计
                        if (!TextUtils.isEmpty(gameId) && daDianGiftId != 0) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("game_id", gameId);
                            jsonObject.put("gift_id", daDianGiftId);
                            DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_DETAIL_GETPICK", "120", jsonObject.toString());
                        }

                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("领取激活码出现异常", e.toString());
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    //游戏资讯
    Handler handlerZiXun = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Of the handlers here, only this one calls super.handleMessage before its own switch.
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "咨询攻略数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        // A missing or empty data array hides the news section and returns before
                        // the buffer is cleared, so zixunBeans keeps its previous items.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            layoutGameZixun.setVisibility(View.GONE);
                            return;
                        }
                        zixunBeans.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                            ZixunBean zixunBean = new ZixunBean();

                            zixunBean.imageUrl = jsonObject1.optString("imageUrl");
                            zixunBean.title = jsonObject1.optString("title");
                            zixunBean.des = jsonObject1.optString("des");
                            zixunBean.infoUrl = jsonObject1.optString("infoUrl");
                            // create_time is read as a long and defaults to 0 when absent.
                            zixunBean.create_time = jsonObject1.optLong("create_time");
                            zixunBean.article_id = jsonObject1.optString("article_id");

                            zixunBeans.add(zixunBean);
                        }


                        // A non-empty array always yields at least one bean, because optJSONObject
                        // never throws and the fields use opt getters.
                        if (zixunBeans.size() == 0) {
                            layoutGameZixun.setVisibility(View.GONE);
                            return;
                        }
                        if (zixunBeans.size() > 0) {
                            layoutGameZixun.setVisibility(View.VISIBLE);
                        }
                        // The adapter receives the shared zixunBeans list itself, so a later
                        // response that clears it modifies the same object.
                        zixunAdapter.addData(zixunBeans);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                // A what value of -1 carries a JSON body whose msg field is shown as a toast.
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常！");
                    break;
            }
        }
    };
    /**
     * 查看礼包详细
     */
    private void showGiftInfo(GiftInfo giftInfo) {
        // A new dialog replaces the field each time, so only the most recent one can be dismissed
        // by handlerReceiveGift.
        giftInfoDialog = new GiftInfoDialog(getContext(), R.style.MillionDialogStyle);
        giftInfoDialog.setData(giftInfo, true);
        // Same claim steps as the row button in initView: a login check, a POST to the receive
        // endpoint, then recording the gift id.
        giftInfoDialog.setReceiveGiftListener(new ReceiveGiftListener() {
            @Override
            public void onReceiveGiftListener(GiftInfo giftInfo) {

                UserInfo userInfo = Utils.getLoginUser();
                if(userInfo==null){
                    ToastUtil.showToast("请先登录");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("token", userInfo.token);
                map.put("user_uuid", userInfo.uid);
                map.put("gift_id", giftInfo.gift_id+"");
                HttpCom.POST(handlerReceiveGift,"https://app.example/app.php/v3.gift/receiveGift",map,false);

                // Written after the POST, just like the list listener, so both claim paths feed
                // the same stats field.
                daDianGiftId = giftInfo.gift_id;
            }
        });
        giftInfoDialog.show();
    }

    /**
     * 初始化截图 设置为水平
     */
    private void initHorizontalSorollView(List<String> horizontalImages) {

        try {
            if (horizontalImages.size() > 0) {
                // The array is filled before the views are built, so every click listener receives
                // the same complete URL list.
                String[] imgUrls = new String[horizontalImages.size()];

                for (int j = 0; j < horizontalImages.size(); j++) {
                    imgUrls[j] = horizontalImages.get(j);
                }

                for (int i = 0; i < horizontalImages.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                    FilletImageView iv = new FilletImageView(x.app());
                    params.height = Utils.dipToPx(getActivity(), 200);
                    params.width = Utils.dipToPx(getActivity(), 130);
                    if (i != 0) {
                        params.leftMargin = Utils.dipToPx(getActivity(), 8);
                    }
                    iv.setLayoutParams(params);
                    iv.setTag(i);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);

                    Utils.fillImage(iv, horizontalImages.get(i));

                    // A final copy of the loop index is captured, so each view opens the
                    // screenshot viewer at its own position.
                    final int position = i;

                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ScreenshotsActivity.class);
                            intent.putExtra("pos", position);
                            intent.putExtra("imgUrls", imgUrls);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            } else {
                // An empty list builds a single placeholder view using the R.mipmap.tutu image.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

                FilletImageView iv = new FilletImageView(x.app());
                params.height = Utils.dipToPx(getActivity(), 200);
                params.width = Utils.dipToPx(getActivity(), 130);
                params.leftMargin = Utils.dipToPx(getActivity(), 8);
                iv.setLayoutParams(params);
                iv.setTag(0);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(R.mipmap.tutu);

            }
        } catch (Exception e) {
            // Any failure while building views, including an exception from a null list, is caught
            // and logged instead of being thrown.
            com.ixtalor.hw.utils.shadow.LogUtils.d("空指针了", e.toString());
        }
    }
}
