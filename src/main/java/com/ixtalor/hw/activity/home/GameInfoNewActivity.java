/*
 * Shows one game's detail screen: the header with icon, size, download count, discount and feature
 * badges, plus a three-page pager for details, activities and comments, and a bottom button that
 * either books the game or opens its platform download list. onCreate reads the launch extras,
 * builds the pager and wires the listeners, then posts the detail request. Each HttpCom.POST
 * reports back on one of the Handler fields, which run on the main thread and update views and
 * shared fields such as appGameInfo, isCollection and pingLun. The game-info response drives the
 * later steps: the optional automatic download and the beginner-task flow kept in
 * AppUtils.isNewbieTask.
 */
package com.ixtalor.hw.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.FeedbackActivity;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.dialog.NewbieDialog;
import com.ixtalor.hw.fragment.home.ActiveFragment;
import com.ixtalor.hw.fragment.home.CommentFragment;
import com.ixtalor.hw.fragment.home.GameInfoFragment;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.CleanMessageUtil;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.MyTextUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameInfoNewActivity extends BaseActivity{

    /**
     * Log tag passed to every LogUtils call in this class except the list dump and the task-result
     * log.
     */
    private static String TAG = "GameInfoNewActivity";

    @BindView(R.id.down_info)
    LinearLayout layoutDown;
    @BindView(R.id.ranking_tablayout)
    SlidingTabLayout rankingTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tv_down_or_pay)
    TextView tvDownOrPay;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.layout_down_size)
    LinearLayout layoutDownSize;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.new_bit_down)
    View newbitDown;

    private ActiveFragment activeFragment;
    private GameInfoFragment gameInfoFragment;
    private CommentFragment commentFragment;

    // GameInfoTitle
    @BindView(R.id.iv_game_img)
    FilletImageView ivGameImg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_download_num)
    TextView tvDownloadNum;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_libao)
    ImageView ivLibao;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_operating)
    TextView tvOperating;
    @BindView(R.id.tv_tongming_one)
    TextView tvTongMingOne;
    @BindView(R.id.tv_tongming_two)
    TextView tvTongMingTwo;
    @BindView(R.id.tv_game_discount)
    TextView tvGameDiscount;

    private String[] titles;
    private TextView tabTitleView, tabTitleView1, tabTitleView2;
    private String gameId;
    /**
     * Value of the "is_new" extra; only the exact string "0" selects the booking mode, and
     * anything else, null included, selects download mode.
     */
    private String isNew = "";//is_new 0 预定   1 下载
    /**
     * From the "show_pay" extra; when true, every parsed game-info response with what 1 goes
     * straight on to the download flow.
     */
    private boolean showPay=false;
    /**
     * From the "is_reservation" extra; with isNew "0", a value of 0 means the game can still be
     * booked and anything else shows it as already booked.
     */
    private int isReservation = 0;
    /**
     * Time in milliseconds of the last download request let through by downOrPay; the starting 0
     * means the first call always passes.
     */
    private long lastDownTime = 0L;
    /**
     * From the "to_comment" extra; initfragments reads it once to open the comments page and then
     * clears it.
     */
    private boolean toComment = false;
    /**
     * Index of the visible pager page; the app bar offset listener checks it for 2 to decide
     * whether the download bar or the jump-to-comments button is shown.
     */
    private int currentTab = 0; // 0 游戏详情 1 游戏特惠 2游戏评论
    /**
     * Written by the app bar offset listener with the offset reached when the bar is fully
     * collapsed on the comments page.
     */
    private int verticalOffset = -159;
    /**
     * Stays null until the first game-info response with code 1; the click listeners skip their
     * analytics while it is null, and the platform-list handler reads it for the game name, id,
     * icon and features.
     */
    private AppInfo appGameInfo; //游戏信息
    private CommentMeBean commentMeBean;      /*传给评论 fragment*/
    /**
     * Replaced from the game-info response and from every collect result; the collect button sends
     * the opposite of this value.
     */
    private int isCollection = 0; // 0 未收藏 1 收藏
    /**
     * Position handed to the platform list screen as "index"; it is only changed during a beginner
     * task, so it keeps its last value between requests.
     */
    public int index = 0; //下载平台列表中默认选中的位置
    /**
     * Title of the comments tab, in the form "评论(n)"; setTextSize shrinks everything from the
     * bracket on.
     */
    private String pingLun = "评论(0)";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set and bound before initView, because initView changes
        // tvDownOrPay and the pager through the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameinfo_new);
        ButterKnife.bind(this);
        // initView runs before initData, so the tab title views exist when a response handler
        // writes the comment count into them.
        initView();
        initListener();
        initData();
    }

    /**
     * Picks the beginner-task step from AppUtils.isNewbieTask: 1 reports the finished task with
     * type "10", 2 shows the highlight guide over the download button, 3 starts the download flow
     * at once, and 0 or any other value does nothing. It runs after each parsed game-info
     * response.
     */
    private void newBitTask() {
        if (AppUtils.isNewbieTask == 1) {
            NewbieOverTask("10");
        } else if (AppUtils.isNewbieTask == 2) {
            showNewBieGuideView();
        } else if (AppUtils.isNewbieTask == 3) {
            downOrPay();
        }
    }

    /**
     * Reads the launch extras and sets the bottom button's look before any network data arrives,
     * then builds the pager.
     */
    private void initView() {
        gameId = getIntent().getStringExtra("id");
        isNew = getIntent().getStringExtra("is_new");
        isReservation = getIntent().getIntExtra("is_reservation", 0);
        LogUtils.loger(TAG,"预约状态："+isReservation);
        toComment = getIntent().getBooleanExtra("to_comment", false);
        commentMeBean = (CommentMeBean) getIntent().getSerializableExtra("comment_me_bean");
        showPay = getIntent().getBooleanExtra("show_pay", false);
        LogUtils.loger(TAG, "新游:" + isNew);
        // Booking mode: the button stays clickable only while the game has not been booked yet;
        // the yuyue handler later switches it to the booked state.
        if ("0".equals(isNew)) {
            if (isReservation == 0) {
                //可预约
                tvDownOrPay.setEnabled(true);
                tvDownOrPay.setBackgroundResource(R.drawable.game_info_yu_yue);
            } else {
                //已预约
                tvDownOrPay.setEnabled(false);
                tvDownOrPay.setBackgroundResource(R.drawable.game_info_booked);
            }
        } else {
            //可下载
            tvDownOrPay.setBackgroundResource(R.drawable.gameinfo_down_bg);
        }
        // Must come after the extras are read, because the fragments are built with gameId and
        // commentMeBean and toComment picks the first page.
        initfragments();
    }

    /**
     * Wires every click and scroll callback. Each action runs even before the game info arrives;
     * only the analytics call that needs appGameInfo.id is skipped.
     */
    private void initListener() {
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareGame handles the not-logged-in and not-yet-loaded cases itself, so it is
                // called before the null check.
                shareGame();
                if (appGameInfo == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("game_id", appGameInfo.id);
                    DaDianUtils.setDaDianData(GameInfoNewActivity.this, "HUIWAN_GAME_DETAIL_SHARE", "45", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current state; isCollection is only updated when the
                // server answers, so a quick second tap before the reply sends the same request
                // again.
                if (isCollection == 1) {
                    collect(0);
                } else {
                    collect(1);
                }
                if (appGameInfo == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("game_id", appGameInfo.id);
                    DaDianUtils.setDaDianData(GameInfoNewActivity.this, "HUIWAN_GAME_DETAIL_COLLECTION", "43", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        tvFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback uses gameId from the launch extras, so it works before the detail data
                // is loaded; the fixed source value 4 travels with it.
                startActivity(new Intent(GameInfoNewActivity.this, FeedbackActivity.class)
                        .putExtra("fk_resource", 4)
                        .putExtra("game_id", gameId));
                if (appGameInfo == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("game_id", appGameInfo.id);
                    DaDianUtils.setDaDianData(GameInfoNewActivity.this, "HUIWAN_GAME_DETAIL_ERROR", "44", object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        tvDownOrPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button books in booking mode and downloads otherwise; the download path
                // goes through downOrPay so taps closer together than two seconds are dropped.
                if ("0".equals(isNew)) {
                    //预定
                    yuyue();
                } else {
                    //下载
                    downOrPay();
                }
                try {
                    if (null != appGameInfo) {
                        JSONObject object = new JSONObject();
                        object.put("game_id", appGameInfo.id + "");
                        DaDianUtils.setDaDianData(GameInfoNewActivity.this, "HUIWAN_GAME_DETAIL_PD_BUTTON", "36", object.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the tab titles and records the page for the app bar listener; the
                // analytics below only fire for swipes or tab changes that reach this callback.
                setTabSelectTextSize(position, pingLun);
                currentTab = position;
                //打点
                if (appGameInfo == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    object.put("game_id", appGameInfo.id);
                    // Each page index sends its own analytics event and id; an index outside 0 to
                    // 2 sends nothing.
                    switch (position) {
                        case 0:
                            //游戏详情
                            DaDianUtils.setDaDianData(GameInfoNewActivity.this, "HUIWAN_GAME_DETAIL_GAMEDETAIL", "119", object.toString());
                            break;
                        case 1:
                            //游戏特惠
                            DaDianUtils.setDaDianData(GameInfoNewActivity.this, "HUIWAN_GAME_DETAIL_DISCOUNT", "41", object.toString());
                            break;
                        case 2:
                            //游戏评论
                            DaDianUtils.setDaDianData(GameInfoNewActivity.this, "HUIWAN_GAME_DETAIL_COMMENT", "42", object.toString());
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rankingTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps restyle at once as well, so the titles change even before the pager
                // settles on the page.
                setTabSelectTextSize(position, pingLun);
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a beginner task the back arrow does nothing, which keeps the user on this
                // screen until the task ends.
                if (AppUtils.isNewbieTask == 0) {
                    finish();
                }
            }
        });

        tvToComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing the app bar gives the pager the full height, which shows the comments
                // list; the offset listener then hides this button.
                appBarLayout.setExpanded(false);
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // On the comments page the download bar is hidden and the jump button shows until
                // the bar is fully collapsed, that is until the absolute offset reaches the total
                // scroll range. On any other page the download bar returns and the jump button is
                // hidden.
                if (currentTab == 2) {
                    layoutDown.setVisibility(View.GONE);
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // The parameter shadows the field, so the outer instance is named to store
                        // the value.
                        GameInfoNewActivity.this.verticalOffset = verticalOffset;
                        tvToComment.setVisibility(View.GONE);
                    } else {
                        tvToComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvToComment.setVisibility(View.GONE);
                    layoutDown.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 分享
     */
    private void shareGame() {
        // Not logged in goes to the login screen; logged in but with no detail data yet only shows
        // a retry toast; otherwise the loaded AppInfo is handed to the share screen.
        if (Utils.getLoginUser() != null) {
            if (appGameInfo == null) {
                ToastUtil.showToast("请稍后重试");
            } else {
                startActivity(new Intent(GameInfoNewActivity.this, GameShareActivity.class)
                        .putExtra("app_game_info", appGameInfo));
            }
        } else {
            startActivity(new Intent(GameInfoNewActivity.this, LoginActivity.class));
        }
    }

    /**
     * 游戏收藏
     *
     * @param i 0取消收藏 1收藏
     */
    private void collect(int i) {
        // Without a logged-in user no request is made and the login screen opens instead; the
        // result comes back through handlerCollect.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            Map<String, String> map = new HashMap<>();
            map.put("game_id", gameId);
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            // The wanted state travels as text: "1" to add to favourites, "0" to remove.
            map.put("status", i + "");
            String url = "https://app.gamecenter.example/app.php/v3.user/setCollectionStatus";
            HttpCom.POST(handlerCollect, url, map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void initData() {
        // Only the game detail is requested here; the fragments load their own content.
        initGameInfo();
    }

    /**
     * 游戏详情，已登录时同时获取评论数
     */
    private void initGameInfo() {
        // A logged-in user gets two requests: the comment count and the user variant of the detail
        // call, which also returns is_collection for that user. A guest gets only the public
        // detail call. The two replies can arrive in any order, because each handler changes
        // different fields.
        UserInfo loginUser = Utils.getLoginUser();
        Map<String, String> map = new HashMap<>();
        map.put("game_id", gameId);
        if (loginUser != null) {
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            String commentNumUrl = "https://app.gamecenter.example/app.php/v3.user/myAllNewCommentNum";
            HttpCom.POST(handlerCommentNum, commentNumUrl, map, false);
            String url = "https://app.gamecenter.example/app.php/v3.user/getGameInfo";
            HttpCom.POST(handlerGameInfo, url, map, false);
        } else {
            String url = "https://app.gamecenter.example/app.php/v3.game/getGameInfo";
            HttpCom.POST(handlerGameInfo, url, map, false);
        }
    }

    /**
     * Handles the favourite toggle reply; what 1 carries the response body in obj, and any other
     * what is only logged.
     */
    Handler handlerCollect = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "收藏结果：" + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject data = obj.optJSONObject("data");
                        int code = obj.optInt("code");
                        // Only code 1 counts as success; the state is taken from the server's
                        // data.status, not from the value that was sent, so the icon and
                        // isCollection always follow the server.
                        if (code == 1) {
                            int status = data.optInt("status");
                            isCollection = status;
                            if (isCollection == 1) {
                                MyTextUtils.setTextDrawableTop(ContextCompat.getDrawable(GameInfoNewActivity.this, R.drawable.shou_cang), tvCollect);
                                ToastUtil.showToast("收藏成功");
                            } else {
                                MyTextUtils.setTextDrawableTop(ContextCompat.getDrawable(GameInfoNewActivity.this, R.drawable.shou_cang_no), tvCollect);
                                ToastUtil.showToast("取消收藏成功");
                            }
                        } else {
                            ToastUtil.showToast("收藏/取消收藏失败，请重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.e(TAG, "收藏结果:" + msg.toString());
                    break;
            }
        }
    };
    /**
     * Sets the comments tab title from the logged-in count; a missing data object gives 0, so for
     * num 12 the title becomes "评论(12)" with "(12)" drawn smaller.
     */
    Handler handlerCommentNum = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "评论数：" + msg.obj.toString());
                    try {
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject data = obj.optJSONObject("data");
                        int num = data != null ? data.optInt("num") : 0;
                        pingLun = "评论(" + num + ")";
                        tabTitleView2.setText(setTextSize(pingLun));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Parses the detail reply into a new AppInfo and fills the header. A parse error stops filling
     * part way through and skips the autopay and beginner steps below; what 2 and unknown codes
     * only show the network error toast.
     */
    Handler handlerGameInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "游戏详情数据：" + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // getInt is used here, so a reply without "code" throws and lands in the
                        // JSONException branch.
                        int code = object.getInt("code");
                        if (code == 1) {
                            JSONObject data = object.optJSONObject("data");
                            JSONObject gameInfo = data.optJSONObject("game");
                            AppInfo appInfo = new AppInfo();
                            // id and downNum come as strings and are turned into integers.
                            appInfo.id = Integer.valueOf(gameInfo.optString("id"));
                            appInfo.name = gameInfo.optString("name");
                            appInfo.iconurl = gameInfo.optString("iconurl");
                            appInfo.DownNum = Integer.valueOf(gameInfo.optString("downNum"));
                            appInfo.introduce = gameInfo.optString("introduction");
                            appInfo.is_bt = gameInfo.optString("is_bt");
                            appInfo.features = gameInfo.optString("features");
                            appInfo.game_type = gameInfo.optString("game_type");
                            appInfo.is_new = gameInfo.optInt("is_new") + "";
                            appInfo.is_new = gameInfo.optInt("is_new") + "";
                            appInfo.discount = gameInfo.optString("discount");
                            appInfo.game_like_name = gameInfo.optString("game_like_name");
                            appInfo.game_firm_name = gameInfo.optString("game_firm_name");

                            isCollection = gameInfo.optInt("is_collection");
                            // Published before the views are filled, so the click listeners and
                            // the platform-list handler can use it from here on.
                            appGameInfo = appInfo;
                            if (isCollection == 1) {
                                MyTextUtils.setTextDrawableTop(ContextCompat.getDrawable(GameInfoNewActivity.this, R.drawable.shou_cang), tvCollect);
                            } else {
                                MyTextUtils.setTextDrawableTop(ContextCompat.getDrawable(GameInfoNewActivity.this, R.drawable.shou_cang_no), tvCollect);
                            }

                            // The field name "commnetNum" is read exactly as the server sends it;
                            // it is only used for guests, at the end of this block.
                            int commnetNum = gameInfo.optInt("commnetNum");
                            //屏幕方向
                            String screen = gameInfo.optString("screen");
                            // "1" shows landscape, "2" portrait, and any other value, empty
                            // included, shows unknown.
                            if ("1".equals(screen)) {
                                tvOperating.setText("横屏");
                            } else if ("2".equals(screen)) {
                                tvOperating.setText("竖屏");
                            } else {
                                tvOperating.setText("未知");
                            }
                            //开发者
                            if (TextUtils.isEmpty(appInfo.game_firm_name)) {
                                tvCompany.setVisibility(View.GONE);
                            } else {
                                tvCompany.setText("开发者：" + appInfo.game_firm_name);
                                tvCompany.setVisibility(View.VISIBLE);
                            }
                            // 同名
                            String gameLikeName = appInfo.game_like_name;
                            if (!TextUtils.isEmpty(gameLikeName)) {
                                // Only the first two comma-separated names are shown; for "A,B,C"
                                // the labels read "同名:A" and "同名:B" and C is dropped. A single
                                // name hides the second label.
                                String[] names = gameLikeName.split(",");
                                if (names.length > 1) {
                                    tvTongMingOne.setText("同名:" + names[0]);
                                    tvTongMingTwo.setText("同名:" + names[1]);
                                    tvTongMingOne.setVisibility(View.VISIBLE);
                                    tvTongMingTwo.setVisibility(View.VISIBLE);
                                } else {
                                    tvTongMingOne.setText("同名:" + names[0]);
                                    tvTongMingOne.setVisibility(View.VISIBLE);
                                    tvTongMingTwo.setVisibility(View.GONE);
                                }
                            } else {
                                tvTongMingOne.setVisibility(View.GONE);
                                tvTongMingTwo.setVisibility(View.GONE);
                            }

                            // An empty discount leaves the label as it was, and "10.00" hides it.
                            if (!TextUtils.isEmpty(appInfo.discount)) {
                                if ("10.00".equals(appInfo.discount)) {
                                    tvGameDiscount.setVisibility(View.GONE);
                                } else {
                                    tvGameDiscount.setVisibility(View.VISIBLE);
                                    // Drops the last character and adds 折; for "8.50" this gives
                                    // "8.5折", length 4, so the span from 3 to 4 draws only the 折
                                    // at 65 percent size.
                                    String discount = appInfo.discount.substring(0, appInfo.discount.length() - 1) + "折";
                                    int discountLength = discount.length();
                                    int newNumStart = discountLength - 1;
                                    int newNumEnd = discount.length();

                                    SpannableString span = new SpannableString(discount);
                                    span.setSpan(new RelativeSizeSpan(0.65F), newNumStart, newNumEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvGameDiscount.setText(span);
                                }
                            }

                            //游戏大小
                            double size = gameInfo.optLong("game_size");
                            try {
                                String apkSize = CleanMessageUtil.getFormatSizeTow(size);
                                // A formatted result of "0K" is shown as unknown, and so is any
                                // formatter exception; other results get the 约 prefix.
                                if ("0K".equals(apkSize)) {
                                    tvGameSize.setText("未知");
                                } else {
                                    tvGameSize.setText("约" + apkSize);
                                }
                            } catch (Exception e) {
                                tvGameSize.setText("未知");
                            }
                            //是否有活动
                            int hasActivity = gameInfo.optInt("has_activity");
                            // has_activity, has_gift, has_serve and has_vip each show their badge
                            // only for the value 1 and hide it otherwise.
                            if (hasActivity == 1) {
                                ivActivity.setVisibility(View.VISIBLE);
                            } else {
                                ivActivity.setVisibility(View.GONE);
                            }
                            //是否有礼包
                            int hasGift = gameInfo.optInt("has_gift");
                            if (hasGift == 1) {
                                ivLibao.setVisibility(View.VISIBLE);
                            } else {
                                ivLibao.setVisibility(View.GONE);
                            }
                            //是否有客服
                            int hasServe = gameInfo.optInt("has_serve");
                            if (hasServe == 1) {
                                ivService.setVisibility(View.VISIBLE);
                            } else {
                                ivService.setVisibility(View.GONE);
                            }
                            //是否有VIP
                            int hasVIP = gameInfo.optInt("has_vip");
                            if (hasVIP == 1) {
                                ivVip.setVisibility(View.VISIBLE);
                            } else {
                                ivVip.setVisibility(View.GONE);
                            }

                            Utils.fillImageGlide(ivGameImg, appInfo.iconurl);
                            tvGameName.setText(appInfo.name);
                            // Selecting the TextView lets a marquee run on a name too long for the
                            // line.
                            tvGameName.setSelected(true);//设置跑马灯
                            tvGameType.setText(appInfo.game_type);
                            // Counts of 99,990,000 and up are capped at "9999万", counts under
                            // 100,000 are shown in full, and the rest are divided by 10,000 with
                            // no decimals; for example 123456 gives 12.3456 and "12万".
                            if (appInfo.DownNum >= 99990000) {
                                tvDownloadNum.setText("9999万");
                            } else if (appInfo.DownNum < 100000) {
                                tvDownloadNum.setText("" + appInfo.DownNum);
                            } else {
                                String sDownload = String.format("%.0f", appInfo.DownNum / 10000f) + "万";
                                tvDownloadNum.setText(sDownload);
                            }

                            // Logged-in users get their count from handlerCommentNum instead, so
                            // this line does not overwrite it with the public comment number.
                            if (Utils.getLoginUser() == null) {
                                pingLun = "评论(" + commnetNum + ")";
                                tabTitleView2.setText(setTextSize(pingLun));
                            }
                        } else {
                            ToastUtil.showToast(ErrorCodeUtils.getErrorCode(code));
                        }

                        // Runs after any reply that parsed, whatever its code, so the autopay and
                        // beginner steps also start after a server error code; they are throttled
                        // and need appGameInfo later.
                        if (showPay) {
                            downOrPay();
                        }
                        newBitTask();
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
     * 预约回调
     */
    Handler yuyueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject object = null;
            switch (msg.what) {
                case 1:
                    try {
                        object = new JSONObject(msg.obj.toString());
                        // code and message are read but not used; a reply that parses is taken as
                        // a successful booking.
                        String code = object.optString("data");
                        String message = object.optString("msg");
                        ToastUtil.showToast("预约成功");
                        tvDownOrPay.setEnabled(false);
                        tvDownOrPay.setTextColor(ContextCompat.getColor(GameInfoNewActivity.this, R.color.white));
                        tvDownOrPay.setBackgroundResource(R.drawable.game_info_booked);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 初始化 fragment
     */
    private void initfragments() {
        // Resets the comment title so a new build always starts at zero until a count arrives.
        pingLun = "评论(0)";
        titles = new String[]{"详情", "活动", pingLun};
        // With a limit of 3 and only three pages, every fragment is kept alive once created.
        viewPager.setOffscreenPageLimit(3);
        // The adapter keeps each fragment in a field and builds it on first request; the comments
        // fragment gets the commentMeBean from the extras when one was passed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    if (null == gameInfoFragment) {
                        gameInfoFragment = GameInfoFragment.newInstance(gameId);
                    }
                    return gameInfoFragment;
                } else if (position == 1) {
                    if (null == activeFragment) {
                        activeFragment = ActiveFragment.newInstance(gameId);
                    }
                    return activeFragment;
                } else if (position == 2) {
                    if (null == commentFragment) {
                        if (commentMeBean != null) {
                            commentFragment = CommentFragment.newInstance(gameId, commentMeBean);
                        } else {
                            commentFragment = CommentFragment.newInstance(gameId);
                        }
                    }
                    return commentFragment;
                }
                // Reached only for a position outside 0 to 2, which getCount never allows.
                return null;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        rankingTablayout.setIndicatorMargin(0, 50, 0, 0);
        // The tab layout must be bound to the pager before getTitleView is called, because the
        // title views are created by that binding.
        rankingTablayout.setViewPager(viewPager);
        tabTitleView = rankingTablayout.getTitleView(0);
        tabTitleView1 = rankingTablayout.getTitleView(1);
        tabTitleView2 = rankingTablayout.getTitleView(2);

        // The page-change listener is only added later in initListener, so the opening page's
        // title style is set by hand here instead of through setTabSelectTextSize.
        if (toComment) {
            toComment = false;
            viewPager.setCurrentItem(2);
            tabTitleView2.setTextSize(15f);
            tabTitleView2.setTypeface(Typeface.DEFAULT_BOLD);
            tabTitleView2.setText(setTextSize(pingLun));
        } else {
            viewPager.setCurrentItem(0);
            tabTitleView.setTextSize(15f);
            tabTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            tabTitleView2.setText(setTextSize(pingLun));
        }
    }

    /**
     * Gives the selected tab 15sp bold text and the other two 13sp normal text, and rewrites the
     * comments title from pl each time so its smaller count part survives the size change.
     * Positions outside 0 to 2 only store pl.
     */
    public void setTabSelectTextSize(int position, String pl) {
        pingLun = pl;
        switch (position) {
            case 0:
                tabTitleView.setTextSize(15f);
                tabTitleView1.setTextSize(13f);
                tabTitleView2.setTextSize(13f);
                tabTitleView2.setText(setTextSize(pingLun));
                tabTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                tabTitleView1.setTypeface(null);
                tabTitleView2.setTypeface(null);
                break;
            case 1:
                tabTitleView.setTextSize(13f);
                tabTitleView1.setTextSize(15f);
                tabTitleView2.setTextSize(13f);
                tabTitleView2.setText(setTextSize(pingLun));
                tabTitleView.setTypeface(null);
                tabTitleView1.setTypeface(Typeface.DEFAULT_BOLD);
                tabTitleView2.setTypeface(null);
                break;
            case 2:
                tabTitleView.setTextSize(13f);
                tabTitleView1.setTextSize(13f);
                tabTitleView2.setTextSize(15f);
                tabTitleView2.setText(setTextSize(pingLun));

                tabTitleView.setTypeface(null);
                tabTitleView1.setTypeface(null);
                tabTitleView2.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    /**
     * Shrinks pl from index 2 to the end to 75 percent size; for "评论(5)" that is "(5)". pl must be
     * at least two characters long, or setSpan throws.
     */
    private SpannableString setTextSize(String pl) {
        SpannableString span = new SpannableString(pl);
        span.setSpan(new RelativeSizeSpan(0.75F), 2, pl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Lets a download request through only when more than 2000 ms passed since the last one that
     * went through; taps at 0, 1500 and 2500 ms after a first call send requests at 0 and 2500
     * only.
     */
    private void downOrPay() {
        long cTime = System.currentTimeMillis();
        if (cTime - lastDownTime > 2000) {
            lastDownTime = cTime;
            down();
        }
    }

    /*
     * 下载
     *
     * */
    public void down() {
        // Without a logged-in user the login screen opens instead; otherwise the platform list
        // request goes to handlerd.
        if (Utils.getLoginUser() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", Utils.getLoginUser().token);
            map.put("user_uuid", Utils.getLoginUser().uid);
            map.put("game_id", gameId);
            String url = "https://app.gamecenter.example/app.php/v3.PlatformGame/getNewPlatformGameList";
            HttpCom.POST(handlerd,url, map, false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /*
     * 预约
     *
     * */
    public void yuyue() {
        // The booking request carries the user id, token and game id; a guest is sent to the login
        // screen, and the reply is handled by yuyueHandler.
        new HashMap<>();
        if (Utils.getLoginUser() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("user_uuid", Utils.getLoginUser().uid);
            map.put("token", Utils.getLoginUser().token);
            map.put("game_id", gameId);
            String url = "https://app.gamecenter.example/app.php/v3.user/bookingGame";
            HttpCom.POST(yuyueHandler, url, map, false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Turns the platform list reply into PlatformDownInfo items and opens the platform chooser, or
     * the no-data screen when the list is empty. Every exception inside is printed and swallowed,
     * so a failure opens neither screen.
     */
    Handler handlerd = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {

                switch (msg.what) {
                    case 1:
                        LogUtils.loger("下载列表详情：", msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String leakageCode = object.optString("msg");
                        // getJSONArray throws when "data" is missing or is not an array, which
                        // skips both screens.
                        JSONArray jarr = object.getJSONArray("data");
                        ArrayList<PlatformDownInfo> list = new ArrayList<>();
                        if (jarr != null && jarr.length() > 0) {
                            for (int i = 0; i < jarr.length(); i++) {
                                PlatformDownInfo pdi = new PlatformDownInfo();
                                JSONObject jobj = jarr.getJSONObject(i);
                                pdi.platform_game_id = Integer.valueOf(jobj.optString("platform_game_id"));
                                pdi.platform_game_name = jobj.optString("platform_game_name");
                                pdi.down_url = jobj.optString("down_url");
                                pdi.platform_id = jobj.optString("platform_id");
                                pdi.platform_name = jobj.optString("platform_name");
                                pdi.is_fast = jobj.optInt("is_fast");
                                pdi.discount = jobj.optString("discount");
                                pdi.continue_discount = jobj.optString("continue_discount");
                                pdi.platform_icon = jobj.optString("platform_icon");
                                pdi.is_vip = jobj.optInt("is_vip");
                                pdi.platform_account = jobj.optString("platform_account");
                                pdi.platform_ticket = jobj.optString("platform_ticket");
                                pdi.platform_ticket_time = jobj.optString("platform_ticket_time");
                                pdi.platform_ticket_control = jobj.optString("platform_ticket_control");
                                pdi.platform_ticket_more = jobj.optString("platform_ticket_more");
                                pdi.is_order = jobj.optInt("is_order");
                                pdi.html_url = jobj.optString("html_url");
                                pdi.is_activity = jobj.optInt("is_activity");
                                pdi.is_vip_special = jobj.optInt("is_vip_special");
                                // Every item also carries the game fields from appGameInfo, so
                                // this handler needs the detail reply to have arrived first.
                                pdi.game_id = appGameInfo.id + "";
                                pdi.game_name = appGameInfo.name;
                                pdi.icon = appGameInfo.iconurl;
                                pdi.features = appGameInfo.features;
                                list.add(pdi);
                                // During a beginner task the list position whose platform_game_id
                                // matches the task game becomes the default choice; when several
                                // match, the last one wins.
                                if (AppUtils.isNewbieTask != 0) {
                                    if (AppUtils.taskGameInfo.getPlatformGame().getPlatformGameId() == pdi.platform_game_id) {
                                        index = i;
                                    }
                                }
                            }
                            // Always true at this point, because the loop above adds one item for
                            // each of the array's entries.
                            if (list.size() > 0) {
                                Bundle md = new Bundle();
                                md.putSerializable("down_info", list);
                                md.putString("game_name", appGameInfo.name);
                                md.putString("game_id", appGameInfo.id + "");
                                md.putString("leakageCode", leakageCode);
                                md.putInt("index", index);
                                Intent intent = new Intent(getActivity(), DownPlatformGameActivity.class);
                                intent.putExtras(md);
                                startActivity(intent);
                                // Passing 0 for both animations switches to the next screen with
                                // no transition.
                                overridePendingTransition(0, 0);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), DownPlatformGameNoDataActivity.class);
                            Bundle md = new Bundle();
                            md.putString("game_name", appGameInfo.name);
                            md.putString("game_id", appGameInfo.id + "");
                            intent.putExtras(md);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                        com.ixtalor.hw.utils.shadow.LogUtils.d("GameDetIntroductionFram", jarr.toString());
                        break;

                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Handles the task-completion reply: what 1 shows a reward dialog and logs an analytics event,
     * -1 shows the server's msg text, and 2 the network error toast.
     */
    Handler NewbieOverTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "新手教程完成任务: " + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        NewbieDialog dialog = new NewbieDialog(GameInfoNewActivity.this, R.style.loading_dialog, "恭喜您已经完成搜索任务，可以领取奖励了");
                        // Neither back nor an outside tap closes the dialog, so it has to be
                        // closed from its own controls.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                                int KEYCODE_SEARCH = 84;
                                // Returning true swallows key code 84, the search key, so it does
                                // nothing here; every other key goes on to the default handling.
                                return i == KEYCODE_SEARCH;
                            }
                        });
                        dialog.show();
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_SEARCH_OVER", "127", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.optString("msg"));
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

    @Override
    public void onBackPressed() {

        // During a beginner task back is ignored. Otherwise the video player may use the press,
        // for example to leave full screen, before the activity closes.
        if (AppUtils.isNewbieTask != 0) {
            //是新手任务
        } else {
            if (Jzvd.backPress()) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees every video player when the screen is no longer in the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Draws a guide page over the download button that shows every time and cannot be closed by a
     * tap anywhere; closing it starts the download flow through downOrPay, which is step 3 of the
     * beginner task.
     */
    public void showNewBieGuideView() {
        NewbieGuide.with(this)
                .setLabel("NewBieGuide4")
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        DaDianUtils.setDaDianData(GameInfoNewActivity.this.getActivity(),
                                "HUIWAN_GAME_NEW_TASK_DOWN1", "128", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        downOrPay();
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(newbitDown, HighLight.Shape.ROUND_RECTANGLE, 90, 0, null)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.layout_guide_newbit_gamedetails
                                , R.id.view_newbit
                                , R.id.lt_gift_ripple
                        )
                ).show();
    }

    /**
     * Reports a finished beginner task of the given type and gets the reply on
     * NewbieOverTaskHandler; for a guest nothing is sent and no dialog appears.
     */
    private void NewbieOverTask(String type) {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            Map<String, String> param = new HashMap<>();
            param.put("token", loginUser.token);
            param.put("user_uuid", loginUser.uid);
            param.put("type", type);
            String url = "https://app.gamecenter.example/app.php/v3.user/overtask";
            HttpCom.POST(NewbieOverTaskHandler, url, param, false);
        }
    }
}
