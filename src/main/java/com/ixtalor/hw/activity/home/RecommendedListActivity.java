/*
 * Shows a titled vertical list of apps with pull-to-refresh and load-more, in one of two modes
 * picked by the intent's "type" extra. Type 0 shows the list passed in the intent and makes no
 * requests. Any other type fetches pages from the server through HttpCom.POST, adding the login
 * token and user id when a user is logged in. Refresh replies go to handler, which replaces the
 * list, and load-more replies go to vhandler, which appends to it. The two paths share the page
 * counter limit.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.ListDetailsAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;
import com.ixtalor.hw.view.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedListActivity extends BaseActivity {
    private static String TAG = "RecommendedListActivity";

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 0 means show the list from the intent; any other value is sent to the server as the "type"
     * parameter.
     */
    private int listType = 0;
    /**
     * List passed in the intent, used only when listType is 0; stays null if the activity was
     * started without an intent.
     */
    private List<AppInfo> list;
    private ListDetailsAdapter listDetailsAdapter;
    /**
     * Page number sent as "p". initData resets it to 1 and onLoadMord raises it before each
     * request. A failed load-more lowers it again, so after pages 1 and 2 a failed request for
     * page 3 leaves it at 2 and the next load-more asks for 3 again.
     */
    private int limit = 1;
    /**
     * Every server item now shown: cleared and refilled on refresh, extended on load-more.
     */
    private List<AppInfo> listGameInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_details);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        if (intent != null) {
            listType = intent.getIntExtra("type", 0);
            String aName = intent.getStringExtra("name");
            // Unchecked cast: the "data" extra must be a serializable List of AppInfo, or this
            // line throws.
            list = (List<AppInfo>) intent.getSerializableExtra("data");
            title.setText(aName);
        }

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getActivity()));
        // Both gestures go to the same methods that start the first load and each later page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                onLoadMord();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listDetailsAdapter = new ListDetailsAdapter(this);
        recyclerView.setAdapter(listDetailsAdapter);
    }

    /**
     * In type 0 nothing is asynchronous, so the refresh spinner is stopped at once. Otherwise this
     * requests page 1, and the reply is handled by handler.
     */
    private void initData() {
        if (listType == 0) {
            smartRefreshLayout.finishRefresh();
            if (list == null || list.size() == 0) {
                smartRefreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("暂无数据");
            } else {
                smartRefreshLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                listDetailsAdapter.setList(list);
            }
        } else {
            UserInfo loginUser = Utils.getLoginUser();
            Map<String, String> map = new HashMap<>();
            // Restarting at page 1 makes a pull-to-refresh start paging over.
            limit = 1;
            map.put("type", "" + listType);
            map.put("p", "" + limit);
            // Anonymous users go to the game endpoint; logged-in users go to the user endpoint
            // with their token and user_uuid.
            if (loginUser == null) {
                HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
            } else {
                map.put("token", loginUser.token);
                map.put("user_uuid", loginUser.uid);
                HttpCom.POST(handler, "https://app.example/app.php/v3.user/getGameLists", map, false);
            }
        }
    }

    /**
     * Type 0 has no further pages, so the same intent list is set again, or a "reached the bottom"
     * toast is shown if it is empty.
     */
    private void onLoadMord() {
        if (listType == 0) {
            smartRefreshLayout.finishLoadMore();
            if (list == null || list.size() == 0) {
                ToastUtil.showToast("已经到底了~");
            } else {
                listDetailsAdapter.setList(list);
            }
        } else {
            UserInfo loginUser = Utils.getLoginUser();
            HashMap<String, String> map = new HashMap<>();
            // Raised before the request; vhandler lowers it again on a network failure (what ==
            // 2).
            limit = limit + 1;
            map.put("type", "" + listType);
            map.put("p", "" + limit);
            if (loginUser == null) {
                HttpCom.POST(vhandler, "https://app.example/app.php/v3.game/getGameLists", map, false);
            } else {
                map.put("token", loginUser.token);
                map.put("user_uuid", loginUser.uid);
                HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/getGameLists", map, false);
            }
        }
    }

    /**
     * Handles refresh replies: what 1 carries the JSON response in msg.obj, and what 2 means the
     * network failed. The refresh is finished first so the spinner stops on every outcome,
     * including a parse exception.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("排行榜返回数据：",
                                msg.obj.toString());
                        // A code of 1 means success; any other code shows the server's msg as a
                        // toast and keeps the current list.
                        GameBean gameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        ArrayList<AppInfo> listGameInfo = new ArrayList<>();
                        if (gameBean.getCode() == 1) {
                            for (int i = 0; i < gameBean.getData().size(); i++) {
                                AppInfo appInfo = new AppInfo();
                                // Integer.valueOf throws on a non-numeric id or download count;
                                // the catch below only logs, so the whole page is then dropped and
                                // the list stays as it was.
                                appInfo.id = Integer.valueOf(gameBean.getData().get(i).getId());
                                appInfo.name = gameBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                                appInfo.iconurl = gameBean.getData().get(i).getIcon();
                                appInfo.is_bt = gameBean.getData().get(i).getIs_bt();
                                appInfo.features = gameBean.getData().get(i).getFeatures();
                                appInfo.game_type = gameBean.getData().get(i).getGame_type();
                                appInfo.is_new = gameBean.getData().get(i).getIs_new();
                                appInfo.discount = gameBean.getData().get(i).getDiscount();
                                listGameInfo.add(appInfo);
                            }
                            // An empty first page hides the list and shows the error layout with a
                            // "no data" message.
                            if (listGameInfo.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // A refresh replaces the items rather than appending to them.
                                listGameInfos.clear();
                                listGameInfos.addAll(listGameInfo);
                                listDetailsAdapter.setList(listGameInfo);
                            }
                        } else {
                            ToastUtils.showShortToast(gameBean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.d("排行榜数据异常：",
                                e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Handles load-more replies with the same parsing as handler, but appends instead of
     * replacing, and finishes the load-more footer instead of the refresh header.
     */
    Handler vhandler = new Handler() {
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                    GameBean gameBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> listGameInfo = new ArrayList<>();
                    if (gameBean.getCode() == 1) {
                        for (int i = 0; i < gameBean.getData().size(); i++) {
                            AppInfo appInfo = new AppInfo();
                            appInfo.id = Integer.valueOf(gameBean.getData().get(i).getId());
                            appInfo.name = gameBean.getData().get(i).getGame_name();
                            appInfo.DownNum = Integer.valueOf(gameBean.getData().get(i).getDow_num());
                            appInfo.iconurl = gameBean.getData().get(i).getIcon();
                            appInfo.is_bt = gameBean.getData().get(i).getIs_bt();
                            appInfo.features = gameBean.getData().get(i).getFeatures();
                            appInfo.game_type = gameBean.getData().get(i).getGame_type();
                            appInfo.is_new = gameBean.getData().get(i).getIs_new();
                            appInfo.discount = gameBean.getData().get(i).getDiscount();
                            listGameInfo.add(appInfo);
                        }
                        // An empty page is taken as the end of the list; nothing is appended and a
                        // "reached the bottom" toast is shown.
                        if (listGameInfo.size() == 0) {
                            ToastUtil.showToast("已经到底了~");
                        } else {
                            listGameInfos.addAll(listGameInfo);
                            listDetailsAdapter.addList(listGameInfo);
                        }
                    } else {
                        ToastUtils.showShortToast(gameBean.getMsg());
                    }
                    } catch (Exception e) {
                        LogUtils.d("排行榜数据异常：",
                                e.toString());
                    }
                    break;
                case 2:
                    // Undoes the increment from onLoadMord so the failed page is requested again
                    // next time.
                    limit = limit - 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * SpringView callbacks, routed to the same refresh and load-more methods as the
     * SmartRefreshLayout listeners.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }

        @Override
        public void onLoadmore() {
            onLoadMord();
        }
    };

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
