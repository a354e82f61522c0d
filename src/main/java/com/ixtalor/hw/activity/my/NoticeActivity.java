/*
 * Shows one category of the logged-in user's messages in a pull-to-refresh list, with the category
 * taken from the integer "type" intent extra (default 0). initView sets the title and the single
 * adapter for that type. initdata resets to page 1 and posts to the matching endpoint, and
 * onLoadMord posts the next page. Each request is paired with its own Handler, which parses the
 * JSON reply, replaces or appends the adapter rows, and switches between the list and an error
 * panel. Most handlers also cache the parsed rows through the xUtils DbManager and then call a
 * DownloadManager counter method.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.ixtalor.hw.adapter.my.AtMessageAdapter;
import com.ixtalor.hw.adapter.my.CommodityMessageAdapter;
import com.ixtalor.hw.adapter.my.NoticeMessageAdapter;
import com.ixtalor.hw.adapter.my.OrderNoticeAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.AtMeBean;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.bean.OrderNoticeBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DbUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import manager.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Each instance serves exactly one message category for its whole life, since type is read once in
 * onCreate and never changes afterwards.
 */
public class NoticeActivity extends BaseActivity {
    private String TAG = "NoticeActivity";

    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null before that call.
     * smartRefreshLayout and errorLayout are shown and hidden as a pair, so the user sees either
     * the list or the message panel.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * The panel that replaces the list. errorText holds either the login prompt or the empty-list
     * text, depending on which path hid the list.
     */
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.errorText)
    TextView errorText;
    /**
     * The page number sent as "p". initdata resets it to 1, and onLoadMord increments it before
     * sending. The network-failure branches of the load-more handlers decrement it so the same
     * page is asked for again: after page 3, a pull-up sends 4; if that fails, limit returns to 3
     * and the next pull sends 4 again.
     */
    private int limit = 1;
    /**
     * Set once in onCreate. initView, initdata and onLoadMord each switch on it with the same five
     * cases, which keeps the adapter that was created and the handler that uses it in step.
     */
    private int type;//type:0通知 1活动 2反馈 3订单 4交易
    /**
     * Only the adapter whose case matches type is created in initView; the other four stay null. A
     * handler must therefore only be reached through the same type case that created its adapter.
     */
    private ActiveMessageAdapter activeAdapter;
    private AtMessageAdapter atMeAdapter;
    /**
     * Shared database handle. It is used by initdata to clear cached rows, and by the notice,
     * active, feedback and order handlers to save each parsed page.
     */
    private DbManager db;
    /**
     * Singleton whose getNoticeNum, getActiveNum, getAtmeNum and getOrderNum methods are called
     * after the matching handlers process a reply.
     */
    private DownloadManager downloadManager;
    private NoticeMessageAdapter noticeAdapter;
    private OrderNoticeAdapter orderNoticeAdapter;

    private CommodityMessageAdapter commodityMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding must come before initView and initdata, because both touch the injected views
        // immediately.
        ButterKnife.bind(this);
        db = DbUtils.getDB();
        downloadManager = DownloadManager.getInstance();
        // Read before initView, because initView's switch depends on it. A missing extra falls
        // back to 0. A value outside 0..4 leaves the title unset and no adapter attached, and
        // initdata then sends no request.
        type = getIntent().getIntExtra("type", 0);
        initView();
        initListener();
        // On a fresh start this first load is followed by a second one from onResume, so page 1 is
        // requested twice.
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen returns to the foreground. The list shown therefore
        // reflects the server state at resume time, and any pages loaded earlier are dropped.
        initdata();
    }

    private void initListener(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeActivity.this.finish();
            }
        });
    }

    private void initView() {
        // The header drives pull-down refresh (initdata) and the footer drives pull-up paging
        // (onLoadMord). Their spinners are stopped by finishRefresh and finishLoadMore in the
        // handlers.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(NoticeActivity.this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(NoticeActivity.this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Picks the title and the one adapter for this screen. Each case stores the adapter in its
        // own field, because the handlers later call setList and addList on that specific field.
        switch (type) {
            case 0:
                title.setText("通知");
                noticeAdapter = new NoticeMessageAdapter(this);
                recyclerView.setAdapter(noticeAdapter);
                break;
            case 1:
                title.setText("活动");
                activeAdapter = new ActiveMessageAdapter(this);
                recyclerView.setAdapter(activeAdapter);
                break;
            case 2:
                title.setText("反馈");
                atMeAdapter = new AtMessageAdapter(this);
                recyclerView.setAdapter(atMeAdapter);
                break;
            case 3:
                title.setText("订单");
                orderNoticeAdapter = new OrderNoticeAdapter(this);
                recyclerView.setAdapter(orderNoticeAdapter);
                break;
            case 4:
                title.setText("交易");
                commodityMessageAdapter = new CommodityMessageAdapter(this);
                recyclerView.setAdapter(commodityMessageAdapter);
                break;
        }
        // Pull-down reloads from page 1 through initdata, including the cache delete and the limit
        // reset.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initdata();
            }
        });
        // Pull-up requests limit + 1. The matching *More handler appends the rows or reports the
        // end of the list.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });

    }

    /**
     * Starts a fresh load. It first clears cached rows for this type, then resets paging to 1. If
     * a user is logged in, it posts uid, token and page to the endpoint for the current type.
     * Otherwise it shows the login prompt and stops the refresh spinner, since no handler will run
     * to stop it.
     */
    private void initdata() {
        try {
            // Only NoticeActiveBean rows whose type column equals the screen type are removed. The
            // feedback and order screens save AtMeBean and OrderNoticeBean rows, which this call
            // does not touch. A DbException is printed and the fetch still goes ahead.
            db.delete(NoticeActiveBean.class, WhereBuilder.b("type", "=", type));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Reset before the request so the "p" value below is always 1, and so the next pull-up
        // asks for page 2.
        limit = 1;
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        // Uid and token are read fresh on every call, so logging in or out between resumes takes
        // effect on the next load.
        if (loginUser != null) {
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", "" + limit);
            // Each case pairs an endpoint with its page-1 handler. These handlers call setList and
            // finishRefresh, while the load-more handlers call addList and finishLoadMore.
            switch (type) {
                case 0:
                    HttpCom.POST(handlernotice, "https://app.backend.example/app.php/v3.user/getMessages", map, false);
                    break;
                case 1:
                    HttpCom.POST(handlerActive, "https://app.backend.example/app.php/v3.user/getActive", map, false);
                    break;
                case 2:
                    HttpCom.POST(handlerAtme, "https://app.backend.example/app.php/v3.user/opinionReply", map, false);
                    break;
                case 3:
                    HttpCom.POST(handlerOrder, "https://app.backend.example/app.php/v3.user/getOrderArticles", map, false);
                    break;
                case 4:
                    HttpCom.POST(handlerCommodity, "https://app.backend.example/app.php/v3.user/getBusinessArticles", map, false);
                    break;
            }
        } else {
            // Stopping the refresh here matters on pull-down: with no request sent, nothing else
            // would end the header animation.
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
            errorText.setText("请登录查看");
        }
    }


    /**
     * Asks for the next page using the same endpoints as initdata, but routes each reply to a
     * *More handler that appends rows instead of replacing them. The page number is raised even
     * when no user is logged in; in that case no request is sent.
     */
    private void onLoadMord() {
        // Incremented before the request so that "p" names the new page. The failure branches undo
        // this step.
        limit++;
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        if (loginUser != null) {
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", "" + limit);
            switch (type) {
                case 0:
                    HttpCom.POST(handlernoticeMore, "https://app.backend.example/app.php/v3.user/getMessages", map, false);
                    break;
                case 1:
                    HttpCom.POST(handlerActiveMore, "https://app.backend.example/app.php/v3.user/getActive", map, false);
                    break;
                case 2:
                    HttpCom.POST(handlerAtmeMore, "https://app.backend.example/app.php/v3.user/opinionReply", map, false);
                    break;
                case 3:
                    HttpCom.POST(handlerOrderLoadMore, "https://app.backend.example/app.php/v3.user/getOrderArticles", map, false);
                    break;
                case 4:
                    HttpCom.POST(handlerCommodityMore, "https://app.backend.example/app.php/v3.user/getBusinessArticles", map, false);
                    break;
            }
        }
    }

    /**
     * Page-1 handler for type 4. Unlike the other page-1 handlers, it checks the "code" field and
     * reads "data" with optJSONArray. Anything other than code 1 with a non-empty array therefore
     * shows the empty-message panel instead of throwing. These rows are not written to the
     * database.
     */
    Handler handlerCommodity = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called first so the header spinner stops on every path, including the early return
            // and the parse failure.
            smartRefreshLayout.finishRefresh();
            int what = msg.what;
            // Any what other than 1 is treated as failure. msg.obj is only read after this check.
            if (what != 1) {
                ToastUtil.showToast("交易通知消息数失败！");
                return;
            }
            LogUtils.loger(TAG, "交易通知消息数据:" + msg.obj.toString());
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                int code = object.optInt("code");
                JSONArray array = object.optJSONArray("data");
                if(code == 1) {
                    // A missing "data" key gives null from optJSONArray, so the null check routes
                    // a reply with code 1 and no data to the empty panel.
                    if (array != null && array.length() > 0) {
                        List<NoticeActiveBean> lists = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Besides the fields shared with the notice beans, trade rows carry
                            // business_notice_type, audit_status and business_id. A missing key
                            // yields 0 or an empty string through optInt/optString.
                            NoticeActiveBean bean = new NoticeActiveBean();
                            // optJSONObject returns null for a non-object element, and the
                            // dereference then throws. getJSONObject throws on the following
                            // lines. Either way the catch below drops the whole page, so no
                            // partial list reaches the adapter.
                            bean.id = array.optJSONObject(i).optInt("id");
                            bean.content = array.getJSONObject(i).optString("content");
                            bean.introduction = array.getJSONObject(i).optString("introduction");
                            bean.title = array.getJSONObject(i).optString("title");
                            bean.type = array.getJSONObject(i).optInt("type");
                            bean.time = array.getJSONObject(i).optInt("time");
                            bean.status = array.getJSONObject(i).optInt("is_read");
                            bean.business_notice_type = array.getJSONObject(i).optInt("business_notice_type");
                            bean.audit_status = array.getJSONObject(i).optString("audit_status");
                            bean.business_id  = array.getJSONObject(i).optInt("business_id");
                            lists.add(bean);
                        }
                        // setList receives the page-1 rows, so earlier pages are discarded on
                        // refresh.
                        commodityMessageAdapter.setList(lists);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }
                    else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                    }
                }
                else {
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无消息");
                }
            }
            catch (Exception e) {
                com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "交易通知消息数失败！数据解析异常");
                return;
            }
        }
    };

    /**
     * Load-more handler for type 4. On code 1 with rows it appends them; with no rows it toasts
     * that the end was reached. Any other code leaves the list unchanged, with no toast.
     */
    Handler handlerCommodityMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            int what = msg.what;
            if (what != 1) {
                // Rolls back the increment from onLoadMord, so the failed page is asked for again
                // on the next pull-up.
                limit--;
                ToastUtil.showToast("交易通知消息数失败！");
                return;
            }
            LogUtils.loger(TAG, "交易通知消息数据:" + msg.obj.toString());
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                int code = object.optInt("code");
                JSONArray array = object.optJSONArray("data");
                if(code == 1) {
                    if (array != null && array.length() > 0) {
                        List<NoticeActiveBean> lists = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            NoticeActiveBean bean = new NoticeActiveBean();
                            bean.id = array.optJSONObject(i).optInt("id");
                            bean.content = array.getJSONObject(i).optString("content");
                            bean.introduction = array.getJSONObject(i).optString("introduction");
                            bean.title = array.getJSONObject(i).optString("title");
                            bean.type = array.getJSONObject(i).optInt("type");
                            bean.time = array.getJSONObject(i).optInt("time");
                            bean.status = array.getJSONObject(i).optInt("is_read");
                            bean.business_notice_type = array.getJSONObject(i).optInt("business_notice_type");
                            bean.audit_status = array.getJSONObject(i).optString("audit_status");
                            bean.business_id  = array.getJSONObject(i).optInt("business_id");
                            lists.add(bean);
                        }
                        // addList appends to what setList and earlier pages filled. Nothing here
                        // checks whether a page was already shown, so repeating a page shows its
                        // rows again.
                        commodityMessageAdapter.addList(lists);
                    }
                    else {
                        ToastUtil.showToast("已经到底了~");
                    }
                }
            }
            catch (Exception e) {
                com.ixtalor.hw.utils.shadow.LogUtils.d(TAG, "交易通知消息数失败！数据解析异常");
                return;
            }
        }
    };



    /**
     * Page-1 handler for type 1. It does not read "code". getJSONArray throws when "data" is
     * absent or not an array, and the catch then only prints the stack trace: the spinner stops,
     * but the visibility of list and panel does not change.
     */
    private Handler handlerActive = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            // Case 1 is a reply whose obj is the body text, and case 2 is a network failure that
            // shows a toast. Any other what value only stops the spinner.
            switch (msg.what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "活动通知数据：" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> list = new ArrayList<>();
                        JSONArray json_data = json.getJSONArray("data");
                        if (json_data.length() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for (int i = 0; i < json_data.length(); i++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                bean.id = json_data.optJSONObject(i).optInt("id");
                                bean.content = json_data.getJSONObject(i).optString("content");
                                bean.introduction = json_data.getJSONObject(i).optString("introduction");
                                bean.title = json_data.getJSONObject(i).optString("title");
                                bean.type = json_data.getJSONObject(i).optInt("type");
                                bean.time = json_data.getJSONObject(i).optInt("time");
                                bean.status = json_data.getJSONObject(i).optInt("is_read");
                                list.add(bean);
                            }
                            // Rows are saved before the adapter is filled. If the save throws, the
                            // catch skips setList and getActiveNum, and the screen keeps its
                            // previous content.
                            db.saveOrUpdate(list);
                            activeAdapter.setList(list);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        // Runs for both non-empty and empty pages, but is skipped when parsing or
                        // saving throws.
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

    /**
     * Load-more handler for type 1. It parses like handlerActive, then saves and appends.
     */
    private Handler handlerActiveMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "活动上拉加载更多数据：" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> list = new ArrayList<>();
                        JSONArray json_data = json.getJSONArray("data");
                        if (json_data.length() > 0) {
                            for (int i = 0; i < json_data.length(); i++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                bean.id = json_data.optJSONObject(i).optInt("id");
                                bean.content = json_data.getJSONObject(i).optString("content");
                                bean.introduction = json_data.getJSONObject(i).optString("introduction");
                                bean.title = json_data.getJSONObject(i).optString("title");
                                bean.type = json_data.getJSONObject(i).optInt("type");
                                bean.time = json_data.getJSONObject(i).optInt("time");
                                bean.status = json_data.getJSONObject(i).optInt("is_read");
                                list.add(bean);
                            }
                            db.saveOrUpdate(list);
                            activeAdapter.addList(list);
                        } else {
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }
                        downloadManager.getActiveNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Only network failures roll the page back. A reply that fails to parse keeps
                    // the advanced page number.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };


    /**
     * Page-1 handler for type 0. It matches handlerActive but also reads "classify" into each
     * bean, and it calls getNoticeNum afterwards.
     */
    private Handler handlernotice = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "消息通知数据：" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> list = new ArrayList<>();
                        JSONArray json_data = json.getJSONArray("data");
                        // Example: data of [{"id":5,"is_read":1}] gives one bean with id 5, status
                        // 1, classify 0 and empty strings for content, introduction and title.
                        // That list is saved and shown.
                        if (json_data.length() > 0) {
                            for (int i = 0; i < json_data.length(); i++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                bean.id = json_data.optJSONObject(i).optInt("id");
                                bean.content = json_data.getJSONObject(i).optString("content");
                                bean.introduction = json_data.getJSONObject(i).optString("introduction");
                                bean.title = json_data.getJSONObject(i).optString("title");
                                bean.type = json_data.getJSONObject(i).optInt("type");
                                bean.time = json_data.getJSONObject(i).optInt("time");
                                bean.status = json_data.getJSONObject(i).optInt("is_read");
                                bean.classify = json_data.getJSONObject(i).optInt("classify");
                                list.add(bean);
                            }
                            // Saved before display. A DbException skips setList and getNoticeNum,
                            // because both sit in the same try block.
                            db.saveOrUpdate(list);
                            noticeAdapter.setList(list);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        downloadManager.getNoticeNum();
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

    /**
     * Load-more handler for type 0. It appends with addList. An empty page shows the end-of-list
     * toast and returns before getNoticeNum.
     */
    private Handler handlernoticeMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "消息通知上拉加载更多数据：" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        List<NoticeActiveBean> list = new ArrayList<>();
                        JSONArray json_data = json.getJSONArray("data");
                        if (json_data.length() > 0) {
                            for (int i = 0; i < json_data.length(); i++) {
                                NoticeActiveBean bean = new NoticeActiveBean();
                                bean.id = json_data.optJSONObject(i).optInt("id");
                                bean.content = json_data.getJSONObject(i).optString("content");
                                bean.introduction = json_data.getJSONObject(i).optString("introduction");
                                bean.title = json_data.getJSONObject(i).optString("title");
                                bean.type = json_data.getJSONObject(i).optInt("type");
                                bean.time = json_data.getJSONObject(i).optInt("time");
                                bean.status = json_data.getJSONObject(i).optInt("is_read");
                                bean.classify = json_data.getJSONObject(i).optInt("classify");
                                list.add(bean);
                            }
                            db.saveOrUpdate(list);
                            noticeAdapter.addList(list);
                        } else {
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }
                        downloadManager.getNoticeNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Rolls back the page number so the next pull-up retries the page that failed.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };


    /**
     * Page-1 handler for type 2. It builds AtMeBean rows, which initdata's delete of
     * NoticeActiveBean rows does not clear.
     */
    private Handler handlerAtme = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.i(TAG, "@我数据：" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        List<AtMeBean> list = new ArrayList<>();
                        JSONArray json_data = json.getJSONArray("data");
                        if (json_data.length() > 0) {
                            // The list is made visible before the rows are parsed. If parsing then
                            // throws, the list stays visible with the adapter's previous rows.
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for (int i = 0; i < json_data.length(); i++) {
                                AtMeBean bean = new AtMeBean();
                                bean.id = json_data.optJSONObject(i).optInt("id");
                                bean.content = json_data.getJSONObject(i).optString("content");
                                bean.introduction = json_data.getJSONObject(i).optString("introduction");
                                bean.title = json_data.getJSONObject(i).optString("title");
                                bean.type = json_data.getJSONObject(i).optInt("type");
                                bean.time = json_data.getJSONObject(i).optInt("time");
                                bean.status = json_data.getJSONObject(i).optInt("is_read");
                                list.add(bean);
                            }
                            db.saveOrUpdate(list);
                            atMeAdapter.setList(list);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        // Runs after both non-empty and empty pages unless an exception skipped
                        // it.
                        downloadManager.getAtmeNum();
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


    /**
     * Load-more handler for type 2. It appends AtMeBean rows, using the tag "handleMessage" in its
     * log instead of TAG.
     */
    private Handler handlerAtmeMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d("handleMessage", "记载更多@我数据：" + msg.obj.toString());
                        JSONObject json = new JSONObject(msg.obj.toString());
                        List<AtMeBean> list = new ArrayList<>();
                        JSONArray json_data = json.getJSONArray("data");
                        if (json_data.length() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for (int i = 0; i < json_data.length(); i++) {
                                AtMeBean bean = new AtMeBean();
                                // getJSONObject is used here, where the other handlers use
                                // optJSONObject. A non-object element throws JSONException
                                // directly, and the catch drops the page in the same way.
                                bean.id = json_data.getJSONObject(i).optInt("id");
                                bean.content = json_data.getJSONObject(i).optString("content");
                                bean.introduction = json_data.getJSONObject(i).optString("introduction");
                                bean.title = json_data.getJSONObject(i).optString("title");
                                bean.type = json_data.getJSONObject(i).optInt("type");
                                bean.time = json_data.getJSONObject(i).optInt("time");
                                bean.status = json_data.getJSONObject(i).optInt("is_read");
                                list.add(bean);
                            }
                            db.saveOrUpdate(list);
                            atMeAdapter.addList(list);
                        } else {
                            // End of list: the toast is shown and the method returns before
                            // getAtmeNum.
                            ToastUtil.showToast("已经到底了~");
                            return;
                        }
                        downloadManager.getAtmeNum();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Network failure: the page number is stepped back so the same page is fetched
                    // next time.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };


    /**
     * Page-1 handler for type 3. Parsing is handed to DNSOrderNotice, which returns an empty list
     * for a non-1 code or malformed JSON, so those replies show the empty panel. A network failure
     * (what 2) only logs, with no toast.
     */
    Handler handlerOrder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            int what = msg.what;
            switch (what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "订单通知数据：", msg.obj.toString());
                        // An element that is not an object makes DNSOrderNotice throw a
                        // NullPointerException rather than return. That exception lands in the
                        // catch below, leaving the views unchanged.
                        List<OrderNoticeBean> lists = DNSOrderNotice(msg.obj.toString());
                        if (lists.size() > 0) {
                            // The adapter is filled before the save. If saveOrUpdate throws, the
                            // rows are still shown, and only getOrderNum is skipped.
                            orderNoticeAdapter.setList(lists);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            db.saveOrUpdate(lists);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                        downloadManager.getOrderNum();
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "订单通知数据：", e.toString());
                    }
                    break;
                case 2:
                    com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "订单通知数据：", "网络异常");
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Load-more handler for type 3. Unlike the other load-more handlers, it calls getOrderNum even
     * after an empty page, because the empty branch does not return.
     */
    Handler handlerOrderLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            int what = msg.what;
            switch (what) {
                case 1:
                    try {
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "订单通知数据：", msg.obj.toString());
                        List<OrderNoticeBean> lists = DNSOrderNotice(msg.obj.toString());
                        if (lists.size() > 0) {
                            // Rows are appended to the adapter before being saved, so a database
                            // error does not hide the new page.
                            orderNoticeAdapter.addList(lists);
                            db.saveOrUpdate(lists);
                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }
                        downloadManager.getOrderNum();
                    } catch (Exception e) {
                        com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "订单通知数据：", e.toString());
                    }

                    break;
                case 2:
                    // Rolls back the page number on a network failure. A parse failure keeps it
                    // advanced.
                    limit--;
                    com.ixtalor.hw.utils.shadow.LogUtils.d(TAG + "订单通知数据：", "网络异常");
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Parses an order-list reply into OrderNoticeBean rows. It returns an empty list, never null,
     * when code is not 1, data is missing or empty, or the text is not valid JSON. Example:
     * {"code":1,"data":[{"id":7,"title":"x"}]} gives one bean with id 7, title "x", is_read 0,
     * time 0, type 0 and empty content and introduction.
     */
    private List<OrderNoticeBean> DNSOrderNotice(String str) {
        List<OrderNoticeBean> lists = new ArrayList<>();
        try {

            JSONObject object = new JSONObject(str);
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 1) {
                JSONArray dataArray = object.optJSONArray("data");
                if (dataArray != null && dataArray.length() > 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        // optJSONObject gives null for a non-object element. The next dereference
                        // throws a NullPointerException, which the JSONException catch does not
                        // handle, so it reaches the caller's catch.
                        JSONObject itemObj = dataArray.optJSONObject(i);
                        OrderNoticeBean orderNotice = new OrderNoticeBean();
                        orderNotice.title = itemObj.optString("title");
                        orderNotice.id = itemObj.optInt("id");
                        // Order rows keep the read flag in is_read, whereas the notice beans map
                        // the same key to status.
                        orderNotice.is_read = itemObj.optInt("is_read");
                        orderNotice.content = itemObj.optString("content");
                        orderNotice.introduction = itemObj.optString("introduction");
                        orderNotice.time = itemObj.optInt("time");
                        orderNotice.type = itemObj.optInt("type");
                        lists.add(orderNotice);
                    }


                }
            } else {
                // A non-1 code only logs the server's msg text; the caller receives the empty
                // list.
                LogUtils.loger(TAG, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return lists;
    }


}
