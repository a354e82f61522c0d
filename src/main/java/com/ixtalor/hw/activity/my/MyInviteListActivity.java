/*
 * Shows the logged-in user's invitees as a paged list loaded over HTTP, with pull-to-refresh and
 * load-more. A refresh clears the accumulated rows, resets the page counter to 1 and posts to
 * handler; a load-more bumps the counter and posts to mhandler. Both handlers parse the same
 * "data" array into InviteListBean rows, append them to inviteListBeans and pass that list to the
 * adapter. The page counter limit is state shared by the two paths: the refresh path resets it,
 * and mhandler rolls it back when a load-more fails. An empty first page or a failed refresh swaps
 * the list for the empty layout.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInviteListActivity extends BaseActivity{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.invite_list_head)
    LinearLayout invite_list_head;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_invite_layout)
    LinearLayout no_invite_layout;
    @BindView(R.id.back)
    RelativeLayout back;

    private InviteListAdapter adapter;
    private List<InviteListBean> inviteListBeanlist;
    /**
     * Accumulates the rows of every page loaded since the last refresh; each handler passes this
     * whole list, not just the new page, to the adapter.
     */
    private List<InviteListBean> inviteListBeans = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * Despite its name, this is the current page number sent as "p"; 1 is the first page.
     */
    private int limit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite_list);
        ButterKnife.bind(this);

        // Set after ButterKnife.bind because the field is null until binding runs.
        title.setText("受邀列表");
        inflater = getLayoutInflater();
        initView();

        // The first load uses the same path as pull-to-refresh.
        initdata();
    }


    private void initView(){
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new InviteListAdapter(this );
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh restarts from page 1 and replaces all loaded rows.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initdata();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });

    }

    private void initdata(){
        // The old rows and page number are reset as soon as the request is sent, not when the
        // response arrives.
        inviteListBeans.clear();
        limit = 1;
        UserInfo loginUser = Utils.getLoginUser();
        // With no logged-in user, no request is sent, so neither handler runs.
        if (loginUser != null) {
            Map<String, String> params = new HashMap<>();
            params.put("user_uuid", loginUser.uid);
            params.put("token", loginUser.token);
            params.put("p",""+limit);
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getInviteInfoList", params, false);
        }
    }

    /**
     * Increments the page before the request; mhandler undoes the increment on a parse or network
     * failure. Example: with pages 1 to 3 loaded, limit becomes 4; a failure sets it back to 3, so
     * the next pull requests page 4 again.
     */
    void onLoadMord(){
        limit++;
        UserInfo loginUser = Utils.getLoginUser();
        Map<String, String> params = new HashMap<>();
        params.put("user_uuid", loginUser.uid);
        params.put("token", loginUser.token);
        params.put("p",""+limit);
        HttpCom.POST(mhandler, "https://app.example/app.php/v3.user/getInviteInfoList", params, false);
    }

    /**
     * Handles only page-1 responses; the handlers treat what 1 as a response body in obj and 2 as
     * a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before the switch, so the refresh header stops on every outcome, including an
            // unrecognized what.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("handleMessage","当前数据为："+msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        inviteListBeanlist = new ArrayList<>();
                        // getJSONArray throws if "data" is missing or is not an array. The catch
                        // below then logs the error and shows the empty layout.
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i=0;i<array.length();i++){
                            InviteListBean inviteListBean = new InviteListBean();
                            // optString yields an empty string for a missing key; a non-object
                            // element makes optJSONObject return null, and the resulting exception
                            // lands in the catch below.
                            inviteListBean.account = array.optJSONObject(i).optString("account");
                            inviteListBean.user_level=array.optJSONObject(i).optString("user_level");
                            inviteListBean.money=array.optJSONObject(i).optString("money");
                            inviteListBeanlist.add(inviteListBean);

                        }
                        // The list is always freshly created above, so only the size test matters:
                        // a first page with no rows shows the empty layout.
                        if (inviteListBeanlist == null || inviteListBeanlist.size() <= 0) {
                            smartRefreshLayout.setVisibility(View.GONE);
                            invite_list_head.setVisibility(View.GONE);
                            no_invite_layout.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            invite_list_head.setVisibility(View.VISIBLE);
                            no_invite_layout.setVisibility(View.GONE);
                        }

                        // Appended to the list cleared in initdata, so this equals the first page
                        // only.
                        inviteListBeans.addAll(inviteListBeanlist);
                        adapter.setList(inviteListBeans);
                    } catch (Exception e) {
                        e.printStackTrace();
                        smartRefreshLayout.setVisibility(View.GONE);
                        invite_list_head.setVisibility(View.GONE);
                        no_invite_layout.setVisibility(View.VISIBLE);
                    }
                    break;
                // A failed refresh hides the list instead of keeping the rows shown before,
                // because initdata already cleared them.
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
     * Handles responses to load-more requests for pages after the first, with the same meaning of
     * what as handler.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before the switch so the load-more footer stops on every outcome.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("handleMessage","当前数据为："+msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        inviteListBeanlist = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i=0;i<array.length();i++){
                            InviteListBean inviteListBean = new InviteListBean();
                            inviteListBean.account = array.optJSONObject(i).optString("account");
                            inviteListBean.user_level=array.optJSONObject(i).optString("user_level");
                            inviteListBean.money=array.optJSONObject(i).optString("money");
                            inviteListBeanlist.add(inviteListBean);

                        }
                        // An empty page leaves limit incremented. Example: if page 4 is empty,
                        // limit stays 4 and the next load-more asks for page 5.
                        if (inviteListBeanlist == null || inviteListBeanlist.size() <= 0) {
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }

                        // New rows go after those already loaded; the rows already shown stay
                        // unchanged.
                        inviteListBeans.addAll(inviteListBeanlist);
                        adapter.setList(inviteListBeans);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rolls back the increment from onLoadMord so the same page is asked for
                        // again.
                        limit--;
                    }
                    break;
                case 2:
                    // Same rollback as above, for a failed request.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Only the back id is handled, and it closes the screen; any other id is ignored.
     */
    public void onClick(View view ){

        switch (view.getId()){
            case R.id.back:
                finish();
                break;
                default:
                    break;
        }
    }
}
