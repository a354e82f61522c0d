/*
 * Shows the logged-in user's order notices in a pull-to-refresh list paged by the server, and
 * shows a message panel in place of the list when there is no user or no data. Pull-down, onResume
 * and onCreateView call onLoadData, which resets the page counter and hands the request to
 * handlerOrder. Pull-up calls onLoadMord, which advances the counter and hands the request to
 * handlerOrderLoadMore. Both handlers parse the reply with DNSOrderNotice, push the rows to the
 * adapter, save them through the xUtils DbManager and keep a copy in orderNoticeBeans. The shared
 * limit field is the page number sent as "p", so the request and handler paths must keep it in
 * step.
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
import com.ixtalor.hw.adapter.my.OrderNoticeAdapter;
import com.ixtalor.hw.bean.OrderNoticeBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.LogUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import manager.DownloadManager;
import manager.OrdernumObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Registers itself with DownloadManager as an order-count observer in onResume and unregisters in
 * onPause.
 */
public class OrderNoticeFragment extends Fragment implements OrdernumObserver {
    private String TAG = "OrderNoticeFragment";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    private LayoutInflater inflater;
    /**
     * Page number sent as "p", starting at 1. onLoadData resets it to 1, and onLoadMord raises it
     * before sending; for example, a pull-up sends 2, and a case 2 reply lowers it back to 1.
     */
    private int limit = 1;
    private OrderNoticeAdapter orderNoticeAdapter;
    /**
     * Collects the rows from both handlers in the order they arrive.
     */
    private ArrayList<OrderNoticeBean> orderNoticeBeans = new ArrayList<>();
    private DownloadManager downloadManager;
    /**
     * Set in onCreateView, so the handlers rely on onCreateView having run before any response
     * arrives.
     */
    private DbManager db;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflaters, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflaters;
        View view = inflater.inflate(R.layout.order_notice_fragment_layout, null);
        ButterKnife.bind(this, view);
        // Both db and downloadManager must be set before initdata, because the handler for the
        // first request writes to db and calls downloadManager.
        db = DbUtils.getDB();
        downloadManager = DownloadManager.getInstance();
        initView();
        initListener();
        initdata();

        return view;
    }

    private void initView() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        orderNoticeAdapter = new OrderNoticeAdapter(getContext());
        recyclerView.setAdapter(orderNoticeAdapter);
    }

    private void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onLoadData();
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
        onLoadData();
    }

    private void onLoadData() {
        // A refresh always restarts from page 1, so the handler replaces the adapter's list
        // instead of appending to it.
        limit = 1;
        UserInfo loginUser = Utils.getLoginUser();
        // Without a login user no request is sent, so no handler will stop the spinner; this
        // branch stops it and shows the message panel instead of the list.
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", "" + limit);
            HttpCom.POST(handlerOrder, "https://api.example/app.php/v3.user/getOrderArticles", map, false);

        } else {
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            errorText.setText("请登录后查看!");
            smartRefreshLayout.finishRefresh();
        }
    }

    private void onLoadMord() {
        limit++;
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", "" + limit);
            HttpCom.POST(handlerOrderLoadMore, "https://api.example/app.php/v3.user/getOrderArticles", map, false);
        } else {
            // Undoes the increment because no request went out, so the next pull-up asks for the
            // same page again.
            limit--;
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            errorText.setText("请登录后查看!");
            smartRefreshLayout.finishLoadMore();
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stopping the spinner before the switch ends it for every outcome, including an
            // unknown what value.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "订单通知数据：", msg.obj.toString());
                        List<OrderNoticeBean> list = DNSOrderNotice(msg.obj.toString());
                        // Cached notices of type 3 are deleted once a first page has arrived.
                        // The rows that came back are written again by saveOrUpdate below.
                        try {
                            db.delete(OrderNoticeBean.class, WhereBuilder.b("type", "=", 3));
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // The delete above runs before this check, so an empty first page also
                        // clears the cached type 3 rows; only a non-empty page is shown and saved.
                        if (list.size() > 0) {
                            // setList replaces what the adapter shows, which matches the page
                            // counter being reset to 1.
                            orderNoticeAdapter.setList(list);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            db.saveOrUpdate(list);
                            orderNoticeBeans.addAll(list);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        // Runs after either branch, but it is skipped when parsing or saveOrUpdate
                        // throws, because the catch below takes over.
                        downloadManager.getOrderNum();
                    } catch (Exception e) {
                        Log.e(TAG + "订单通知数据：", e.toString());
                    }
                    break;
                // Case 2 is treated as a network failure: it is only logged, the counter is
                // already 1 and the visible views stay as they were.
                case 2:
                    Log.e(TAG + "订单通知数据：", "网络异常");
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handlerOrderLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more spinner before the switch so every outcome stops it.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        Log.e(TAG + "订单通知数据：", msg.obj.toString());
                        List<OrderNoticeBean> list = DNSOrderNotice(msg.obj.toString());
                        if (list.size() > 0) {
                            // addList appends below the rows already shown, unlike setList in the
                            // refresh handler.
                            orderNoticeAdapter.addList(list);
                            db.saveOrUpdate(list);
                            orderNoticeBeans.addAll(list);
                        } else {

                            // An empty page leaves limit advanced, so the next pull-up asks for
                            // the page after this one.
                            ToastUtil.showToast("已经到底了~");
                        }
                        downloadManager.getOrderNum();
                    } catch (Exception e) {
                        Log.e(TAG + "订单通知数据：", e.toString());
                    }
                    break;
                case 2:
                    // Steps the page counter back so a retry asks for the page that failed.
                    limit--;
                    Log.e(TAG + "订单通知数据：", "网络异常");
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, in addition to the request made from
        // onCreateView on first display.
        onLoadData();
        //订单接口回调
        downloadManager.addOrdernumObserver(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration from onResume, so the observer is attached only while the
        // fragment is resumed.
        downloadManager.deleteOrdernumObserver(this);
    }

    /**
     * Builds beans from a reply shaped as {code, msg, data:[...]}. Only code 1 yields rows; any
     * other code logs msg and returns an empty list. A missing field takes the optString or optInt
     * default, and a body that is not valid JSON is caught and gives an empty list.
     */
    private List<OrderNoticeBean> DNSOrderNotice(String errorDesc) {
        List<OrderNoticeBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(errorDesc);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");

            if (code == 1) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.optJSONObject(i);
                        OrderNoticeBean orderNoticeBean = new OrderNoticeBean();
                        orderNoticeBean.title = object.optString("title");
                        orderNoticeBean.id = object.optInt("id");
                        orderNoticeBean.is_read = object.optInt("is_read");
                        orderNoticeBean.content = object.optString("content");
                        orderNoticeBean.introduction = object.optString("introduction");
                        orderNoticeBean.time = object.optInt("time");
                        orderNoticeBean.type = object.optInt("type");
                        list.add(orderNoticeBean);

                    }
                }

            } else {
                LogUtils.loger(TAG, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onOrdernumChanged(int number) {

    }
}
