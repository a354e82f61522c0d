/*
 * Shows a paged list of games of type 7 fetched from the server, with pull-to-refresh for the
 * first page and load-more for later pages. initdata requests page 1 through handler, which
 * replaces the shared listGameInfos; onLoadMord requests the next page through vhandler, which
 * appends to it. The page counter limit is shared by both paths: initdata resets it, onLoadMord
 * advances it before sending, and vhandler steps it back when a page fails. Logged-in users are
 * sent to a user endpoint with their token and id, and everyone else to a game endpoint.
 */
package com.ixtalor.hw.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.ixtalor.hw.adapter.home.YuyueAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YuYueActivity extends BaseActivity {

    private final String TAG = "YuyueActivity";
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Receives page-1 responses: what 1 carries the response body in obj, and what 2 marks a
     * network failure.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Stops the pull-down spinner before branching, so it ends on success, failure and
            // parse errors alike.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d(TAG + "排行榜返回数据：", msg.obj.toString());
                        GameBean bean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        List<AppInfo> listGameInfos = new ArrayList<>();
                        if (bean.getCode() == 1) {
                            for (int i = 0; i < bean.getData().size(); i++) {
                                AppInfo mgameinfo = new AppInfo();
                                // Integer.valueOf throws on a missing or non-numeric id or
                                // download count; the catch below turns that into a toast for the
                                // whole page.
                                mgameinfo.id = Integer.valueOf(bean.getData().get(i).getId());
                                mgameinfo.name = (bean.getData().get(i).getGame_name());
                                mgameinfo.DownNum = Integer.valueOf(bean.getData().get(i).getDow_num());
                                mgameinfo.iconurl = (bean.getData().get(i).getIcon());
                                mgameinfo.is_bt = (bean.getData().get(i).getIs_bt());
                                mgameinfo.features = (bean.getData().get(i).getFeatures());
                                mgameinfo.game_type = (bean.getData().get(i).getGame_type());
                                mgameinfo.is_new = bean.getData().get(i).getIs_new();
                                mgameinfo.discount = bean.getData().get(i).getDiscount();
                                mgameinfo.is_reservation = bean.getData().get(i).getIs_reservation();
                                listGameInfos.add(mgameinfo);
                            }
                            // An empty first page hides the list and shows the error layout with
                            // an empty-state text instead.
                            if (listGameInfos.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                                return;
                            }
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            // Clearing and refilling the same field list, rather than assigning a
                            // new one, keeps the list the adapter was given and drops the entries
                            // of any earlier pages.
                            YuYueActivity.this.listGameInfos.clear();
                            YuYueActivity.this.listGameInfos.addAll(listGameInfos);
                            yuyueAdapter.setList(YuYueActivity.this.listGameInfos);
                        } else {
                            // A code other than 1 shows the server's own message and leaves the
                            // current list unchanged.
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    } catch (Exception e) {
                        LogUtils.d(TAG + "排行榜数据异常：", e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }

    };
    /**
     * The back button only closes this screen.
     */
    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    private YuyueAdapter yuyueAdapter;
    /**
     * Number of the last page requested; it starts at 1 because page 1 is loaded first.
     */
    private int limit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("预约中心");

        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        yuyueAdapter = new YuyueAdapter(YuYueActivity.this);
        recyclerView.setAdapter(yuyueAdapter);
        // Pulling down reloads from page 1, which also resets paging.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initdata();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
        // Loads page 1 for the first display.
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground. On first launch this runs
        // right after the load in onCreate, so page 1 is requested twice.
        initdata();
    }

    private void initdata() {
        UserInfo uInfo = Utils.getLoginUser();
        HashMap<String, String> params = new HashMap<>();
        // reloading the first page restarts paging
        limit = 1;
        params.put("type", "7");
        params.put("p", "1");
        // The endpoint is chosen by login state. Only the user endpoint is sent the token and user
        // id.
        if (uInfo != null) {
            params.put("token", uInfo.token);
            params.put("user_uuid", uInfo.uid);
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getGameLists", params, false);
        } else {
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", params, false);
        }
    }

    /**
     * Requests the page after limit and routes the reply to vhandler, so results are appended
     * rather than replacing the list.
     */
    private void onLoadMord() {
        UserInfo uInfo = Utils.getLoginUser();
        HashMap<String, String> params = new HashMap<>();
        // The counter moves before the request is sent. For example, limit 1 becomes 2 and p=2 is
        // sent; vhandler steps it back to 1 if that page fails.
        limit++;
        params.put("type", "7");
        params.put("p", "" + limit);
        if (uInfo != null) {
            params.put("token", uInfo.token);
            params.put("user_uuid", uInfo.uid);
            HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/getGameLists", params, false);
        } else {
            HttpCom.POST(vhandler, "https://app.example/app.php/v3.game/getGameLists", params, false);
        }
    }

    /**
     * Backing list shared with the adapter. handler replaces its contents and vhandler appends to
     * it.
     */
    private List<AppInfo> listGameInfos = new ArrayList<>();
    /**
     * Receives load-more responses, with the same message codes as handler.
     */
    Handler vhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more footer animation before anything else, whatever the outcome.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                    GameBean bean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    List<AppInfo> listGameInfos = new ArrayList<>();
                    if (bean.getCode() == 1) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            AppInfo mgameinfo = new AppInfo();
                            mgameinfo.id = Integer.valueOf(bean.getData().get(i).getId());
                            mgameinfo.name = (bean.getData().get(i).getGame_name());
                            mgameinfo.DownNum = Integer.valueOf(bean.getData().get(i).getDow_num());
                            mgameinfo.iconurl = (bean.getData().get(i).getIcon());
                            mgameinfo.is_bt = (bean.getData().get(i).getIs_bt());
                            mgameinfo.features = (bean.getData().get(i).getFeatures());
                            mgameinfo.game_type = (bean.getData().get(i).getGame_type());
                            mgameinfo.is_new = bean.getData().get(i).getIs_new();
                            mgameinfo.discount = bean.getData().get(i).getDiscount();
                            mgameinfo.is_reservation = bean.getData().get(i).getIs_reservation();
                            listGameInfos.add(mgameinfo);
                        }
                        // An empty page is treated as the end of the list. limit is not stepped
                        // back, so with limit at 3 the next load-more asks for page 4.
                        if (listGameInfos.size() == 0) {
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }
                        // New items go after the existing ones, and the whole list is passed to
                        // the adapter again.
                        YuYueActivity.this.listGameInfos.addAll(listGameInfos);
                        yuyueAdapter.setList(YuYueActivity.this.listGameInfos);
                    }
                    } catch (Exception e) {
                        // A page that fails to parse is not counted, so the next load-more asks
                        // for the same page again.
                        limit--;
                        LogUtils.d(TAG + "加载更多数据异常：", e.toString());
                    }
                    break;
                case 2:
                    // Rolls back the page that onLoadMord advanced. For example, limit 2 drops to
                    // 1, so the retry sends p=2 again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }

    };
}
