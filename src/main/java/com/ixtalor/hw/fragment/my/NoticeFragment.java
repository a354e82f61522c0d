/*
 * Shows the logged-in user's paged notice list, with pull-down refresh and pull-up loading.
 * initdata runs on resume and on pull-down. It deletes the cached NoticeActiveBean rows whose type
 * is 0, resets the page counter to 1 and posts a request answered through handler. onLoadMord
 * bumps the counter and posts to handler2. Both handlers parse the JSON data array into beans,
 * save them locally, append them to atMeBeans and update the adapter. The refresh handler replaces
 * the adapter's list, while the load-more handler appends to it. The fragment is registered with
 * DownloadManager as a count observer only between onResume and onPause.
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
import com.ixtalor.hw.adapter.my.NoticeMessageAdapter;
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

import manager.DownloadManager;
import manager.NoticenumObserver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class NoticeFragment extends Fragment implements NoticenumObserver{
    private String TAG = "NoticeFragment";
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_text)
    TextView errorText;
    private LayoutInflater inflater;
    private NoticeMessageAdapter adapter;
    /**
     * Page number sent as p. It is reset to 1 on refresh and incremented before each load-more. It
     * is decremented only when a load-more gets a network failure. Example: p=2 fails, the counter
     * returns to 1, and the next pull-up asks for page 2 again.
     */
    private int limit = 1;
    DbManager db = DbUtils.getDB();
    DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Collects every notice bean parsed by either handler across refreshes and loads.
     */
    ArrayList<NoticeActiveBean> atMeBeans = new ArrayList<>();

    @Override
    public void onNoticenumChanged(int num) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflating with a null root ignores the XML root's layout parameters. Unlike a fresh load
        // elsewhere, no data is requested here, so the first fetch comes from onResume.
        View v = inflater.inflate(R.layout.notice_fragment_layout, null);
        // Views must be bound before initView configures them.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        adapter = new NoticeMessageAdapter(getContext());
        recyclerView.setAdapter(adapter);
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
            // Only rows with type 0 are cleared before refetching. Cached rows with any other type
            // survive the refresh, and saveOrUpdate later overwrites any row whose id returns.
            db.delete(NoticeActiveBean.class, WhereBuilder.b("type", "=", 0));
        } catch (DbException e) {
            e.printStackTrace();
        }
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        // Without a logged-in user the error layout is shown instead of the list. finishRefresh is
        // called directly because no handler message will stop the header.
        if (userInfo != null) {

            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);
            map.put("p", limit + "");
            HttpCom.POST(handler, "https://server.example/app.php/v3.user/getMessages", map, false);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
            errorText.setText("请登录查看");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 and then registers for notice count changes.
        initdata();
        downloadManager.addNoticenumObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so the observer is held by DownloadManager only while the fragment
        // is resumed.
        downloadManager.deleteNoticenumObserver(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh header up front so it ends for every message code.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        Log.i(TAG, "消息通知数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> atMeBeanList = new ArrayList<>();
                        // A missing or non-array data field throws here. The catch then shows a
                        // toast, and the list and database keep their previous contents.
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int k = 0; k < array.length(); k++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                // A non-object element makes optJSONObject return null, so optInt
                                // throws; getJSONObject throws on its own lines. One bad element
                                // therefore discards the page before saving. Absent fields fall
                                // back to the opt defaults.
                                bean.id = array.optJSONObject(k).optInt("id");
                                bean.content = array.getJSONObject(k).optString("content");
                                bean.introduction = array.getJSONObject(k).optString("introduction");
                                bean.title = array.getJSONObject(k).optString("title");
                                bean.type = array.getJSONObject(k).optInt("type");
                                bean.time = array.getJSONObject(k).optInt("time");
                                bean.status = array.getJSONObject(k).optInt("is_read");
                                atMeBeanList.add(bean);
                            }
                            // Saves the page to the local table, inserting new ids and updating
                            // existing ones.
                            db.saveOrUpdate(atMeBeanList);
                            atMeBeans.addAll(atMeBeanList);
                            adapter.setList(atMeBeanList);
                            // The list is made visible only after the adapter has the new data. If
                            // parsing fails, visibility stays as it was.
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        // Asks for a fresh notice count after any parsed response, including an
                        // empty one.
                        downloadManager.getNoticeNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("数据异常");
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };
    @SuppressLint("HandlerLeak")
    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more footer for every message code.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        Log.i(TAG, "消息通知上拉加载更多数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> atMeBeanList = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {
                            for (int k = 0; k < array.length(); k++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                bean.id = array.optJSONObject(k).optInt("id");
                                bean.content = array.getJSONObject(k).optString("content");
                                bean.introduction = array.getJSONObject(k).optString("introduction");
                                bean.title = array.getJSONObject(k).optString("title");
                                bean.type = array.getJSONObject(k).optInt("type");
                                bean.time = array.getJSONObject(k).optInt("time");
                                bean.status = array.getJSONObject(k).optInt("is_read");
                                atMeBeanList.add(bean);
                            }
                            db.saveOrUpdate(atMeBeanList);
                            atMeBeans.addAll(atMeBeanList);
                            // addList appends this page below the rows already shown.
                            adapter.addList(atMeBeanList);
                            downloadManager.getNoticeNum();
                        } else {
                            // An empty page means the end was reached. The counter is left at the
                            // requested page, and nothing is saved.
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    // Steps the counter back on network failure, so the next pull-up retries the
                    // page that failed. A parse failure in the case above does not roll the
                    // counter back.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };

    void onLoadMord() {
        // The counter is advanced before the request is built so that p names the next page. No
        // request is sent without a logged-in user.
        limit++;
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        if (userInfo != null) {
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);
            map.put("p", limit + "");
            HttpCom.POST(handler2, "https://server.example/app.php/v3.user/getMessages", map, false);
        }

    }
}
