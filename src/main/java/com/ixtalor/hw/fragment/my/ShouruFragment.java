/*
 * Lists records from the getInMoney endpoint, page by page, with pull-to-refresh and load-more.
 * onCreateView binds the views, installs one ShouruAdapter and immediately requests page 1 through
 * initdata. A refresh clears `shouruBeans`, resets `limit` to 1 and posts to `handler`; a
 * load-more raises `limit` and posts to `handler2`. Both handlers parse the "data" array and
 * append it to `shouruBeans`, which is then passed to adapter.setList. No request is sent without
 * a logged-in user.
 */
package com.ixtalor.hw.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixtalor.hw.adapter.my.ShouruAdapter;
import com.ixtalor.hw.bean.ShouruZhichuBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShouruFragment extends Fragment {

    private LayoutInflater inflater;
    private ShouruAdapter adapter;
    /**
     * Holds only the page most recently parsed; each handler replaces it before appending it to
     * `shouruBeans`.
     */
    private List<ShouruZhichuBean> shourulist;
    private int limit = 1;
    /**
     * Accumulates every page loaded since the last refresh and is the list handed to the adapter.
     */
    ArrayList<ShouruZhichuBean> shouruBeans = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_text)
    TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.shouru_fragment_layout, null);
        // Binding has to come before initView, which uses the annotated view fields.
        ButterKnife.bind(this, view);
        initView();
        // The request's reply reaches a handler later, by which time the views bound above already
        // exist.
        initdata();
        return view;
    }

    private void initView() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // The single adapter is kept for the fragment's lifetime, and new data reaches it only
        // through setList.
        adapter = new ShouruAdapter(getContext());
        recyclerView.setAdapter(adapter);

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

    private void initdata() {
        // The list is emptied at once, before the response arrives, so page 1 is not appended
        // after old pages.
        shouruBeans.clear();
        limit = 1;
        String url = "https://app.example/app.php/v3.user/getInMoney";
        UserInfo user = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        // Without a logged-in user nothing is posted, so neither handler runs for this refresh.
        if (user != null) {
            map.put("user_uuid", user.uid);
            map.put("token", user.token);
            map.put("p", limit + "");
            HttpCom.POST(handler, url, map, false);
        }
    }

    /**
     * Handles refresh responses: `what` 1 parses msg.obj and `what` 2 shows a network toast.
     * finishRefresh runs for every value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("handleMessage", "当前数据为：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        shourulist = new ArrayList<>();
                        // No "code" field is checked here. getJSONArray throws when "data" is
                        // missing or is not an array, and the catch then shows the "no records"
                        // text.
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            ShouruZhichuBean bean = new ShouruZhichuBean();
                            bean.message = array.optJSONObject(i).optString("message");
                            bean.money = array.optJSONObject(i).optString("money");
                            bean.time = array.optJSONObject(i).optInt("time");
                            shourulist.add(bean);
                        }
                        if (shourulist != null && shourulist.size() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            // Because initdata cleared `shouruBeans`, a refresh ends with page 1
                            // only. For example, after pages 1–3, a refresh leaves just the new
                            // page 1.
                            shouruBeans.addAll(shourulist);
                            adapter.setList(shouruBeans);
                        } else {
                            // An empty first page hides the whole refresh layout and shows the
                            // error layout instead.
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无记录");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无记录");
                    }

                    break;
                case 2:
                    // A network failure on refresh shows a toast and leaves the list and its
                    // visibility as they were.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    /**
     * Handles load-more responses. It parses the same "data" array as `handler` but appends
     * without changing visibility, and it rolls `limit` back on failure.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.d("handleMessage", "当前数据为：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        shourulist = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            ShouruZhichuBean bean = new ShouruZhichuBean();
                            bean.message = array.optJSONObject(i).optString("message");
                            bean.money = array.optJSONObject(i).optString("money");
                            bean.time = array.optJSONObject(i).optInt("time");
                            shourulist.add(bean);
                        }
                        if (shourulist != null && shourulist.size() > 0) {
                            shouruBeans.addAll(shourulist);
                            adapter.setList(shouruBeans);
                        } else {
                            // An empty page only shows the end-of-list toast; `limit` stays
                            // advanced.
                            ToastUtil.showToast("已经到底了~");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse failure undoes the page advance, so if page 3 fails `limit`
                        // returns to 2 and the next load-more asks for page 3 again.
                        limit -= 1;
                    }

                    break;
                case 2:
                    limit -= 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Raises the page before checking for a user; when there is no user, nothing is posted and
     * `limit` stays raised.
     */
    void onLoadMord() {
        limit += 1;
        String url = "https://app.example/app.php/v3.user/getInMoney";
        UserInfo user = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        if (user != null) {
            map.put("user_uuid", user.uid);
            map.put("token", user.token);
            map.put("p", limit + "");
            HttpCom.POST(handler2, url, map, false);
        }
    }
}
