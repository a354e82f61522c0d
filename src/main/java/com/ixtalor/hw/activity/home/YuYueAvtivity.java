/*
 * Shows a paged list of games requested with type "7", where pull-to-refresh reloads page 1 and
 * pull-up loads the next page. onCreate binds the views, sets up the list and adapter, wires both
 * listeners and makes the first load. Each request goes through HttpCom.POST with one of two
 * Handlers: handler replaces listGameInfos with page 1, and vhandler appends later pages. Both
 * paths share listGameInfos and the page counter limit. Logged-in users are sent to the user
 * endpoint with token and user_uuid, and everyone else to the game endpoint. Both handlers read
 * msg.what 1 as a response body in msg.obj and 2 as a network failure.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ixtalor.hw.bean.AppInfo;
import com.ixtalor.hw.bean.GameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 *预约
 */

public class YuYueAvtivity extends BaseActivity {

    private final String TAG="YuyueActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;

    /**
     * Gets the shared listGameInfos through setList after each successful load, so the adapter
     * always sees the whole accumulated list.
     */
    private YuyueAdapter yuyueAdapter;
    /**
     * Handles the page-1 response started by initdata.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh header before the switch, so it stops on success, empty data,
            // server error and network failure alike.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG+"排行榜返回数据：", msg.obj.toString());

                        // A parse error, a null data list, or a non-numeric id or dow_num
                        // (Integer.valueOf throws) is caught below, which shows a toast and leaves
                        // the current list as it was.
                        GameBean hotBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                        ArrayList<AppInfo> datas = new ArrayList<>();

                        // Only code 1 counts as success; any other code shows the server's msg and
                        // keeps the old list.
                        if (hotBean.getCode() == 1) {
                            for (int i = 0; i < hotBean.getData().size(); i++) {

                                AppInfo appInfo = new AppInfo();
                                // id and dow_num arrive as strings and are parsed to int, so "12"
                                // becomes 12.
                                appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                                appInfo.name = hotBean.getData().get(i).getGame_name();
                                appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                                appInfo.iconurl = hotBean.getData().get(i).getIcon();
                                appInfo.is_bt = hotBean.getData().get(i).getIs_bt();
                                appInfo.features = hotBean.getData().get(i).getFeatures();
                                appInfo.game_type = hotBean.getData().get(i).getGame_type();
                                appInfo.is_new = hotBean.getData().get(i).getIs_new();
                                appInfo.discount = hotBean.getData().get(i).getDiscount();
                                appInfo.is_reservation = hotBean.getData().get(i).getIs_reservation();

                                datas.add(appInfo);
                            }
                            // An empty first page hides the list and shows the error layout with a
                            // no-data text; a non-empty page restores the list and hides the error
                            // layout.
                            if (datas != null&&datas.size()!=0) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                                // Clearing before addAll makes a refresh replace the rows instead
                                // of appending to them.
                                listGameInfos.clear();
                                listGameInfos.addAll(datas);
                                yuyueAdapter.setList(listGameInfos);
                            } else {
                                smartRefreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无数据");
                            }
                        } else {
                            ToastUtils.showShortToast(hotBean.getMsg());
                        }
                    } catch (Exception e) {
                        Log.e(TAG+"排行榜数据异常：", e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                // A network failure only shows a toast; the rows and the visibility of both
                // layouts stay as they were.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Page number of the last request. initdata resets it to 1, onLoadMord raises it, and vhandler
     * lowers it again when a load-more fails, so the retry asks for the same page. For example,
     * with pages 1 and 2 loaded, limit is 2; the next load-more sends p=3, and if that fails limit
     * goes back to 2.
     */
    private int limit=1;
    /**
     * Every row on screen. A refresh replaces its contents and a load-more appends to it.
     */
    private List<AppInfo> listGameInfos=new ArrayList<>();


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
        yuyueAdapter = new YuyueAdapter(this);
        recyclerView.setAdapter(yuyueAdapter);


        // Pull-down reloads page 1 and pull-up asks for the next page.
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
        // First load when the screen opens.
        initdata();
    }


    // 预约
    private void initdata() {
        // The reset makes the next load-more ask for p=2, because this request always sends p=1.
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "7");
        map.put("p", "1");
        // A logged-in user adds token and user_uuid and uses the user endpoint; otherwise the game
        // endpoint is used without credentials.
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getGameLists", map, false);
        } else {

            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        }
    }

    /**
     * Handles load-more responses started by onLoadMord.
     */
    @SuppressLint("HandlerLeak")
    Handler vhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more footer first, whatever the outcome.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                    GameBean hotBean = new Gson().fromJson(msg.obj.toString(), GameBean.class);
                    ArrayList<AppInfo> datas = new ArrayList<>();
                    if (hotBean.getCode() == 1) {
                        for (int i = 0; i < hotBean.getData().size(); i++) {

                            AppInfo appInfo = new AppInfo();
                            appInfo.id = Integer.valueOf(hotBean.getData().get(i).getId());
                            appInfo.name = hotBean.getData().get(i).getGame_name();
                            appInfo.DownNum = Integer.valueOf(hotBean.getData().get(i).getDow_num());
                            appInfo.iconurl = hotBean.getData().get(i).getIcon();
                            appInfo.is_bt = hotBean.getData().get(i).getIs_bt();
                            appInfo.features = hotBean.getData().get(i).getFeatures();
                            appInfo.game_type = hotBean.getData().get(i).getGame_type();
                            appInfo.is_new = hotBean.getData().get(i).getIs_new();
                            appInfo.discount = hotBean.getData().get(i).getDiscount();
                            appInfo.is_reservation = hotBean.getData().get(i).getIs_reservation();
                            datas.add(appInfo);
                        }
                        // An empty page shows an end-of-list toast; limit is not rolled back on
                        // this path.
                        if (datas != null && datas.size() != 0) {
                            // New rows are appended to the shared list, and the whole list is
                            // passed to the adapter again.
                            listGameInfos.addAll(datas);
                            yuyueAdapter.setList(listGameInfos);
                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }
                    } else {
                        // A non-1 code rolls the page back without a toast, so the next pull
                        // retries it.
                        limit--;
                    }
                    } catch (Exception e) {
                        // A parse failure rolls the page back as well, so the same page is
                        // requested again.
                        limit--;
                        Log.e(TAG+"加载更多数据异常：", e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    // A network failure rolls the page back so the next pull retries it.
                    limit--;
                    ToastUtil.showToast("网络异常");

                    break;
            }
        }
    };

    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        // The counter is raised before the map is built, so the request carries the next page.
        // After initdata, the first load-more sends p=2.
        limit++;
        map.put("type", "7");
        map.put("p", limit+"");
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(vhandler, "https://app.example/app.php/v3.user/getGameLists", map, false);
        } else {

            HttpCom.POST(vhandler, "https://app.example/app.php/v3.game/getGameLists", map, false);
        }

    }
    /**
     * Only the back button is bound here; tapping it closes the screen.
     */
    @OnClick({ R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;

        }
    }
}
