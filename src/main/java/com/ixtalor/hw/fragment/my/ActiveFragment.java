/*
 * Lists the logged-in user's activity notices with pull-to-refresh and paged load-more. initdata
 * deletes stored type-1 notices, resets the page counter limit to 1 and requests page 1 into
 * handler, which replaces the adapter contents. onLoadMord advances limit and requests the next
 * page into handler2, which appends to the adapter and rolls limit back on failure. Each parsed
 * non-empty page is saved with db.saveOrUpdate before it is shown, and
 * downloadManager.getActiveNum is called afterwards. The fragment registers as an
 * ActivenumObserver only between onResume and onPause.
 */
package com.ixtalor.hw.fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ixtalor.hw.adapter.my.ActiveMessageAdapter;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import manager.ActivenumObserver;
import manager.DownloadManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ActiveFragment extends Fragment implements ActivenumObserver {
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private  String TAG = "ActiveFragment";
    private ActiveMessageAdapter adapter;
    private LayoutInflater inflater;
    /**
     * 1-based page number sent as "p"; it is shared by initdata, onLoadMord and both handlers.
     */
    private int limit = 1;
    DbManager db = DbUtils.getDB();
    DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Every parsed page from both handlers is appended here; initdata does not clear it.
     */
    ArrayList<NoticeActiveBean> atMeBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.natvive_fragment_layout, null);
        ButterKnife.bind(this, v);
        initView();
        // onResume also calls initdata, so a freshly created fragment sends the page-1 request
        // twice.
        initdata();
        return v;
    }

    private void initView() {

        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        adapter = new ActiveMessageAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh restarts from page 1 through the same path as the first load.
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

    }

    private void initdata() {
        try {
            // Removes locally stored notices of type 1 before reloading. A failing delete is only
            // printed, and the request still goes out.
            db.delete(NoticeActiveBean.class, WhereBuilder.b("type", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Reset before the request so that the next load-more asks for page 2.
        limit = 1;
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        if (loginUser != null) {
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", limit + "");
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getActive", map, false);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            // No request is sent in this branch, so no handler message will arrive; finishRefresh
            // is called here to stop a pull-to-refresh spinner.
            smartRefreshLayout.finishRefresh();
            errorText.setText("请登录查看");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume. The observer is added here and removed in onPause, so change
        // callbacks arrive only while the fragment is resumed.
        initdata();
        downloadManager.addActivenumObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        downloadManager.deleteActivenumObserver(this);
    }

    @Override
    public void onActivenumChanged(int num) {

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs before the switch, so the refresh header stops for success, failure and parse
            // errors alike.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        Log.i(TAG, "活动通知数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> atMelist = new ArrayList<>();
                        // getJSONArray throws when data is missing or not an array. The catch then
                        // only prints the error, leaving the views unchanged and skipping
                        // getActiveNum.
                        JSONArray data = jsonObject.getJSONArray("data");
                        if (data.length() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for (int i = 0; i < data.length(); i++) {
                                NoticeActiveBean noticeBean = new NoticeActiveBean();
                                // Each item must be a JSON object, or getJSONObject throws.
                                // Missing int fields default to 0 through optInt, and is_read is
                                // stored in status.
                                noticeBean.id = data.optJSONObject(i).optInt("id");
                                noticeBean.content = data.getJSONObject(i).optString("content");
                                noticeBean.introduction = data.getJSONObject(i).optString("introduction");
                                noticeBean.title = data.getJSONObject(i).optString("title");
                                noticeBean.type = data.getJSONObject(i).optInt("type");
                                noticeBean.time = data.getJSONObject(i).optInt("time");
                                noticeBean.status = data.getJSONObject(i).optInt("is_read");
                                atMelist.add(noticeBean);
                            }
                            // Saved before display; a DbException jumps to the catch, so the
                            // adapter is not updated for that page.
                            db.saveOrUpdate(atMelist);
                            atMeBeans.addAll(atMelist);
                            // setList shows only this page, replacing earlier contents, whereas
                            // handler2 appends with addList.
                            adapter.setList(atMelist);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        // Reached for both non-empty and empty pages, but not after an exception.
                        downloadManager.getActiveNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more footer for every message, whatever its outcome.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        Log.i(TAG, "活动上拉加载更多数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> atMelist = new ArrayList<>();
                        JSONArray data = jsonObject.getJSONArray("data");
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                NoticeActiveBean noticeBean = new NoticeActiveBean();
                                noticeBean.id = data.optJSONObject(i).optInt("id");
                                noticeBean.content = data.getJSONObject(i).optString("content");
                                noticeBean.introduction = data.getJSONObject(i).optString("introduction");
                                noticeBean.title = data.getJSONObject(i).optString("title");
                                noticeBean.type = data.getJSONObject(i).optInt("type");
                                noticeBean.time = data.getJSONObject(i).optInt("time");
                                noticeBean.status = data.getJSONObject(i).optInt("is_read");
                                atMelist.add(noticeBean);
                            }
                            db.saveOrUpdate(atMelist);
                            atMeBeans.addAll(atMelist);
                            // Appends to what the adapter already shows instead of replacing it.
                            adapter.addList(atMelist);
                            downloadManager.getActiveNum();
                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Rolls the page back so that the next load-more requests the same page
                        // again; for example, 2 becomes 3 in onLoadMord, a failure here returns it
                        // to 2, and the next pull asks for 3 again.
                        limit = limit - 1;
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    // Same rollback as for a parse failure, for a what=2 network result.
                    limit = limit - 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Increments limit before building the request so that "p" carries the new page; because
     * initdata requested page 1, the first load-more asks for page 2.
     */
    void onLoadMord() {
        limit = limit + 1;
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        if (loginUser != null) {
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", limit + "");
            HttpCom.POST(handler2, "https://app.example/app.php/v3.user/getActive", map, false);
        }
    }

    /**
     * Compares ids pairwise, removing matching entries from netdata, then appends what remains of
     * netdata onto dbdata. Both lists are modified in place, and dbdata itself is returned.
     */
    public List<NoticeActiveBean> quchong(List<NoticeActiveBean> dbdata, List<NoticeActiveBean> netdata) {
        for (int i = 0; i < dbdata.size(); i++) {
            for (int j = 0; j < netdata.size(); j++) {
                // Ids are compared as primitive ints with ==.
                if (dbdata.get(i).id == netdata.get(j).id) {
                    netdata.remove(j);
                }
            }
        }
        if (netdata.size() > 0) {
            dbdata.addAll(netdata);
        }
        return dbdata;
    }

}
