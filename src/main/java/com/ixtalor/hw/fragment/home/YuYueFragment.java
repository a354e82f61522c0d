/*
 * Shows a paged list of games of type 7 fetched from the game-list endpoint, where pull-to-refresh
 * reloads page 1 and pull-up loads the next page. loadData and onLoadMord build the same POST
 * parameters and hand them to HttpCom together with one of two Handlers. handler replaces the
 * shared listGameInfos with a refresh reply, while vhandler appends to it, and each passes the
 * whole list to yuyueAdapter. Both paths share the page counter limit, so a refresh puts it back
 * to 1 before any later page is requested.
 */
package com.ixtalor.hw.fragment.home;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.home.YuyueAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
*预约
* */
public class YuYueFragment extends BaseLazyLoadFragment {
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.errorText)
    TextView errorText;
    private YuyueAdapter yuyueAdapter;
    private static String TAG = "YuYueFragment";
    /**
     * Holds the last page asked for: loadData sets it to 1, onLoadMord raises it before sending,
     * and vhandler lowers it again when a load-more reply fails.
     */
    private int limit = 1;//页码
    /**
     * Backing list shared by both handlers and always passed whole to the adapter, so appended
     * pages stay behind the earlier ones.
     */
    private List<AppInfo> listGameInfos = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.fragment_yu_yue;
    }

    /**
     * Receives the page-1 reply on the looper of the thread that creates the fragment, so view
     * changes here run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh header first, so the spinner ends whatever the reply holds.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                // what 1 carries the response body in obj and is mapped from GameBean entries into
                // AppInfo rows.
                case 1:
                    try {
                        LogUtils.loger(TAG, "新游预约返回数据：" + msg.obj.toString());
                        Gson gson = new Gson();
                        GameBean jsbean = gson.fromJson(msg.obj.toString(), GameBean.class);
                        ArrayList<AppInfo> datas = new ArrayList<>();
                        if (jsbean.getCode() == 1) {
                            for (int i = 0; i < jsbean.getData().size(); i++) {
                                AppInfo basebean = new AppInfo();
                                basebean.id = Integer.valueOf(jsbean.getData().get(i).getId());
                                basebean.name = jsbean.getData().get(i).getGame_name();
                                basebean.DownNum = Integer.valueOf(jsbean.getData().get(i).getDow_num());
                                basebean.iconurl = jsbean.getData().get(i).getIcon();
                                basebean.is_bt = jsbean.getData().get(i).getIs_bt();
                                basebean.features = jsbean.getData().get(i).getFeatures();
                                basebean.game_type = jsbean.getData().get(i).getGame_type();
                                basebean.is_new = jsbean.getData().get(i).getIs_new();
                                basebean.discount = jsbean.getData().get(i).getDiscount();
                                basebean.is_reservation = jsbean.getData().get(i).getIs_reservation();
                                datas.add(basebean);
                            }
                            // A successful but empty page swaps the list for the error layout with
                            // a no-data text instead of showing a blank list.
                            if (datas.size() == 0) {
                                smartRefreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            } else {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // Clears before adding because a refresh restarts from page 1;
                                // without this, refreshed rows would be appended after the old
                                // ones.
                                listGameInfos.clear();
                                listGameInfos.addAll(datas);
                                yuyueAdapter.setList(listGameInfos);
                            }
                        } else {
                            // A non-1 code only shows the server message and leaves the list and
                            // layout visibility as they were.
                            ToastUtils.showShortToast(jsbean.getMsg());
                        }
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("YuyueActivity排行榜数据异常：", e.toString());
                    }
                    break;
                // what 2 is treated as a network failure and only shows a toast, keeping the
                // current rows.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Receives load-more replies and appends to listGameInfos rather than replacing it.
     */
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the footer animation before handling the reply, including on the early return
            // below.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    GameBean jsbean = gson.fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> datas = new ArrayList<>();
                    if (jsbean.getCode() == 1) {
                        for (int i = 0; i < jsbean.getData().size(); i++) {
                            AppInfo basebean = new AppInfo();
                            basebean.id = Integer.valueOf(jsbean.getData().get(i).getId());
                            basebean.name = jsbean.getData().get(i).getGame_name();
                            basebean.DownNum = Integer.valueOf(jsbean.getData().get(i).getDow_num());
                            basebean.iconurl = jsbean.getData().get(i).getIcon();
                            basebean.is_bt = jsbean.getData().get(i).getIs_bt();
                            basebean.features = jsbean.getData().get(i).getFeatures();

                            basebean.game_type = jsbean.getData().get(i).getGame_type();
                            basebean.is_new = jsbean.getData().get(i).getIs_new();
                            basebean.discount = jsbean.getData().get(i).getDiscount();
                            basebean.is_reservation = jsbean.getData().get(i).getIs_reservation();

                            datas.add(basebean);
                        }
                        // An empty page means there is nothing further, so a toast is shown and
                        // the list is left unchanged.
                        if (datas.size() == 0) {
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }

                        // Appends and then hands over the full list. For example, with 10 rows
                        // loaded and a page of 10 more, the adapter receives 20.
                        listGameInfos.addAll(datas);
                        yuyueAdapter.setList(listGameInfos);
                    } else {
                        // A non-1 code undoes the increment from onLoadMord, so the next pull-up
                        // asks for the same page again; after page 1, a failed page 2 sets limit
                        // back to 1.
                        limit = limit - 1;
                    }
                    break;
                case 2:
                    limit = limit - 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @Override
    public void initView(View view) {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getActivity()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        yuyueAdapter = new YuyueAdapter(getActivity());
        recyclerView.setAdapter(yuyueAdapter);
        // Starts the first page-1 request as soon as the views and adapter exist; handler needs
        // yuyueAdapter to be set before any reply arrives.
        initData();
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1 through loadData.
                loadData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    /**
     * Reloads page 1 on each resume, so the list and its reservation flags are fetched again when
     * the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();

    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * Resets limit to 1 and always sends p = 1, so the next load-more asks for page 2.
     */
    private void loadData() {
        limit = 1;
        UserInfo userinfo = Utils.getLoginUser();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("type", "7");
        parameters.put("p", "1");
        // Logged-in users call the user endpoint with token and user_uuid; otherwise the game
        // endpoint is called without credentials, and both use the same type and page.
        if (userinfo != null) {
            parameters.put("token", userinfo.token);
            parameters.put("user_uuid", userinfo.uid);
            HttpCom.POST(handler, "https://api.example/app.php/v3.user/getGameLists", parameters, false);
        } else {
            HttpCom.POST(handler, "https://api.example/app.php/v3.game/getGameLists", parameters, false);
        }
    }

    /**
     * Raises limit before building the request, so p is the next page; the page-1 reply goes to
     * handler and this reply goes to vhandler.
     */
    private void onLoadMord() {
        UserInfo userinfo = Utils.getLoginUser();
        HashMap<String, String> parameters = new HashMap<>();
        limit = limit + 1;
        parameters.put("type", "7");
        parameters.put("p", "" + limit);
        if (userinfo != null) {
            parameters.put("token", userinfo.token);
            parameters.put("user_uuid", userinfo.uid);
            HttpCom.POST(vhandler, "https://api.example/app.php/v3.user/getGameLists", parameters, false);
        } else {
            HttpCom.POST(vhandler, "https://api.example/app.php/v3.game/getGameLists", parameters, false);
        }
    }
}
