/*
 * Runs a game search screen: on start it loads a hot-search grid and the saved search history,
 * then sends typed queries to a game-list endpoint and shows the results in a pageable list or an
 * error panel. Requests go out through HttpCom.POST and come back as Message objects to one of
 * four Handlers (search, next page, hot list, yuyue), each of which parses the JSON and updates
 * the views. Sreach resets the page counter and Allapplist, stores a new query in the local
 * SreachBean table and asks for page 1, and onLoadMord then bumps the page and appends. When
 * AppUtils.isNewbieTask is 1 the screen runs a scripted guide: the input is locked, keys are
 * swallowed, the query is prefilled, and once results arrive a second guide opens the first game's
 * detail page.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.FeedbackActivity;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.home.HotSearchAdapter;
import com.ixtalor.hw.adapter.home.SreachAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.SreachBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.callback.YuYueCallback;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.AppUtils;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class SearchActivity extends BaseActivity {

    private final String TAG = "SearchActivity";
    RecyclerView recyclerView;
    ImageView tou, iv_apply_game;
    View itemNewbie;
    RecyclerView hotSearchRecyclerView;
    private HotSearchAdapter hotSearchAdapter;
    EditText gameName;
    RelativeLayout search;
    FlexboxLayout flexboxLayout;
    /**
     * Opened lazily through DbUtils.getDB by each method that touches the history table.
     */
    private DbManager db;
    LinearLayout lishiLayout;
    RelativeLayout back, errorLayout;
    TextView errorText;
    ImageView delete;
    SmartRefreshLayout smartRefreshLayout;
    private SreachAdapter sreachAdapter;
    /**
     * Rows of the local history table; display loads at most 10 and queryRecord loads all, so what
     * it holds depends on which ran last.
     */
    private List<SreachBean> allList;
    private List<AppInfo> listGameInfos_tuijian;
    private List<AppInfo> listGameInfos_loadMore;
    /**
     * Results gathered across pages: Sreach clears it, the search handler adds page 1, mhandler
     * appends each later page, and the whole list goes to sreachAdapter each time.
     */
    public ArrayList<AppInfo> Allapplist = new ArrayList<>();
    /**
     * Page number sent as p; Sreach resets it to 1 and onLoadMord increments it before each
     * request, so the first scroll to the bottom asks for page 2.
     */
    private int limit = 1;
    /**
     * Receives first-page search responses: code 1 carries the response body, and code 2 switches
     * to the network-error panel.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends the footer's loading state for every message, whatever its code.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "搜索返回数据:" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // A missing or empty data array takes the else branch and shows the
                        // not-found panel.
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {

                            listGameInfos_tuijian = new ArrayList<>();
                            AppInfo app = new AppInfo();
                            // In the newbie task, the task game from AppUtils.taskGameInfo is
                            // built into an AppInfo and placed first, so it sits at index 0 and is
                            // the item the second guide uses.
                            if (AppUtils.isNewbieTask == 1) {
                                app.id = AppUtils.taskGameInfo.getGame().getGameId();
                                app.name = AppUtils.taskGameInfo.getGame().getGameName();
                                app.iconurl = AppUtils.taskGameInfo.getGame().getGameIcon();
                                app.game_like_name = AppUtils.taskGameInfo.getGame().getGameLikeName();
                                app.has_gift = AppUtils.taskGameInfo.getGame().getHasGift();
                                app.has_serve = AppUtils.taskGameInfo.getGame().getHasServe();
                                app.has_activity = AppUtils.taskGameInfo.getGame().getHasActivity();
                                app.has_vip = AppUtils.taskGameInfo.getGame().getHasVip();
                                app.features = AppUtils.taskGameInfo.getGame().getFeatures();
                                app.game_type = AppUtils.taskGameInfo.getGame().getGameType();
                                app.is_bt = String.valueOf(AppUtils.taskGameInfo.getGame().getIsBt());
                                app.is_new = String.valueOf(AppUtils.taskGameInfo.getGame().getIsNew());
                                app.bgurl = AppUtils.taskGameInfo.getGame().getBgurl();
                                app.discount = AppUtils.taskGameInfo.getGame().getDiscount();
                                app.game_status = AppUtils.taskGameInfo.getGame().getGameStatus();
                                listGameInfos_tuijian.add(0, app);
                            }

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                AppInfo appInfo1 = new AppInfo();
                                // id arrives as a string; Integer.valueOf throws on a non-numeric
                                // value, and the catch below then only logs, leaving the views as
                                // they were.
                                appInfo1.id = Integer.valueOf(jsonObject1.optString("id"));
                                appInfo1.has_gift = jsonObject1.optInt("has_gift");
                                appInfo1.has_serve = jsonObject1.optInt("has_serve");
                                appInfo1.has_activity = jsonObject1.optInt("has_activity");
                                appInfo1.has_vip = jsonObject1.optInt("has_vip");
                                appInfo1.name = jsonObject1.optString("name");
                                appInfo1.features = jsonObject1.optString("features");
                                appInfo1.game_type = jsonObject1.optString("game_type");
                                appInfo1.iconurl = jsonObject1.optString("iconurl");
                                appInfo1.is_bt = jsonObject1.optString("is_bt");
                                appInfo1.is_new = jsonObject1.optInt("is_new") + "";
                                appInfo1.bgurl = jsonObject1.optString("bgurl");
                                appInfo1.discount = jsonObject1.optString("discount");
                                appInfo1.game_like_name = jsonObject1.optString("game_like_name");
                                appInfo1.game_status = jsonObject1.optInt("game_status");
                                appInfo1.is_reservation = jsonObject1.optInt("is_reservation");
                                appInfo1.pointNum = jsonObject1.optInt("pointNum");
                                listGameInfos_tuijian.add(appInfo1);
                                // Drops a server row whose id matches the prepended task game; for
                                // example, ids [7, 3] with task game 3 give [3 (task), 7].
                                if (AppUtils.isNewbieTask == 1) {
                                    if (appInfo1.id == app.id) {
                                        listGameInfos_tuijian.remove(appInfo1);
                                    }
                                }
                            }

                            // Only the first item's pointNum is checked, so pointNum 5 gives a
                            // toast ending in +5; in newbie mode that item is the task game, whose
                            // pointNum is not filled from taskGameInfo.
                            if (listGameInfos_tuijian.get(0).pointNum > 0) {
                                ToastUtil.showToast("搜索任务完成会玩币 +" + listGameInfos_tuijian.get(0).pointNum);
                            }
                            lishiLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.GONE);

                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            // Appends rather than replaces; Sreach has already cleared Allapplist,
                            // so it holds just this first page.
                            Allapplist.addAll(listGameInfos_tuijian);
                            sreachAdapter.setList(Allapplist);
                            if (AppUtils.isNewbieTask == 1) {
                                showNewBieGuideView2(listGameInfos_tuijian);
                            }
                        } else {
                            // No results: the message's characters 16 to 19 carry MyClickText,
                            // which receives the trimmed query, and LinkMovementMethod lets
                            // clickable spans in the TextView respond to taps.
                            SpannableString spannableString = new SpannableString("还没有找到需要的游戏\n您可以通过建议反馈通知客服添加");
                            MyClickText clickText = new MyClickText(SearchActivity.this);
                            clickText.setStr(gameName.getText().toString().trim());
                            spannableString.setSpan(clickText, 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            errorText.setText(spannableString);
                            errorText.setMovementMethod(LinkMovementMethod.getInstance());

                            lishiLayout.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            // Unlike the network-error case, the apply button stays visible here
                            // so the query can be passed on to FeedbackActivity.
                            iv_apply_game.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.e("搜索返回数据异常：", e.toString());
                    }
                    break;
                // Network failure hides the history, the list and the apply button, leaving only
                // the error text.
                case 2:
                    lishiLayout.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    iv_apply_game.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Receives load-more pages requested by onLoadMord; the body is parsed with Gson into GameBean
     * rather than field by field, and only code 1 is acted on.
     */
    Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "搜索更多返回数据:" + msg.obj.toString());

                        Gson gson = new Gson();
                        GameBean gameBean = gson.fromJson(msg.obj.toString(), GameBean.class);

                        listGameInfos_loadMore = new ArrayList<>();
                        // An empty page shows a toast and returns without touching the adapter;
                        // limit stays incremented, so the next scroll asks for the page after it.
                        if (gameBean == null || gameBean.getData().size() == 0) {
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }

                        for (int i = 0; i < gameBean.getData().size(); i++) {
                            AppInfo app = new AppInfo();
                            // id and dow_num go through Integer.valueOf, so a non-numeric value
                            // jumps to the catch, and the items already added reach Allapplist but
                            // not the adapter.
                            app.id = Integer.valueOf(gameBean.getData().get(i).getId());
                            app.name = gameBean.getData().get(i).getGame_name();
                            app.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                            app.iconurl = gameBean.getData().get(i).getIcon();
                            app.is_bt = gameBean.getData().get(i).getIs_bt();
                            app.features = gameBean.getData().get(i).getFeatures();
                            app.game_type = gameBean.getData().get(i).getGame_type();
                            app.is_new = gameBean.getData().get(i).getIs_new();
                            app.discount = gameBean.getData().get(i).getDiscount();
                            app.pointNum = gameBean.getData().get(i).getPointNum();
                            app.game_like_name = gameBean.getData().get(i).getGameLikeName();
                            Allapplist.add(app);
                        }

                        // The full accumulated list is pushed again after every page.
                        sreachAdapter.setList(Allapplist);
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("搜索更多返回数据异常：", e.toString());
                    }
                    break;
            }
        }
    };
    /**
     * Fills the hot-search grid from initData's response; each success builds a fresh
     * HotSearchAdapter over the parsed list, and an empty or missing data array leaves the grid
     * unchanged.
     */
    Handler tuijianHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "热门搜索返回数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // A new list is assigned on each response, so reusing this field with
                            // the search handler never alters data an adapter already holds.
                            listGameInfos_tuijian = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                AppInfo appInfo1 = new AppInfo();
                                appInfo1.id = Integer.valueOf(jsonObject1.optString("id"));
                                appInfo1.has_gift = jsonObject1.optInt("has_gift");
                                appInfo1.has_serve = jsonObject1.optInt("has_serve");
                                appInfo1.has_activity = jsonObject1.optInt("has_activity");
                                appInfo1.has_vip = jsonObject1.optInt("has_vip");
                                appInfo1.name = jsonObject1.optString("name");
                                appInfo1.features = jsonObject1.optString("features");
                                appInfo1.game_type = jsonObject1.optString("game_type");
                                appInfo1.iconurl = jsonObject1.optString("iconurl");
                                appInfo1.is_bt = jsonObject1.optString("is_bt");
                                appInfo1.is_new = jsonObject1.optInt("is_new") + "";
                                appInfo1.bgurl = jsonObject1.optString("bgurl");
                                appInfo1.discount = jsonObject1.optString("discount");
                                listGameInfos_tuijian.add(appInfo1);
                            }
                            hotSearchAdapter = new HotSearchAdapter(listGameInfos_tuijian);
                            hotSearchRecyclerView.setAdapter(hotSearchAdapter);
                        }
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("热门搜索返回数据异常：", e.toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView and the listeners because they use the bound views;
        // initView must also precede initLinster, which sets callbacks on the sreachAdapter that
        // initView creates.
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        initView();
        initLinster();
        initData();
        // In the newbie task the field can't take focus and the soft keyboard stays hidden, so the
        // query comes only from the guide's prefilled name.
        if (AppUtils.isNewbieTask == 1) {
            gameName.setFocusable(false);
            gameName.setFocusableInTouchMode(false);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            showNewBieGuideView();
        }

    }

    /**
     * Name from the new_bit_game_name extra; null when the extra is absent, and written into the
     * search box when the first guide shows.
     */
    public String newBitGameName = "";
    private void initView() {
        newBitGameName = getActivity().getIntent().getStringExtra("new_bit_game_name");
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Pull-to-refresh is off; only the load-more footer is active, and it drives onLoadMord.
        smartRefreshLayout.setEnableRefresh(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        sreachAdapter = new SreachAdapter(this);
        recyclerView.setAdapter(sreachAdapter);

        // Three rows scrolling horizontally for the hot-search items.
        GridLayoutManager manager = new GridLayoutManager(this,3, LinearLayoutManager.HORIZONTAL,false);

        hotSearchRecyclerView.setLayoutManager(manager);
    }

    private void initLinster() {
        // Taps on the adapter's yuyue action arrive with a game id and are passed to yuyue.
        sreachAdapter.setYuYueCallback(new YuYueCallback() {
            @Override
            public void yuYueCallback(String id) {
                yuyue(id);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });

        gameName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query and is consumed; other actions
                // fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Sreach(gameName.getText().toString());
                    return true;
                }
                return false;
            }
        });
        iv_apply_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current text as game_name and fk_resource 2 to the feedback screen.
                startActivity(new Intent(SearchActivity.this, FeedbackActivity.class).putExtra("game_name", gameName.getText().toString()).putExtra("fk_resource", 2));

            }
        });
    }

    private void initData() {
        UserInfo userInfo = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        // type 10 asks for the hot list; a logged-in user adds token and user_uuid and goes to the
        // v3.user endpoint, otherwise v3.game is used, the same split every game-list request here
        // follows.
        params.put("type", "10");
        if (userInfo == null) {
            HttpCom.POST(tuijianHandler,  "https://app.game-portal.example/app.php/v3.game/getGameLists", params,false);
        } else {
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            HttpCom.POST(tuijianHandler,  "https://app.game-portal.example/app.php/v3.user/getGameLists", params,false);
        }
        // History chips are built at once from the local table, without waiting for the network.
        display();
    }
    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();

        //获取游戏搜索数据
        limit = limit + 1;
        Map<String, String> params = new HashMap<>();
        // Uses whatever text is in the box now, not necessarily the query that produced page 1.
        params.put("name", gameName.getText().toString());
        params.put("p", "" + limit);
        params.put("type", "2");
        if (userInfo == null) {
            HttpCom.POST(mhandler, "https://app.game-portal.example/app.php/v3.game/getGameLists", params,false);
        } else {
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            HttpCom.POST(mhandler, "https://app.game-portal.example/app.php/v3.user/getGameLists", params,false);
        }

    }

    public void yuyue(String id) {
        Map<String, String> params = new HashMap<>();
        // Without a logged-in user nothing is sent, and LoginActivity opens instead.
        if (Utils.getLoginUser() != null) {
            params = new HashMap<>();
            params.put("user_uuid", Utils.getLoginUser().uid);
            params.put("token", Utils.getLoginUser().token);
            params.put("game_id", id);
            HttpCom.POST(yuyueHandler, "https://app.game-portal.example/app.php/v3.user/bookingGame", params,false);
        } else {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Handles yuyue responses: codes -1 and 2 show the server's msg, and code 1 reports success
     * and reruns the search so the list is reloaded from page 1.
     */
    Handler yuyueHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    try {
                        JSONObject obj = null;
                        obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        JSONObject obj = null;
                        obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast("预约成功");
                        Sreach(gameName.getText().toString().trim());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        JSONObject obj = null;
                        obj = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(obj.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds one chip per stored query and adds it to flexboxLayout; it only adds, so callers such
     * as historySearch clear the layout first when rebuilding.
     */
    private void display() {
        try {
            if (db == null) {
                db = DbUtils.getDB();
            }
            // orderBy with true sorts by id descending, newest first, and limit(10) caps the chips
            // at ten.
            allList = db.selector(SreachBean.class).orderBy("id", true).limit(10).findAll();
            if (allList != null) {
                for (int i = 0; i < allList.size(); i++) {
                    SreachBean sreachBean = allList.get(i);
                    TextView textView = new TextView(x.app());
                    textView.setText(sreachBean.name);
                    textView.setBackgroundResource(R.drawable.zi_hui_bg);
                    textView.setTextColor(ContextCompat.getColor(x.app(), R.color.white));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(Utils.dip2px(4));
                    // setPaddingRelative takes start, top, end, bottom, so 15dp goes on the left
                    // and right and 6dp on the top and bottom.
                    int ctv_hpad = Utils.dpToPixel(this, 6);
                    int ctv_vpad = Utils.dpToPixel(this, 15);
                    ViewCompat.setPaddingRelative(textView, ctv_vpad, ctv_hpad, ctv_vpad, ctv_hpad);
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp.
                    lp.setMargins(15, 10, 10, 10);
                    textView.setLayoutParams(lp);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs the search with the stored name, then shows that name in the
                            // box.
                            Sreach(sreachBean.name);
                            gameName.setText(sreachBean.name);
                        }
                    });
                    flexboxLayout.addView(textView);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the search whenever the screen resumes with text in the box, such as after
        // returning from the feedback or detail screen; this also clears Allapplist and restarts
        // at page 1.
        String gName = gameName.getText().toString().trim();
        if (!TextUtils.isEmpty(gName)) {
            Sreach(gName);
        }
    }

    private void Delete() {
        try {
            if (db == null) {
                db = DbUtils.getDB();
            }
            // Deletes every history row and every chip; the history panel stays visible, now
            // empty.
            db.delete(SreachBean.class);
            flexboxLayout.removeAllViews();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for every query: it trims the input, resets paging, records new queries in
     * history, sends page 1 to handler and logs an event through DaDianUtils.
     */
    public void Sreach(String name) {
        if (AppUtils.isNewbieTask == 1) {
            // In newbie mode the keyboard is closed explicitly before the request goes out.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }

        String inputString = name.trim();
        try {
            if ("".equals(inputString)) {
                // Blank or whitespace-only input only shows a toast; the return leaves the method,
                // so neither the history nor the event below is touched.
                ToastUtil.showToast("请输入搜索内容");
                return;
            }

            limit = 1;
            Allapplist.clear();

            if (db == null) {
                db = DbUtils.getDB();
            }
            // queryRecord is true only when no stored row has exactly this name, so each distinct
            // query is saved once.
            boolean flag = queryRecord(inputString);
            if (flag) {
                List<SreachBean> allList = db.findAll(SreachBean.class);
                SreachBean sreachBean = new SreachBean();
                sreachBean.name = inputString;
                // New id is 1 when findAll yields null, otherwise the row count plus 2; for
                // example, with rows 1, 3 and 4 stored, the count of 3 gives id 5, above all of
                // them.
                if (allList == null) {
                    sreachBean.id = 1;
                } else {
                    sreachBean.id = allList.size() + 2;
                }
                db.saveOrUpdate(sreachBean);
            }

            UserInfo userInfo = Utils.getLoginUser();

            //获取游戏搜索数据
            Map<String, String> params = new HashMap<>();
            params.put("name", inputString);
            if (AppUtils.isNewbieTask == 1) {
                params.put("type", "11");//新手任务搜索接口不一样
            } else {
                params.put("type", "2");
            }
            params.put("p", "" + limit);
            if (userInfo != null) {
                params.put("token", userInfo.token);
                params.put("user_uuid", userInfo.uid);
                HttpCom.POST(handler, "https://app.game-portal.example/app.php/v3.user/getGameLists", params,false);
            } else {
                HttpCom.POST(handler, "https://app.game-portal.example/app.php/v3.game/getGameLists", params,false);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        // Runs even when the database step above failed, because it sits in its own try.
        try {
            JSONObject obj = new JSONObject();
            obj.put("input_content", inputString);
            DaDianUtils.setDaDianData(SearchActivity.this, "HUIWAN_GAME_SEARCH_SEARCH_BUTTON", "18", obj.toString());//点击搜索按钮
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false as soon as a stored name equals inputString exactly (case-sensitive), and true
     * otherwise, including when the table is empty or the read fails.
     */
    private boolean queryRecord(String inputString) {
        if (db == null) {
            db = DbUtils.getDB();
        }
        try {
            if (allList != null) {
                allList.clear();
            }
            // Also replaces allList with every history row, not just the ten display shows.
            allList = db.selector(SreachBean.class).orderBy("id", true).findAll();
            if (allList != null) {
                for (int i = 0; i < allList.size(); i++) {
                    com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "queryRecord: i=" + i + "   name=" + allList.get(i).name + "   inputString=" + inputString);
                    if (inputString.equals(allList.get(i).name)) {
                        return false;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back does nothing during the newbie task.
                if (AppUtils.isNewbieTask == 0) {
                    finish();
                }
                break;
            case R.id.sreach:
                Sreach(gameName.getText().toString());
                break;
            case R.id.img_del:
                // Clear button: rebuilds the chips, empties the box and shows the history panel in
                // place of results or error.
                historySearch();
                gameName.setText("");
                lishiLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);
                break;
            case R.id.delete:
                Delete();
                break;
        }
    }

    /**
     * Clears the chips and the cached rows, then display reloads up to ten rows from the database.
     */
    private void historySearch() {
        flexboxLayout.removeAllViews();
        if (allList != null) {
            allList.clear();
        }
        display();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During the newbie task every key is consumed, so the hardware back key can't leave the
        // screen.
        if (AppUtils.isNewbieTask == 1) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //--------------------------以下是引导页逻辑-----------------------------------

    public void showNewBieGuideView() {
        // First guide step: highlights the search bar, prefills the box with newBitGameName and
        // logs an event when shown, and runs the search when removed, whose response then opens
        // the second guide.
        NewbieGuide.with(this).setLabel("NewBieGuide2")
                .alwaysShow(true)//总是显示
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        gameName.setText(newBitGameName);

                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_SEARCH2", "125", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        Sreach(gameName.getText().toString());
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(search, HighLight.Shape.ROUND_RECTANGLE,15,  0, null)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.layout_guide_newbit_search, R.id.view_newbit, R.id.lt_gift_ripple)
                )
                .show();
    }

    public void showNewBieGuideView2(List<AppInfo> listGameInfos) {
        // Captures the first list item, which in newbie mode is the task game, for the detail
        // intent built when the guide is removed.
        final AppInfo appInfo = listGameInfos.get(0);
        final int gameStatus = appInfo.game_status;

        NewbieGuide.with(this).setLabel("NewBieGuide3")
                .alwaysShow(true)//总是显示
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        DaDianUtils.setDaDianData(getActivity(), "HUIWAN_GAME_NEW_TASK_SEARCH3", "126", "");
                    }

                    @Override
                    public void onRemoved(Controller controller) {


                        // Removing the guide opens GameInfoNewActivity for the captured item, with
                        // id, is_bt and discount converted to strings.
                        Intent intent = new Intent();
                        intent.putExtra("id", appInfo.id + "");
                        intent.putExtra("is_bt", appInfo.is_bt + "");
                        intent.putExtra("discount", appInfo.discount + "");

                        if (gameStatus == 2) {//预约游戏的话，打开游戏信息页面的时候，是传0；如果不是预约游戏的话，传1
                            intent.putExtra("is_new", "0");
                            // is_reservation is added only in this branch, and as an int extra
                            // unlike the string extras around it.
                            intent.putExtra("is_reservation",appInfo.is_reservation);
                        } else {
                            intent.putExtra("is_new", "1");
                        }

                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "id：" + appInfo.id+"is_bt："+appInfo.is_bt+"discount："+appInfo.discount+"gameStatus："+gameStatus+"is_reservation："+appInfo.is_reservation);

                        intent.setClass(SearchActivity.this, GameInfoNewActivity.class);
                        startActivity(intent);
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(itemNewbie, HighLight.Shape.ROUND_RECTANGLE,15,  0, null)
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.layout_guide_newbit_search_list, R.id.view_newbit, R.id.lt_gift_ripple)
                )
                .show();
    }
}
