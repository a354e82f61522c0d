/*
 * Shows the logged-in user's paged message list, with pull-down refresh and pull-up loading. A
 * refresh goes through initdata, which runs on create, on resume and on pull-down. It clears the
 * local AtMeBean table, resets the page counter to 1 and posts a request whose reply reaches
 * handler. A pull-up goes through onLoadMord, which bumps the counter and posts to mhandler. Both
 * handlers parse the JSON data array into beans, save them locally, append them to atMeBeans, pass
 * the page to the adapter and ask DownloadManager to recount. The fragment is registered with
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
import com.ixtalor.hw.adapter.my.AtMessageAdapter;
import com.ixtalor.hw.bean.AtMeBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import manager.AtmenumObserver;
import manager.DownloadManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class AtMeFragment extends Fragment implements AtmenumObserver {
    private String TAG = "AtMeFragment";
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_text)
    TextView errorText;
    private LayoutInflater inflater;
    private AtMessageAdapter adapter;
    /**
     * Page number sent as the p parameter. It is reset to 1 on every refresh and incremented
     * before each load-more request. It is decremented when a load-more fails, so the same page is
     * asked for again. Example: a refresh sends p=1 and the first pull-up sends p=2. A network
     * failure brings it back to 1, so the next pull-up sends p=2 again.
     */
    private int limit = 1;
    DbManager db = DbUtils.getDB();
    DownloadManager downloadManager = DownloadManager.getInstance();
    /**
     * Collects every bean parsed by either handler across refreshes and loads; the adapter is
     * handed only each response's own list.
     */
    ArrayList<AtMeBean> atMeBeans = new ArrayList<>();

    @Override
    public void onAtmenumChanged(int num) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflating with a null root means layout parameters on the XML root are not applied
        // against any parent.
        View v = inflater.inflate(R.layout.atme_fragment_layout, null);
        // Binding must come before initView and initdata, because both read the bound views.
        ButterKnife.bind(this, v);
        initView();
        initdata();
        return v;
    }

    private void initView() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        adapter = new AtMessageAdapter(getContext());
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
            // Removes every cached AtMeBean row before page 1 is refetched, so rows from earlier
            // loads do not sit beside the fresh page.
            db.delete(AtMeBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        // With no logged-in user no request is sent. The error layout replaces the list, and
        // finishRefresh is called here because no handler message will arrive to stop the header.
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);
            map.put("p", limit + "");
            HttpCom.POST(handler, "https://server.example/app.php/v3.user/opinionReply", map, false);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            errorText.setText("请登录后查看!");
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment returns to the foreground, then registers for
        // count changes.
        initdata();
        downloadManager.addAtmenumObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so DownloadManager holds this fragment only
        // while it is resumed.
        downloadManager.deleteAtmenumObserver(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Stopping the refresh header first ends it for every message code, including failures
            // and unknown codes.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        Log.i(TAG, "@我数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<AtMeBean> atMeBeanList = new ArrayList<>();
                        // getJSONArray throws when data is missing or is not an array. The catch
                        // below then drops the whole response, and the list keeps its earlier
                        // contents.
                        JSONArray array = jsonObject.getJSONArray("data");
                        if (array.length() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for (int k = 0; k < array.length(); k++) {
                                AtMeBean bean = new AtMeBean();
                                // If an element is not an object, optJSONObject returns null and
                                // the optInt call throws; the getJSONObject calls below throw a
                                // JSONException instead. Either way one bad element abandons the
                                // page before anything is saved. Missing fields take the opt
                                // defaults.
                                bean.id = array.optJSONObject(k).optInt("id");
                                bean.content = array.getJSONObject(k).optString("content");
                                bean.introduction = array.getJSONObject(k).optString("introduction");
                                bean.title = array.getJSONObject(k).optString("title");
                                bean.type = array.getJSONObject(k).optInt("type");
                                bean.time = array.getJSONObject(k).optInt("time");
                                bean.status = array.getJSONObject(k).optInt("is_read");
                                atMeBeanList.add(bean);
                            }
                            // saveOrUpdate writes each bean to the local table, replacing any row
                            // with the same id.
                            db.saveOrUpdate(atMeBeanList);
                            atMeBeans.addAll(atMeBeanList);
                            // setList receives only this page, which after a refresh is page 1.
                            adapter.setList(atMeBeanList);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        // Triggers a recount after any parsed response, empty or not, but is
                        // skipped when parsing throws.
                        downloadManager.getAtmeNum();
                    } catch (Exception e) {
                        e.printStackTrace();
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
    /**
     * Receives pull-up responses. It uses the same message codes as handler, but it also steps the
     * page counter back when a request or its parsing fails.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more footer whatever the message code.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e("handleMessage", "记载更多@我数据：" + msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<AtMeBean> atMeBeanList = new ArrayList<>();
                        JSONArray array = jsonObject.getJSONArray("data");
                        // An empty array means no further pages: a toast is shown and the list and
                        // database stay as they were.
                        if (array.length() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for (int k = 0; k < array.length(); k++) {
                                AtMeBean bean = new AtMeBean();
                                bean.id = array.getJSONObject(k).optInt("id");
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
                            adapter.setList(atMeBeanList);
                            downloadManager.getAtmeNum();
                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure rolls the page counter back, so the next pull-up
                        // requests the same page again.
                        limit--;
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    limit--;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Increments the counter before building the request so the request carries the next page
     * number. When no user is logged in, nothing is sent.
     */
    void onLoadMord() {
        limit++;
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", userInfo.uid);
            map.put("token", userInfo.token);
            map.put("p", limit + "");
            HttpCom.POST(mhandler, "https://server.example/app.php/v3.user/opinionReply", map, false);
        }
    }
}
