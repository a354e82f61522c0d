/*
 * Shows one game's detail page: it reads the game id and display flags from the launching intent,
 * then fires several POST requests at once and fills each page section when its reply reaches the
 * matching Handler. Every handler reads the reply body from msg.obj when what is 1; a what of 2
 * means the request failed, and -1 carries a server message. Game info lands in the static
 * appInfo, which the download, pay and comment paths read later, so those paths expect that reply
 * to have arrived first. Static DNS* helpers turn reply JSON into bean lists and return null on a
 * non-1 code or a parse error. onRestart re-sends the server-list, comment, rebate and gift
 * requests.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.ClassPinglunAdapter;
import com.ixtalor.hw.adapter.home.ActivityNewAdapter;
import com.ixtalor.hw.adapter.home.GameDetListGiftAdapter;
import com.ixtalor.hw.adapter.home.GameDetListQufuAdapter;
import com.ixtalor.hw.adapter.home.GameInfoActiveAdapter;
import com.ixtalor.hw.adapter.home.GameInfoVipAdapter;
import com.ixtalor.hw.adapter.home.GameInfoZixunAdapter;
import com.ixtalor.hw.adapter.home.WelfareAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.AboutUs;
import com.ixtalor.hw.bean.home.ActivityNewBean;
import com.ixtalor.hw.bean.AppInfo;
import com.ixtalor.hw.bean.GameActiveBean;
import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.StartFuBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.VIPPriceBean;
import com.ixtalor.hw.bean.ZixunBean;
import com.ixtalor.hw.callback.ReceiveGiftListener;
import com.ixtalor.hw.dialog.GiftDialog;
import com.ixtalor.hw.dialog.GiftInfoDialog;
import com.ixtalor.hw.view.PingLunDialog;
import com.ixtalor.hw.holder.DanGiftHolder;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.ListViewUtils;
import com.ixtalor.hw.utils.LogUtils;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;
import com.ixtalor.hw.view.MyListView;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class GameInfoAty extends BaseActivity {
    @BindView(R.id.con_info_l)
    LinearLayout conInfol;
    @BindView(R.id.news_game_kf)
    LinearLayout newGameKf;
    @BindView(R.id.news_game_kf_tv)
    TextView newGameKfTV;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.home_game_icon)
    FilletImageView gameIcon;
    @BindView(R.id.home_game_discount)
    TextView homeGameDiscount;
    @BindView(R.id.home_game_name)
    TextView gameName;
    @BindView(R.id.down_num)
    TextView downNum;
    @BindView(R.id.jianjie)
    TextView gameInfoPro;
    @BindView(R.id.type_game)
    TextView gameType;
    @BindView(R.id.game_text_info)
    TextView gameIntroduce;
    @BindView(R.id.game_text_tv)
    TextView gameTextI;
    @BindView(R.id.comment_list_lv)
    MyListView commentListLv;
    @BindView(R.id.game_gift)
    LinearLayout gameGift;

    @BindView(R.id.game_gift_tv)
    TextView gameGiftTV;
    @BindView(R.id.new_game_sevice_lv)
    RecyclerView gameKfLV;
    @BindView(R.id.game_gift_lv)
    MyListView gameGiftlv;
    @BindView(R.id.gameInfo_HorizontalScrollView)
    HorizontalScrollView gameInfoHorizontalScrollView;
    @BindView(R.id.gameInfo_ImagesLayout)
    LinearLayout gameInfoImagesLayout;
    /**
     * Static, so the list outlives this activity instance; handler4 replaces it with each comment
     * reply and turns a null parse result into an empty list.
     */
    public static ArrayList<PinglunBean> gamePinglunInfos = new ArrayList<>();
    public static ArrayList<PinglunBean> gamePingLunInfos = new ArrayList<>();
    @BindView(R.id.game_tittle_text)
    TextView gameTittleText;
    @BindView(R.id.game_comment)
    TextView gameComment;
    @BindView(R.id.home_game_vip)
    TextView homeGameVip;
    @BindView(R.id.game_layout_zixun)
    LinearLayout gameLayoutZixun;
    @BindView(R.id.game_layout_vip)
    LinearLayout gameLayoutVip;
    @BindView(R.id.game_layout_active)
    LinearLayout gameLayoutActive;
    private final String TAG = "GameInfoAty";
    private GiftInfoDialog giftInfoDialog;
    @BindView(R.id.recycler_view_vip)
    RecyclerView recyclerViewVip;
    @BindView(R.id.recycler_view_zixun)
    RecyclerView recyclerViewZixun;
    @BindView(R.id.recycler_view_active)
    RecyclerView recyclerViewActive;
    @BindView(R.id.recycler_view_welfare)
    RecyclerView recyclerViewWelfare;
    @BindView(R.id.recycler_view_active_new)
    RecyclerView recyclerViewActiveNew;
    private ClassPinglunAdapter adapter;
    /**
     * Static and assigned only by handler1 after a successful game-info reply; handlerd,
     * handlerp2, the comment footer and comment() all read its id, name, icon or features.
     */
    public  static AppInfo appInfo;
    private FilletImageView img;
    /**
     * Set by handler4 to whether the last comment reply had any rows.
     */
    private boolean isHaveData;
    private boolean isOne = true;
    Button payAction;
    Button downloadAction;
    Button yuyueAction;
    LinearLayout bottom_content_2;
    LinearLayout bottom_content_l;
    BubbleDialog mBubbleDialog;
    private GameInfoVipAdapter vipAdapter;
    private GameInfoZixunAdapter zixunAdapter;
    private GameInfoActiveAdapter activeAdapter;
    private WelfareAdapter welfareAdapter;
    private boolean showmore=true;
    /**
     * Collapsed view of the type-5 activities, holding at most the first five;
     * activityNewBeanListTwo holds them all, and when there are five or fewer both fields point at
     * the same list.
     */
    private List<ActivityNewBean> activityNewBeanListOne = new ArrayList<>();
    private List<ActivityNewBean> activityNewBeanListTwo = new ArrayList<>();
    private List<ActivityNewBean> welfareBeanList;
    private ActivityNewAdapter activityNewAdapter;
    /**
     * id is sent as game_id in every request; id, is_bt and is_new come straight from the intent
     * extras.
     */
    private String id,is_bt="",is_new="";
    /**
     * 0 means the user has not yet reserved this game; any other value puts the reserve button in
     * its disabled state at start.
     */
    private int is_reservation = 0;

    private String type;
    Button buttonFooter;
    /**
     * Created once at field init and reused for both the logged-in and the anonymous gift replies;
     * only its list is swapped.
     */
    private GameDetListGiftAdapter gameDetListGiftAdapter = new GameDetListGiftAdapter(this);
    private GameDetListQufuAdapter gameDetListQufuAdapter;
    /**
     * Collapsed server list holding at most the first three rows, which the toggle swaps with
     * gameInfosTwo, the full list.
     */
    private ArrayList<StartFuBean> gameInfosOne = new ArrayList<>();
    private ArrayList<StartFuBean> gameInfosTwo = new ArrayList<>();
    /**
     * Latest parsed gift list; the item-click listener indexes it by list position, so it must
     * match what the adapter shows.
     */
    private List<GiftInfo> giftInfos;
    private ArrayList<PlatformDownInfo> gameInfoList = new ArrayList<>();
    private int limit = 1;
    /**
     * Filled by zxhandler, which appends each reply's items; nothing in this class clears it.
     */
    private ArrayList<ZixunBean> zixunBeans = new ArrayList<>();
    private ArrayList<GameActiveBean> activeBeansBeans = new ArrayList<>();
    /**
     * Read by the contact button, which opens the chat link only when this is non-null.
     */
    private AboutUs about;
    /**
     * Time in milliseconds of the last download click that was let through; the in-page and popup
     * download buttons share it.
     */
    private long lastDownTime = 0;
    @BindView(R.id.webview_fanli)
    WebView fanliWebView;
    @BindView(R.id.game_rebate_isvible)
    TextView gameRebateIsVible;
    @BindView(R.id.fanli_layout)
    LinearLayout fanliLayout;
    @BindView(R.id.gm_btn_fanli)
    Button gmbtnFanli;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.info_content_sv)
    ScrollView info_content_sv;
    @BindView(R.id.active_new_layout)
    LinearLayout active_new_layout;
    @BindView(R.id.bottom_content_all)
    LinearLayout bottom_content_all;
    @BindView(R.id.tv_open_active)
    TextView tv_open_active;
    ImageView down_doubt;
    /**
     * Order matters: views must be bound before initView touches them, the comment adapter must
     * exist before handler4 can use it, and initData runs last so that no reply can arrive before
     * the adapters are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameinfo);
        ButterKnife.bind(this);
        adapter = new ClassPinglunAdapter(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Sets up every list before any request is sent, because each reply handler hands its data
     * straight to one of these adapters.
     */
    private void initView() {
        //vip
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewVip.setLayoutManager(manager);
        vipAdapter = new GameInfoVipAdapter(this);
        recyclerViewVip.setAdapter(vipAdapter);
        // zixun
        LinearLayoutManager managerZ = new LinearLayoutManager(this);
        managerZ.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewZixun.setLayoutManager(managerZ);
        zixunAdapter = new GameInfoZixunAdapter(this);
        recyclerViewZixun.setAdapter(zixunAdapter);
        // active
        LinearLayoutManager managerA = new LinearLayoutManager(this);
        managerA.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewActive.setLayoutManager(managerA);
        activeAdapter = new GameInfoActiveAdapter(this);
        recyclerViewActive.setAdapter(activeAdapter);

        LinearLayoutManager kfbManager = new LinearLayoutManager(this);
        kfbManager.setOrientation(LinearLayoutManager.VERTICAL);
        gameKfLV.setLayoutManager(kfbManager);
        gameDetListQufuAdapter = new GameDetListQufuAdapter(this);
        gameKfLV.setAdapter(gameDetListQufuAdapter);

        //activity
        recyclerViewActiveNew.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        activityNewAdapter = new ActivityNewAdapter(this);
        recyclerViewActiveNew.setAdapter(activityNewAdapter);
        // Fixed size and no focus keep these nested lists from taking focus inside
        // info_content_sv, so the outer ScrollView does not jump to them when data loads.
        recyclerViewActiveNew.setHasFixedSize(true);
        recyclerViewActiveNew.setFocusable(false);
        recyclerViewWelfare.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        welfareAdapter = new WelfareAdapter(this,info_content_sv);
        recyclerViewWelfare.setAdapter(welfareAdapter);
        recyclerViewWelfare.setHasFixedSize(true);
        recyclerViewWelfare.setFocusable(false);
        gameIntroduce.setTypeface(Typeface.DEFAULT_BOLD);
        gameGiftTV.setTypeface(Typeface.DEFAULT_BOLD);
        newGameKfTV.setTypeface(Typeface.DEFAULT_BOLD);
        gameComment.setTypeface(Typeface.DEFAULT_BOLD);
        gameTittleText.setTypeface(Typeface.DEFAULT_BOLD);


        // These buttons are looked up by hand rather than bound; showAction later points the same
        // fields at a popup's buttons.
        payAction = (Button) findViewById(R.id.pay_action);
        downloadAction = (Button) findViewById(R.id.download_action);
        yuyueAction = (Button) findViewById(R.id.yuyue_action);
        bottom_content_l = (LinearLayout) findViewById(R.id.bottom_content_l);
        bottom_content_2 = (LinearLayout) findViewById(R.id.bottom_content_2);

        // getStringExtra returns null when an extra is missing, and is_new is dereferenced just
        // below, so callers must always pass is_new.
        id = getIntent().getStringExtra("id");
        is_bt = getIntent().getStringExtra("is_bt");
        type = getIntent().getStringExtra("type");
        is_new = getIntent().getStringExtra("is_new");
        is_reservation = getIntent().getIntExtra("is_reservation",0);
        // An is_new of "0" shows bottom_content_2 and hides bottom_content_l; any other value does
        // the reverse.
        if (is_new.equals("0")){
            bottom_content_2.setVisibility(View.VISIBLE);
            bottom_content_l.setVisibility(View.GONE);
        }else{
            bottom_content_l.setVisibility(View.VISIBLE);
            bottom_content_2.setVisibility(View.GONE);
        }
        // A value of 0 leaves the reserve button enabled and yellow; any other value shows the
        // disabled gray done state, the same look yuyueHandler applies after a successful
        // reservation.
        if (is_reservation == 0) {
            yuyueAction.setEnabled(true);
            yuyueAction.setText("预约");
            yuyueAction.setTextColor(getResources().getColor(R.color.zi_black));
            yuyueAction.setBackgroundResource(R.drawable.btn_yellow_radius20_shape);
        } else {
            yuyueAction.setEnabled(false);
            yuyueAction.setText("已预约");
            yuyueAction.setTextColor(getResources().getColor(R.color.white));
            yuyueAction.setBackgroundResource(R.drawable.btn_gray_radius20_shape);
        }
    }

    /**
     * Wires every click and scroll behaviour; it runs after initView because these listeners use
     * the buttons and adapters created there.
     */
    @SuppressLint("NewApi")
    private void initListener() {
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showMoreKFB starts false, so the first click expands the list. On collapse, the
                // measured height read right after the swap is still the expanded height from the
                // last layout pass, and the page scrolls up by that amount so the user stays near
                // the section. For example, a scrollY of 1200 and a height of 600 give a target of
                // 600; a negative target ends at the top because smoothScrollTo clamps.
                if (showMoreKFB) {
                    tv_open.setText("展开");
                    showMoreKFB = false;
                    gameDetListQufuAdapter.setList(gameInfosOne);
                    float height = gameKfLV.getMeasuredHeight();
                    float scaleY = info_content_sv.getScrollY();
                    int y = (int) (scaleY-height);
                    info_content_sv.smoothScrollTo(0,y);
                }else{
                    tv_open.setText("收起");
                    showMoreKFB = true;
                    gameDetListQufuAdapter.setList(gameInfosTwo);
                }

            }
        });

        // Same toggle as the server list, but for the activity list and its five-row collapsed
        // form; showMoreHD also starts false.
        tv_open_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreHD) {
                    tv_open_active.setText("展开");
                    showMoreHD = false;
                    activityNewAdapter.setData(activityNewBeanListOne);
                    float height = recyclerViewActiveNew.getMeasuredHeight();
                    float scaleY = info_content_sv.getScrollY();
                    int y = (int) (scaleY-height);
                    info_content_sv.smoothScrollTo(0,y);
                }else{
                    tv_open_active.setText("收起");
                    showMoreHD = true;
                    activityNewAdapter.setData(activityNewBeanListTwo);
                }

            }
        });


        payAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        yuyueAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yuyue();
            }
        });
        // position indexes giftInfos directly, which holds because the gift list has no header; a
        // null list from a failed parse makes the click do nothing.
        gameGiftlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (giftInfos != null) {
                    GiftInfo giftInfo = giftInfos.get(position);
                    showGiftInfo(giftInfo);
                }
            }
        });



        downloadAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 3000 ms of the last accepted one are dropped. For example, a click
                // at 10000 is accepted, one at 12000 is ignored because the gap of 2000 is under
                // the limit, and one at 13001 goes through.
                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - lastDownTime) > 3000) {
                    lastDownTime = currentTimeMillis;
                    down();
                }
            }
        });

        gmbtnFanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks that the chat app the link targets is installed before starting the view
                // intent, because with no handler installed startActivity would throw.
                if (checkApkExist(getActivity(), "com.tencent.mobileqq")) {
                    if (about != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + about.kefuQQ + "&version=1")));
                } else {
                    ToastUtil.showToast("本机未安装QQ应用");
                }
            }
        });

        // Reveals the bottom bar on an upward scroll and hides it on a downward one. Steps of 15
        // px or less are ignored, so small jitters don't flicker the bar. For example, oldScrollY
        // 500 and scrollY 480 is an upward move of 20 and fades the bar in over 300 ms. INVISIBLE
        // rather than GONE keeps the bar's space in the layout.
        info_content_sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The visibility checks inside each branch stop repeated scroll events from
                // restarting the fade on every step.
                if ((oldScrollY>scrollY)&&(oldScrollY-scrollY)>15){

                    if (bottom_content_all.getVisibility()!=View.VISIBLE){
                        bottom_content_all.setVisibility(View.VISIBLE);
                        AlphaAnimation animation = new AlphaAnimation(0.0f,1.0f);
                        animation.setDuration(300);
                        bottom_content_all.startAnimation(animation);
                        bottom_content_all.setEnabled(true);
                    }
                }else if ((oldScrollY<scrollY)&&(scrollY-oldScrollY>15)){
                    if (bottom_content_all.getVisibility()==View.VISIBLE){
                        bottom_content_all.setEnabled(false);
                        AlphaAnimation animation = new AlphaAnimation(1.0f,0.0f);
                        animation.setDuration(300);
                        bottom_content_all.startAnimation(animation);
                        bottom_content_all.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends up to eight requests at once; their replies may come back in any order, and each one
     * fills its own section.
     */
    private void initData() {
        initGameInfo();
        send();
        initZiXun();
        initActive();
        initActiveNew();
    }

    private void initGameInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id",id);
        Log.e("游戏ID", String.valueOf(id));
        HttpCom.POST(handler1, "https://app.gamebox.example/app.php/v3.game/getGameInfo", map, false);
    }


    /**
     * The server list, comments and rebate requests need only game_id. The gift list goes to a
     * different endpoint and handler depending on whether a user is logged in: a logged-in request
     * also carries token and user_uuid, and its reply keeps per-user fields. onRestart calls this
     * again, so these four sections refresh when the user comes back to the page.
     */
    private void send() {
        LogUtils.e(TAG,"游戏ID："+id);
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id",id);
        HttpCom.POST(handler3, "https://app.gamebox.example/app.php/v3.server/getServerList", map, false);//开服表
        HttpCom.POST(handler4, "https://app.gamebox.example/app.php/v3.game/getComment", map, false);//游戏评论
        HttpCom.POST(handler5, "https://app.gamebox.example/app.php/v3.article/getFanliUrl", map, false);//获取返利信息
        Map<String, String> map2 = new HashMap<>();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map2.put("game_id",id);
            map2.put("token",loginUser.token);
            map2.put("user_uuid",loginUser.uid);
            HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.gift/getGiftList", map2, false);
        } else {
            map2.put("game_id",id);
            //非登录
            HttpCom.POST(handlerc, "https://app.gamebox.example/app.php/v3.game/getGiftList", map2, false);
        }
    }

    /**
     * Requests the news list; zxhandler fills or hides that section.
     */
    private void initZiXun() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        HttpCom.POST(zxhandler, "https://app.gamebox.example/app.php/v3.game/getZXGLList", map, false);
    }

    /**
     * Requests the old-style activity list; the reply goes to activehandler.
     */
    private void initActive() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        HttpCom.POST(activehandler, "https://app.gamebox.example/app.php/v3.game/getGameActiveList", map, false);
    }
    /**
     * Requests the typed activity list that activehandlerNew splits into activity and welfare
     * rows.
     */
    private void initActiveNew() {
        HashMap<String, String> map = new HashMap<>();
        map.put("game_id", id);
        HttpCom.POST(activehandlerNew, "https://app.gamebox.example/app.php/v3.game/getGameTypeActiveList", map, false);
    }


    /**
     * Reply to a gift claim. DNSLingQu returns the code to show, or null; only a non-null result
     * closes the open gift dialog, re-requests the gift list so it reflects the claim, and shows
     * the code in a GiftDialog that an outside touch cannot close. The reply is parsed inside a
     * try block, so any exception is logged instead of crashing.
     */
    @SuppressLint("HandlerLeak")
    Handler handlerReceiveGift = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        String a = DanGiftHolder.DNSLingQu(msg.obj.toString());
                        if (a != null) {
                            if (giftInfoDialog != null) {
                                giftInfoDialog.dismiss();
                            }
                            // This repeats the gift request from send(), with the same split by
                            // login state.
                            Map<String, String> map2 = new HashMap<>();
                            UserInfo loginUser = Utils.getLoginUser();
                            if (loginUser != null) {
                                map2.put("game_id",id);
                                map2.put("token",loginUser.token);
                                map2.put("user_uuid",loginUser.uid);
                                HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.gift/getGiftList", map2, false);
                            } else {
                                map2.put("game_id",id);
                                //非登录
                                HttpCom.POST(handlerc, "https://app.gamebox.example/app.php/v3.game/getGiftList", map2, false);
                            }
                            GiftDialog millionDialog = new GiftDialog(GameInfoAty.this, R.style.MillionDialogStyle);
                            millionDialog.setTitle(a);
                            millionDialog.show();
                            millionDialog.setCanceledOnTouchOutside(false);
                        }
                    } catch (Exception e) {
                        Log.e("领取激活码出现异常", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * Reply to posting a comment. DNSPiNGLUN has already shown its own toast and returns true only
     * for code 1; only then are the comments re-fetched and data.returnNum read, and a positive
     * value shows the reward toast.
     */
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (DNSPiNGLUN(msg.obj.toString())) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("game_id",id);
                        Log.e("游戏ID", String.valueOf(id));
                        HttpCom.POST(handler4, "https://app.gamebox.example/app.php/v3.game/getComment", map, false);

                        try {
                            JSONObject object = new JSONObject(msg.obj.toString());
                            JSONObject data = object.optJSONObject("data");
                            int jifen = data.optInt("returnNum");
                            if (jifen>0)
                                ToastUtil.showToast("评论任务完成会玩币 +"+jifen);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }

    };

    /**
     * false means the list is collapsed; the toggle text is set to match on each click.
     */
    private boolean showMoreKFB;
    private boolean showMoreHD;
    @SuppressLint("HandlerLeak")
    Handler zxhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = object.optJSONArray("data");
                        if (jsonArray.length()==0){
                            gameLayoutZixun.setVisibility(View.GONE);
                        }else{

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.optJSONObject(i);
                                ZixunBean zixunBean = new ZixunBean();
                                zixunBean.imageUrl = data.optString("imageUrl");
                                zixunBean.title = data.optString("title");
                                zixunBean.des = data.optString("des");
                                zixunBean.infoUrl = data.optString("infoUrl");
                                zixunBeans.add(zixunBean);
                            }
                            if (zixunBeans.size()==0){
                                gameLayoutZixun.setVisibility(View.GONE);
                            }else if (zixunBeans.size()>0){
                                gameLayoutZixun.setVisibility(View.VISIBLE);
                            }



                            zixunAdapter.addData(zixunBeans);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常！");
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String msg1 = object.optString("msg");
                        ToastUtil.showToast(msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler activehandlerNew = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG,"游戏活动新："+msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int code = jsonObject.optInt("code");
                        if (code == 1) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (null != jsonArray && jsonArray.length()>0) {
                                List<ActivityNewBean> list = new ArrayList<>();
                                welfareBeanList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    ActivityNewBean bean = new ActivityNewBean();
                                    String type = object.optString("type");
                                    bean.setType(type);
                                    bean.setTitle(object.optString("title"));
                                    bean.setContent(object.optString("content"));
                                    bean.setStarttime(object.optLong("starttime"));
                                    bean.setEndtime(object.optLong("endtime"));
                                    switch (type){
                                        case "5":
                                            list.add(bean);
                                            break;
                                        case "3":
                                        case "4":
                                            welfareBeanList.add(bean);
                                            break;
                                    }
                                }
                                if (list != null && list.size() > 0) {
                                    active_new_layout.setVisibility(View.VISIBLE);
                                    // More than five activities shows the toggle and starts with
                                    // the first five; five or fewer hides it, and both fields then
                                    // share the one list.
                                    if (list.size()>5){
                                        tv_open_active.setVisibility(View.VISIBLE);
                                        activityNewBeanListTwo = list;
                                        // Cleared before refilling so a repeated reply does not
                                        // stack on old rows.
                                        activityNewBeanListOne.clear();
                                        for (int i = 0;i < list.size();i++){
                                            if (i<5){
                                                activityNewBeanListOne.add(list.get(i));
                                            }
                                        }
                                    }else{
                                        activityNewBeanListTwo = list;
                                        activityNewBeanListOne = list;
                                        tv_open_active.setVisibility(View.GONE);
                                    }

                                    activityNewAdapter.setData(activityNewBeanListOne);
                                }else {
                                    active_new_layout.setVisibility(View.GONE);
                                }
                                // Welfare rows are reordered so that all type "3" entries come
                                // before all type "4" entries, each group keeping server order.
                                // For example, types [4, 3, 5, 3] become [3, 3, 4]; the 5 went to
                                // the activity list.
                                List<ActivityNewBean> activityNewBeanList1 = new ArrayList<>();
                                for (int j=0;j < welfareBeanList.size();j++){
                                    if (welfareBeanList.get(j).getType().equals("3")){
                                        activityNewBeanList1.add(welfareBeanList.get(j));
                                    }

                                }
                                for (int j=0;j < welfareBeanList.size();j++){
                                    if (welfareBeanList.get(j).getType().equals("4")){
                                        activityNewBeanList1.add(welfareBeanList.get(j));
                                    }

                                }
                                welfareAdapter.setData(activityNewBeanList1);

                            }else{
                                active_new_layout.setVisibility(View.GONE);
                            }


                        } else {
                            active_new_layout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        active_new_layout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    break;
                default:
                    active_new_layout.setVisibility(View.GONE);
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler activehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG,"游戏活动旧："+msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = object.optJSONArray("data");
                        if (jsonArray == null || jsonArray.length()==0){
                            gameLayoutActive.setVisibility(View.GONE);
                        }else{
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.optJSONObject(i);
                                GameActiveBean zixunBean = new GameActiveBean();
                                zixunBean.imageUrl = data.optString("imageUrl");
                                zixunBean.title = data.optString("title");
                                zixunBean.des = data.optString("des");
                                zixunBean.infoUrl = data.optString("infoUrl");
                                activeBeansBeans.add(zixunBean);
                            }
                            if (activeBeansBeans.size()==0){
                                gameLayoutActive.setVisibility(View.GONE);
                            }else if (activeBeansBeans.size()>0){
                                gameLayoutActive.setVisibility(View.VISIBLE);
                            }

                            activeAdapter.addData(activeBeansBeans);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常！");
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String msg1 = object.optString("msg");
                        ToastUtil.showToast(msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Filled by handler1 from vip_sheet; entries are appended and the whole list goes to
     * vipAdapter.
     */
    ArrayList<VIPPriceBean> vipPriceBeans = new ArrayList<>();
    //VIP
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG,"VIP数据："+msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.getInt("code");
                        if (code == 1) {
                            JSONObject datas = object.optJSONObject("data");
                            JSONObject game = datas.optJSONObject("game");
                            JSONArray jsonArray = datas.optJSONArray("vip_sheet");

                            if (jsonArray.length()==0){
                                gameLayoutVip.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject data = jsonArray.optJSONObject(i);
                                VIPPriceBean vipBean = new VIPPriceBean();
                                vipBean.vip_level = data.optString("vip_level");
                                vipBean.now_price = data.optString("now_price");
                                vipBean.original_price = data.optString("original_price");
                                vipPriceBeans.add(vipBean);
                            }

                            if (vipPriceBeans.size()==0){
                                gameLayoutVip.setVisibility(View.GONE);
                            }else if (vipPriceBeans.size()>0){
                                gameLayoutVip.setVisibility(View.VISIBLE);
                            }
                            vipAdapter.addData(vipPriceBeans);


                            appInfo = new AppInfo();
                            appInfo.id = Integer.valueOf(game.optString("id"));//游戏id
                            appInfo.name = game.getString("name");//游戏名称
                            appInfo.iconurl = game.getString("iconurl");//游戏icon
                            appInfo.DownNum = Integer.valueOf(game.optString("downNum"));//游戏下载人数
                            appInfo.introduce = game.getString("introduction");//游戏介绍
                            appInfo.is_bt = game.getString("is_bt");//是否bt
                            appInfo.features = game.getString("features");//游戏特点
                            // getJSONArray throws if screenshot is missing, and the catch below
                            // skips the rest of the header setup.
                            JSONArray jsonArray1 = game.getJSONArray("screenshot");//游戏截图
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                String jie = (String) jsonArray1.get(j);
                                appInfo.jietu.add(jie);
                            }
                            appInfo.game_type = game.getString("game_type");
                            appInfo.discount = game.getString("discount");
                            // An exact "10.00" shows the VIP label. Any other non-empty discount
                            // hides the label and shows the discount text in the bundled asset
                            // font, and an empty string shows the label.
                            if (appInfo.discount.equals("10.00") && appInfo.discount != null) {
                                homeGameVip.setVisibility(View.VISIBLE);
                            } else if (!appInfo.discount.equals("")) {
                                homeGameVip.setVisibility(View.GONE);
                                homeGameDiscount.setText(appInfo.discount+"");
                                //字体
                                homeGameDiscount.setTypeface(Typeface.createFromAsset(BaseApplication.getApplication().getAssets(), "fonts/迷你简菱心.TTF"));
                            } else {
                                homeGameVip.setVisibility(View.VISIBLE);
                            }
                            gameName.setText(appInfo.name);
                            downNum.setText("下载人数：" + game.optString("downNum"));
                            gameType.setText(appInfo.game_type);
                            Log.e(TAG,"appInfo.introduce:"+appInfo.introduce);
                            // The leading spaces act as a first-line indent for the introduction
                            // paragraph.
                            gameTextI.setText("        " + appInfo.introduce);
                            gameInfoPro.setText(appInfo.features);
                            gameTextI.setVisibility(View.VISIBLE);
                            //游戏图标
                            MCUtils.fillImage(gameIcon, appInfo.iconurl);
                            // Runs last because it reads the appInfo.jietu list filled just above.
                            initHorizontalSorollView(appInfo);

                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析游戏详情页面异常",e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    //非登录后获取的礼包列表
    @SuppressLint("HandlerLeak")
    Handler handlerc = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        if (jsonArray.length() == 0) {
                            gameGift.setVisibility(View.GONE);
                            gameGiftlv.setVisibility(View.GONE);
                        } else {
                            gameGift.setVisibility(View.VISIBLE);
                            gameGiftlv.setVisibility(View.VISIBLE);
                            giftInfos = DNSGiftList2(msg.obj.toString());
                            gameDetListGiftAdapter.setList(giftInfos);
                            gameGiftlv.setAdapter(gameDetListGiftAdapter);
                            ListViewUtils.setListHeightOnChild2(gameGiftlv);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    gameGift.setVisibility(View.GONE);
                    break;
                default:
                    gameGift.setVisibility(View.GONE);
                    break;
            }
        }

    };
    @SuppressLint("HandlerLeak")
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG,"开服表："+msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        Log.e(TAG,jsonArray.toString());
                        if (jsonArray.length()==0){
                            newGameKf.setVisibility(View.GONE);
                            gameKfLV.setVisibility(View.GONE);
                        }else{
                            ArrayList<StartFuBean> gameInfos = DNSQUfu(msg.obj.toString());
                            if (gameInfos == null || gameInfos.size()==0){
                                newGameKf.setVisibility(View.GONE);
                                gameKfLV.setVisibility(View.GONE);
                                return;
                            }
                            // More than three servers keeps the full list in gameInfosTwo and
                            // shows the first three with the toggle. Three or fewer share one list
                            // and hide the toggle. For example, 5 servers show rows 0 to 2 until
                            // the toggle is clicked.
                            if (gameInfos.size()>3){
                                gameInfosTwo = gameInfos;
                                gameInfosOne.clear();
                                for (int i = 0;i < gameInfos.size();i++){
                                    if (i<3){
                                        gameInfosOne.add(gameInfos.get(i));
                                    }
                                }
                                tv_open.setVisibility(View.VISIBLE);
                            }else{
                                gameInfosTwo = gameInfos;
                                gameInfosOne = gameInfos;
                                tv_open.setVisibility(View.GONE);
                            }
                            gameDetListQufuAdapter.setList(gameInfosOne);
                            newGameKf.setVisibility(View.VISIBLE);
                            gameKfLV.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析游戏详情页面异常",e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    newGameKf.setVisibility(View.GONE);
                    break;
                default:
                    newGameKf.setVisibility(View.GONE);
                    break;

            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler4 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    gamePinglunInfos = DNSPinglun(msg.obj.toString());
                    if (gamePinglunInfos == null) gamePinglunInfos = new ArrayList<>();
                    Log.e(TAG, gamePinglunInfos.size() + ":" + msg.obj.toString() + ",isOne:" + isOne);
                    adapter.setList(gamePinglunInfos);
                    commentListLv.setAdapter(adapter);
                    int footerViewsCount = commentListLv.getFooterViewsCount();
                    LogUtils.e("footerViewsCount", "" + footerViewsCount);
                    if (footerViewsCount > 0) {
                        commentListLv.removeFooterView(buttonFooter);
                    }
                    buttonFooter = new Button(GameInfoAty.this);
                    isOne = true;
                    buttonFooter.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    buttonFooter.setHeight(10);
                    buttonFooter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    if (gamePinglunInfos.size() == 0) {
                        buttonFooter.setText("还没有评论，快来抢沙发");
                        isHaveData = false;
                        buttonFooter.setClickable(true);
                        buttonFooter.setEnabled(true);
                    } else {
                        buttonFooter.setText("查看更多参与评论");
                        isHaveData = true;
                        buttonFooter.setClickable(true);
                        buttonFooter.setEnabled(true);
                    }
                    buttonFooter.setTextSize(13);
                    buttonFooter.setTextColor(Color.parseColor("#888888"));
                    commentListLv.addFooterView(buttonFooter);
                    ListViewUtils.setListHeightOnChild(commentListLv,2);
                    buttonFooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(GameInfoAty.this, CommActivity.class);
                            intent.putExtra("type", "game");
                            intent.putExtra("key", appInfo.id);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler5 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        Log.i(TAG, "handleMessage返利数据: "+object );
                        JSONArray jsonArray = object.optJSONArray("data");
                        if (jsonArray.length() > 0) {
                            gameRebateIsVible.setVisibility(View.VISIBLE);
                            fanliLayout.setVisibility(View.VISIBLE);
                            gmbtnFanli.setVisibility(View.VISIBLE);
                            for (int j = 0; j < jsonArray.length(); j++) {
                                // Stops the outer ScrollView from taking the gesture so the page
                                // inside can scroll; returning false still lets the WebView handle
                                // the touch.
                                fanliWebView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        fanliWebView.requestDisallowInterceptTouchEvent(true);
                                        return false;
                                    }
                                });
                                //设置支持JavaScript
                                WebSettings settings = fanliWebView.getSettings();
                                settings.setJavaScriptEnabled(true);
                                //设置自适应屏幕，两者合用
                                settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
                                settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                                settings.setAppCacheEnabled(true);
                                settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
                                settings.setSupportZoom(false); //支持缩放，默认为true。是下面那个的前提。
                                settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
                                settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
                                //其他细节操作
                                fanliWebView.setHorizontalScrollBarEnabled(false);//设置滚动条不显示
                                fanliWebView.setVerticalScrollBarEnabled(false);
                                fanliWebView.setScrollbarFadingEnabled(true);
                                String url = jsonArray.optJSONObject(j).optString("url");
                                fanliWebView.loadUrl(url);
                            }
                        }else{
                            gameRebateIsVible.setVisibility(View.GONE);
                            fanliLayout.setVisibility(View.GONE);
                            gmbtnFanli.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("解析游戏详情页面异常",e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handlerd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger("下载列表详情：",msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        try {
                            JSONArray jsonArray = object.getJSONArray("data");
                            ArrayList<PlatformDownInfo> gameInfos = new ArrayList<PlatformDownInfo>();
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    PlatformDownInfo gameInfo = new PlatformDownInfo();
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    gameInfo.platform_game_id = Integer.valueOf(data.optString("platform_game_id"));
                                    gameInfo.platform_game_name = data.optString("platform_game_name");
                                    gameInfo.down_url = data.optString("down_url");
                                    gameInfo.platform_id = data.optString("platform_id");
                                    gameInfo.platform_name = data.optString("platform_name");
                                    gameInfo.is_fast = data.optInt("is_fast");
                                    gameInfo.discount = data.optString("discount");
                                    gameInfo.continue_discount = data.optString("continue_discount");
                                    gameInfo.platform_icon = data.optString("platform_icon");
                                    gameInfo.is_vip = data.optInt("is_vip");
                                    gameInfo.platform_account = data.optString("platform_account");
                                    gameInfo.platform_ticket = data.optString("platform_ticket");
                                    gameInfo.platform_ticket_time = data.optString("platform_ticket_time");
                                    gameInfo.platform_ticket_control = data.optString("platform_ticket_control");
                                    gameInfo.platform_ticket_more = data.optString("platform_ticket_more");
                                    gameInfo.game_id = ""+appInfo.id;
                                    gameInfo.game_name = appInfo.name;
                                    gameInfo.icon = appInfo.iconurl;
                                    gameInfo.features = appInfo.features;
                                    gameInfos.add(gameInfo);
                                }
                                gameInfoList = gameInfos;
                                if (gameInfoList!=null&&gameInfoList.size()>0){
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("down_info",gameInfoList);
                                    Intent intent = new Intent(getActivity(), DownPlatformGameActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            } else {
                                ToastUtil.showToast("暂无可下载/充值的渠道");
                            }

                            Log.e("GameDetIntroductionFram", "" + jsonArray.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @SuppressLint("HandlerLeak")
    Handler handlerp2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        try {
                            JSONArray jsonArray = object.getJSONArray("data");
                            Log.e("sss", "" + jsonArray.toString());
                            ArrayList<PlatformDownInfo> gameInfos = new ArrayList<PlatformDownInfo>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PlatformDownInfo gameInfo = new PlatformDownInfo();
                                JSONObject data = jsonArray.getJSONObject(i);
                                gameInfo.platform_game_id = Integer.valueOf(data.optString("platform_game_id"));
                                gameInfo.platform_game_name = data.optString("platform_game_name");
                                gameInfo.down_url = data.optString("down_url");
                                gameInfo.platform_id = data.optString("platform_id");
                                gameInfo.platform_name = data.optString("platform_name");
                                gameInfo.is_fast = data.optInt("is_fast");
                                gameInfo.discount = data.optString("discount");
                                gameInfo.continue_discount = data.optString("continue_discount");
                                gameInfo.platform_icon = data.optString("platform_icon");
                                gameInfo.game_id = "" + appInfo.id;
                                gameInfo.game_name = appInfo.name;
                                gameInfo.icon = appInfo.iconurl;
                                gameInfo.features = appInfo.features;
                                gameInfos.add(gameInfo);
                            }
                            gameInfoList = gameInfos;
                            if (gameInfoList!=null&&gameInfoList.size()>0){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("down_info",gameInfoList);
                                Intent intent = new Intent(getActivity(), PayPlatformGameActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                            Log.e("GameDetIntroductionFram", "" + jsonArray.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler yuyueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String data = object.optString("data");
                        String msg1 = object.optString("msg");
                        ToastUtil.showToast("预约成功");
                        yuyueAction.setEnabled(false);
                        yuyueAction.setText("已预约");
                        yuyueAction.setTextColor(getResources().getColor(R.color.white));
                        yuyueAction.setBackgroundResource(R.drawable.btn_gray_radius20_shape);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String msg1 = object.optString("msg");
                        ToastUtil.showToast(msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String msg1 = object.optString("msg");
                        ToastUtil.showToast(msg1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * 登陆后 获取礼包列表
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        Log.e("data","dat2a:"+jsonArray.toString());
                        if (jsonArray.length() == 0) {
                            gameGift.setVisibility(View.GONE);
                            gameGiftlv.setVisibility(View.GONE);
                        } else {
                            gameGift.setVisibility(View.VISIBLE);
                            gameGiftlv.setVisibility(View.VISIBLE);
                            giftInfos = DNSGiftList(msg.obj.toString());
                            gameDetListGiftAdapter.setList(giftInfos);
                            gameGiftlv.setAdapter(gameDetListGiftAdapter);
                            ListViewUtils.setListHeightOnChild2(gameGiftlv);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    gameGift.setVisibility(View.GONE);
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    gameGift.setVisibility(View.GONE);
                    break;

            }
        }
    };

    /**
     * One ButterKnife click target for three views. Comment posting needs a login, and without one
     * the user is sent to LoginActivity.
     */
    @OnClick({R.id.back, R.id.comment_my, R.id.zhekou_ll})
    public void back(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comment_my:
                if (Utils.getLoginUser() == null) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Pinglun();
                }
                break;
            case R.id.zhekou_ll:
                startActivity(new Intent(this, ZhekouInfoActivity.class));
                break;
        }
    }

    /**
     * An empty comment keeps the dialog open with a prompt. Otherwise the dialog closes and the
     * comment is posted, reading the login user again at submit time; vhandler handles the reply.
     */
    private void Pinglun() {
        PingLunDialog millionDialog = new PingLunDialog(getActivity(), R.style.MillionDialogStyle);
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = millionDialog.edtCon.getText().toString();
                if ("".equals(s)) {
                    ToastUtil.showToast("请输入评论内容");
                } else {
                    millionDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comment", s);
                    map.put("game_id", id + "");
                    map.put("token", Utils.getLoginUser().token);
                    map.put("user_uuid", Utils.getLoginUser().uid);
                    HttpCom.POST(vhandler, "https://app.gamebox.example/app.php/v3.user/userComment", map, false);

                }
            }
        });
        millionDialog.show();
    }

    /**
     * Item clicks on this list only send a logged-out user to LoginActivity.
     */
    @OnItemClick(2131690181)
    void onitemClick(int position) {
        if (Utils.getLoginUser() == null) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @OnItemClick(2131690240)
    void doComment(int position) {
    }

    /**
     * Only the send() sections are refreshed when the user returns; game info, news and activities
     * keep their first-loaded data.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isOne=false;
        showmore = false;
        send();
    }

    /**
     * Returns an empty list for code 1 with no rows, and null for any other code or a JSON error;
     * callers must handle both. Fields are read with opt*, so a missing key gives the default
     * instead of failing the list, and stop_time is stored as end_time.
     */
    public static List<GiftInfo> DNSGiftList(String msg) {
        List<GiftInfo> informationBeen;
        Log.e("单个礼包列表json", msg);
        informationBeen = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(msg);
            int code = object.getInt("code");
            if (code == 1) {
                //成功
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    GiftInfo in = new GiftInfo();
                    in.isCollect= jsonObject.optInt("isCollect");
                    in.game_name = jsonObject.optString("game_name");
                    in.icon = jsonObject.optString("icon");
                    in.gift_id = jsonObject.optInt("gift_id");
                    in.giftbag_name = jsonObject.optString("giftbag_name");
                    in.jieshao = jsonObject.optString("jieshao");
                    in.num = jsonObject.optString("num");
                    in.start_time = jsonObject.optString("start_time");
                    in.end_time = jsonObject.optString("stop_time");
                    informationBeen.add(in);

                }
            } else {
                //失败
                Log.e("礼包返回状态值", "" + ErrorCodeUtils.getErrorCode(code));
                informationBeen = null;
            }
        } catch (JSONException e) {
            informationBeen = null;
            e.printStackTrace();
            Log.e("解析单个礼包列表异常", e.toString());
        }
        return informationBeen;
    }
    /**
     * Unlike DNSGiftList, gift_id, giftbag_name, icon, jieshao and num are read with get*, so one
     * row missing any of them makes the whole result null. isCollect is always reset to 0 because
     * this list is for users who are not logged in.
     */
    public static List<GiftInfo> DNSGiftList2(String msg) {

        List<GiftInfo> informationBeen;
        Log.e("单个礼包列表json", msg);
        informationBeen = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(msg);
            int code = object.getInt("code");
            if (code == 1) {
                //成功
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    GiftInfo in = new GiftInfo();
                    in.isCollect= jsonObject.optInt("isCollect");
                    in.gift_id = jsonObject.getInt("gift_id");
                    in.giftbag_name = jsonObject.getString("giftbag_name");
                    in.icon = jsonObject.getString("icon");
                    in.jieshao = jsonObject.getString("jieshao");
                    in.num = jsonObject.getString("num");
                    in.start_time = jsonObject.optString("start_time");
                    in.end_time = jsonObject.optString("stop_time");
                    in.isCollect = 0;
                    informationBeen.add(in);

                }
            } else {
                //失败
                Log.e("礼包返回状态值", "" + ErrorCodeUtils.getErrorCode(code));
                informationBeen = null;
            }
        } catch (JSONException e) {
            informationBeen = null;
            e.printStackTrace();
            Log.e("解析单个礼包列表异常", e.toString());
        }
        return informationBeen;
    }



    /**
     * Each row must have start_time and server_name. A non-1 code or any exception returns null,
     * which handler3 treats like an empty list.
     */
    public static ArrayList<StartFuBean> DNSQUfu(String msg) {
        ArrayList<StartFuBean> gameInfos;
        Log.e("解析区服信息列表", msg);
        gameInfos = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(msg);
            int code = object.getInt("code");
            if (code == 1) {
                JSONArray jsonArray = object.getJSONArray("data");
                Log.e("sss","jsonArray"+jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    StartFuBean gameInfo = new StartFuBean();
                    JSONObject data = jsonArray.getJSONObject(i);
                    gameInfo.start_time = data.getString("start_time");
                    gameInfo.server_name = data.getString("server_name");
                    gameInfos.add(gameInfo);

                }
                Log.e("json", "json??:" + gameInfos.size());
            } else {
                String s = object.optString("msg");
                Log.e("游戏详情内区服状态值", s);
                gameInfos = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("解析区服信息出错", e.toString());
            gameInfos = null;
        }
        return gameInfos;
    }

    /**
     * A non-1 code shows the server's msg as a toast and returns null; header_img_url is stored as
     * the comment icon.
     */
    public static ArrayList<PinglunBean> DNSPinglun(String msg) {
        ArrayList<PinglunBean> gamePinglunInfos;
        Log.e("游戏评论json", msg);
        gamePinglunInfos = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(msg);
            int code = object.getInt("code");
            if (code == 1) {
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    PinglunBean pinglunBean = new PinglunBean();
                    JSONObject data = jsonArray.getJSONObject(i);
                    pinglunBean.name = data.optString("name");
                    pinglunBean.conte = data.optString("conte");
                    pinglunBean.time = data.optString("time");
                    pinglunBean.icon = data.optString("header_img_url");
                    pinglunBean.user_level = data.optInt("user_level");
                    gamePinglunInfos.add(pinglunBean);
                }
            } else {
                String s = object.getString("msg");
                ToastUtil.showToast(s);
                Log.e("游戏评论状态值", s);
                gamePinglunInfos = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("解析游戏评论出错", e.toString());
            gamePinglunInfos = null;
        }
        return gamePinglunInfos;
    }

    /**
     * Returns true only when the code is 1. It toasts either way, with a fixed success text or the
     * server's msg, and a parse error returns false.
     */
    public static boolean DNSPiNGLUN(String msg) {
        boolean isso = true;
        Log.e("发表游戏评论json", msg);
        try {
            JSONObject object = new JSONObject(msg);
            int code = object.getInt("code");
            String s = object.optString("msg");
            if (code == 1) {
                ToastUtil.showToast("评论成功");
            } else {
                ToastUtil.showToast(s);
                isso = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("解析游戏评论失败", e.toString());
            isso = false;
        }
        return isso;
    }

    /**
     * Adds one 130 by 200 dp tile per screenshot, with an 8 dp left gap on every tile except the
     * first. For example, three screenshots take 130 + 8 + 130 + 8 + 130 = 406 dp. Each tile opens
     * ScreenshotsActivity at its own index. With no screenshots, one placeholder tile is added
     * instead. Any exception is only logged, so the strip may end up partly built.
     */
    private void initHorizontalSorollView(AppInfo appInfo) {
        try {

            if (appInfo.jietu.size() > 0) {
                //填充
                for (int i = 0; i < appInfo.jietu.size(); i++) {
                    LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    img = new FilletImageView(x.app());
                    layoutParamsImage.height = Utils.dipToPx(getActivity(), 200);
                    layoutParamsImage.width = Utils.dipToPx(getActivity(), 130);
                    if (i != 0) {
                        layoutParamsImage.leftMargin = Utils.dipToPx(getActivity(), 8);
                    }
                    img.setLayoutParams(layoutParamsImage);
                    img.setTag(i);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    MCUtils.fillImage(img, appInfo.jietu.get(i));
                    gameInfoImagesLayout.addView(img);
                    // The index is copied into a final local so each click listener keeps its own
                    // position.
                    final int finalI = i;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ScreenshotsActivity.class);
                            intent.putExtra("pos", finalI);
                            intent.putExtra("flag", "gameinfo");
                            startActivity(intent);
                        }
                    });
                }
            } else {
                LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                img = new FilletImageView(x.app());
                layoutParamsImage.height = Utils.dipToPx(getActivity(), 200);
                layoutParamsImage.width = Utils.dipToPx(getActivity(), 130);
                layoutParamsImage.leftMargin = Utils.dipToPx(getActivity(), 8);
                img.setLayoutParams(layoutParamsImage);
                img.setTag(0);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setImageResource(R.mipmap.tutu);
                gameInfoImagesLayout.addView(img);

            }
        } catch (Exception e) {
            Log.e("空指针了", e.toString());
        }
    }

    // 大概占据70%，
    public void setListMaxHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int h = metric.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = (int) (h * 0.7);
        getWindow().setAttributes(p);
    }


    /**
     * Without a login the user is sent to LoginActivity; otherwise the channel list is requested
     * and handlerd opens the download screen.
     */
    public void down() {
        if (Utils.getLoginUser() != null){
            HashMap<String, String> map = new HashMap<>();
            map.put("token", Utils.getLoginUser().token);
            map.put("user_uuid", Utils.getLoginUser().uid);
            map.put("game_id", id);
            HttpCom.POST(handlerd, "https://app.gamebox.example/app.php/v3.PlatformGame/getNewPlatformGameList", map, false);
        }else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }
    /**
     * Same login gate as down(), but it uses the pay-channel endpoint and handlerp2.
     */
    public void pay() {
        if (Utils.getLoginUser() != null){
            //支付模块
            HashMap<String, String> map3 = new HashMap<>();
            map3.put("token", Utils.getLoginUser().token);
            map3.put("user_uuid", Utils.getLoginUser().uid);
            map3.put("game_id", id);
            HttpCom.POST(handlerp2, "https://app.gamebox.example/app.php/v3.platformGame/getPlatformGameList",map3,false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
    /**
     * Posts the reservation with the user's uid and token; yuyueHandler updates the button from
     * the reply.
     */
    public void yuyue() {
        Map<String, String> map = new HashMap<>();
        if (Utils.getLoginUser() != null){
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("user_uuid", Utils.getLoginUser().uid);
            map2.put("token", Utils.getLoginUser().token);
            map2.put("game_id", id);
            HttpCom.POST(yuyueHandler, "https://app.gamebox.example/app.php/v3.user/bookingGame", map2, false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
    //评论
    public void comment() {
        if (Utils.getLoginUser() == null) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));

        } else {
            Intent intent = new Intent(GameInfoAty.this, CommActivity.class);
            intent.putExtra("type", "game");
            intent.putExtra("key", appInfo.id);
            startActivity(intent);

        }
    }

    /**
     * The dialog is kept in giftInfoDialog so handlerReceiveGift can close it after a successful
     * claim. Login is checked when the claim is pressed rather than when the dialog opens.
     */
    private void showGiftInfo(GiftInfo item) {
        giftInfoDialog = new GiftInfoDialog(this, R.style.MillionDialogStyle);
        giftInfoDialog.setData(item, true);
        giftInfoDialog.setReceiveGiftListener(new ReceiveGiftListener() {
            @Override
            public void onReceiveGiftListener(GiftInfo giftInfo) {
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser == null) {
                    ToastUtil.showToast("请先登录");
                } else {
                    //领取
                    HashMap<String, String> map = new HashMap<>();
                    map.put("token", loginUser.token);
                    map.put("user_uuid", loginUser.uid);
                    map.put("gift_id", "" + giftInfo.gift_id);
                    HttpCom.POST(handlerReceiveGift, "https://app.gamebox.example/app.php/v3.gift/receiveGift", map, false);
                }
            }
        });
        giftInfoDialog.show();
    }
    /**
     * An empty or null name returns false without a lookup, and an unknown package returns false.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * bgAlpha is applied as the whole window's alpha, where 0 is transparent and 1 is opaque.
     */
    public void setBackgroundAlpha(Activity mActivity, float bgAlpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Shows a separate bottom bar in a PopupWindow anchored to the bottom of the screen. It
     * repoints the button fields at the popup's buttons, so later updates such as yuyueHandler's
     * apply to the popup. An is_new of "0" shows only the reserve button; any other value shows
     * the other bar. The download button shares lastDownTime with the page's own button, so the
     * 3000 ms throttle covers both.
     */
    public void showAction() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_action_layout, null, false);
        payAction = (Button) view.findViewById(R.id.pay_action);
        downloadAction = (Button) view.findViewById(R.id.download_action);
        yuyueAction = (Button) view.findViewById(R.id.yuyue_action);
        bottom_content_l = (LinearLayout) view.findViewById(R.id.bottom_content_l);
        if (is_new.equals("0")){
            yuyueAction.setVisibility(View.VISIBLE);
            bottom_content_l.setVisibility(View.GONE);
        }else{
            bottom_content_l.setVisibility(View.VISIBLE);
            yuyueAction.setVisibility(View.GONE);
        }

        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击外部是否消失
        popWindow.setOutsideTouchable(false);
        popWindow.setTouchable(true);
        popWindow.setFocusable(false);
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


        payAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        downloadAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTimeMillis = System.currentTimeMillis();
                if ((currentTimeMillis - lastDownTime) > 3000) {
                    lastDownTime = currentTimeMillis;
                    down();
                }

            }
        });
        yuyueAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yuyue();
            }
        });

    }

    /**
     * A what of 0 opens the action popup; other values are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showAction();
                    break;
            }
        }
    };
}
