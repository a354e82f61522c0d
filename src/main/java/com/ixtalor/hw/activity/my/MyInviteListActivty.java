/*
 * Shows the logged-in user's invitees as a paged list with pull-to-refresh and load-more. initdata
 * empties the accumulated list, resets the page counter to 1 and posts page 1 with handler as the
 * callback. onLoadMord increments the counter and posts the next page with mhandler. Both handlers
 * parse the JSON "data" array into InviteListBean rows, append them to the shared inviteListBeans
 * and give that list to the adapter, so the screen shows every page fetched since the last reset,
 * in the order replies arrive. Only the first-page path switches between the list and the
 * empty-state layout.
 */
package com.ixtalor.hw.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.InviteListAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.InviteListBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both Handler fields are created during construction on the main thread, so their handleMessage
 * runs there and may touch views directly.
 */
public class MyInviteListActivty extends BaseActivity {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.no_invite_layout)
    LinearLayout no_invite_layout;
    @BindView(R.id.invite_list_head)
    LinearLayout invite_list_head;

    private InviteListAdapter adapter;
    /**
     * Scratch list, rebuilt from scratch for each reply before its rows are copied into
     * inviteListBeans.
     */
    private List<InviteListBean> inviteListBeanlist;
    /**
     * Every row fetched since the last refresh, and the same instance handed to the adapter each
     * time.
     */
    private List<InviteListBean> inviteListBeans = new ArrayList<>();
    /**
     * Page number sent as "p": 1 after a refresh, raised by each load-more and lowered again when
     * that load fails.
     */
    private int limit = 1;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_list);
        // Binding must follow setContentView and come before initView, which uses the bound views.
        ButterKnife.bind(this);
        title.setText("受邀列表");
        inflater = getLayoutInflater();
        initView();
        // Runs after initView because the reply handler uses the adapter and the refresh layout
        // that initView sets up.
        initdata();
    }

    private void initView() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new InviteListAdapter(this);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1 and discards the pages already loaded.
                initdata();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    private void initdata() {
        // The list is emptied here, when the request is sent, so the page-1 reply appended in
        // handler becomes the whole list.
        inviteListBeans.clear();
        limit = 1;
        UserInfo loginUser = Utils.getLoginUser();
        // Without a logged-in user no request is sent; user_uuid and token identify the caller.
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", limit + "");//页码
            // Passing handler routes this reply to the first-page handling below, not to mhandler.
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getInviteInfoList", map, false);
        }
    }

    /**
     * 刷新处理
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh header for every message, whether it reports success or failure.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("handleMessage", "当前数据为：" + msg.obj.toString());
                        // msg.obj is parsed as JSON; a body without a "data" array throws, which
                        // the catch below turns into the empty-state view.
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        inviteListBeanlist = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            InviteListBean bean = new InviteListBean();
                            // optString gives an empty string for a missing key; a non-object
                            // entry makes optJSONObject return null and ends in the catch.
                            bean.account = data.optJSONObject(i).optString("account");
                            bean.user_level = data.optJSONObject(i).optString("user_level");
                            bean.money = data.optJSONObject(i).optString("money");
                            inviteListBeanlist.add(bean);
                        }
                        // A reply with an empty "data" array hides the list and its header and
                        // shows the empty-state layout instead.
                        if (inviteListBeanlist != null && inviteListBeanlist.size() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            invite_list_head.setVisibility(View.VISIBLE);
                            no_invite_layout.setVisibility(View.GONE);
                            inviteListBeans.addAll(inviteListBeanlist);
                            adapter.setList(inviteListBeans);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            invite_list_head.setVisibility(View.GONE);
                            no_invite_layout.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        smartRefreshLayout.setVisibility(View.GONE);
                        invite_list_head.setVisibility(View.GONE);
                        no_invite_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                // what 2 is handled as a network failure: it shows a toast and the empty state.
                case 2:
                    ToastUtil.showToast("网络异常");
                    smartRefreshLayout.setVisibility(View.GONE);
                    invite_list_head.setVisibility(View.GONE);
                    no_invite_layout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 加载更多
     */
    void onLoadMord() {
        // The counter is raised before sending; e.g. after page 1 it becomes 2, and a failed reply
        // sets it back to 1 so the next load-more asks for page 2 again.
        limit++;
        Map<String, String> map = new HashMap<>();
        UserInfo loginUser = Utils.getLoginUser();
        // Unlike initdata, the request is still sent when no user is logged in, just without
        // credentials.
        if (loginUser != null) {
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
        }
        map.put("p", limit+"");
        HttpCom.POST(mhandler, "https://app.example/app.php/v3.user/getInviteInfoList", map, false);
    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more footer for every message.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("handleMessage", "当前数据为：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        inviteListBeanlist = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0; i < data.length(); i++) {
                            InviteListBean bean = new InviteListBean();
                            bean.account = data.optJSONObject(i).optString("account");
                            bean.user_level = data.optJSONObject(i).optString("user_level");
                            bean.money = data.optJSONObject(i).optString("money");
                            inviteListBeanlist.add(bean);
                        }
                        if (inviteListBeanlist != null && inviteListBeanlist.size() > 0) {
                            // Appends after the rows already shown, so the list grows page by
                            // page.
                            inviteListBeans.addAll(inviteListBeanlist);
                            adapter.setList(inviteListBeans);

                        } else {
                            // An empty page shows the end-of-list toast and leaves limit at its
                            // raised value.
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (Exception e) {
                        // A parse failure rolls the page counter back so the same page is asked
                        // for again.
                        limit--;
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    limit--;
                    // The empty state is shown only if nothing has been loaded at all; otherwise
                    // the rows already shown stay visible.
                    if (inviteListBeans.isEmpty()) {
                        smartRefreshLayout.setVisibility(View.GONE);
                        invite_list_head.setVisibility(View.GONE);
                        no_invite_layout.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * The back button closes the activity.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
