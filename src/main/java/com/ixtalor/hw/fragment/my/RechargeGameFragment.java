/*
 * Shows the logged-in user's recharge games as a pull-to-refresh list with load-more, fed by a
 * paged POST endpoint. initData asks for page 1, and handler either replaces the adapter's rows or
 * swaps the refresh layout for the error view. loadMoreData asks for the next page, and
 * handlerMore appends its rows or rolls the page back. Both request paths share the page counter,
 * and both handlers use the adapter and views, so initView must run before any reply arrives.
 */
package com.ixtalor.hw.fragment.my;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.RechargeGameAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.RechargeGameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的充值游戏
 */
public class RechargeGameFragment extends BaseLazyLoadFragment {
    private static String TAG = "RechargeGameFragment";
    /**
     * Layout views used by initView and both handlers; each must be set before initView runs, or
     * the first call on it throws.
     */
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout errorLayout;
    TextView errorText;
    /**
     * 1-based number of the page last requested; only the refresh path sets it to 1, the load-more
     * path moves it up and, on failure, back down.
     */
    private int page = 1;
    /**
     * Created in initView; handler replaces its rows with setData, handlerMore adds to them with
     * addData.
     */
    private RechargeGameAdapter adapter;

    @Override
    public void initView(View view) {
        // The header drives pull-down refresh and the footer drives load-more, matching the two
        // listeners set in initListener.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        adapter = new RechargeGameAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // A pull-down refresh reruns initData, so the list restarts from page 1 rather than
        // reloading the current page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    @Override
    public void initData() {
        // With no logged-in user nothing is sent, so neither handler runs and page keeps its
        // value.
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            // Reset before building the params so "p" goes out as "1" and the reply, handled by
            // handler, replaces rather than appends.
            page = 1;
            Map<String, String> params = new HashMap<>();
            String url = "https://app.appserver.example/app.php/v3.user/myOrderGame";
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            params.put("p", page + "");
            // The reply comes back later as a Message on handler, not as a return value.
            HttpCom.POST(handler, url, params, false);
        }
    }

    private void loadMoreData() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            // Advanced before sending; a failed page steps it back, and initData sets it to 1.
            page++;
            Map<String, String> params = new HashMap<>();
            String url = "https://app.appserver.example/app.php/v3.user/myOrderGame";
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            params.put("p", page + "");
            // Routed to handlerMore so this page's rows are appended to those already shown.
            HttpCom.POST(handlerMore, url, params, false);
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the fragment and handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Finished before any branch, so the refresh spinner stops on success, on an empty
            // page, on a failed request and on a parse exception alike.
            smartRefreshLayout.finishRefresh();
            // A what of 1 means the body string is in obj; any other value goes to the error view
            // without reading obj.
            if (msg.what == 1) {
                LogUtils.e(TAG, "我的充值游戏：" + msg.obj.toString());
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // optInt yields 0 when "code" is missing or not a number, so such a reply
                    // shows the empty view like any other code.
                    int code = object.optInt("code");
                    if (code == 1) {
                        JSONArray array = object.optJSONArray("data");
                        // optJSONArray yields null when "data" is missing or not an array; that,
                        // and an empty array, both show the empty view.
                        if (array != null && array.length() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            List<RechargeGameBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // optJSONObject yields null for an element that is not an object;
                                // the following optString then throws, and the catch below shows
                                // the error view, so data [1] ends there.
                                JSONObject obj = array.optJSONObject(i);
                                RechargeGameBean bean = new RechargeGameBean();
                                // optString yields "" for a missing key, so each bean field is an
                                // empty string rather than null.
                                String id = obj.optString("id");
                                String name = obj.optString("name");
                                String features = obj.optString("features");
                                String iconurl = obj.optString("iconurl");
                                String bgurl = obj.optString("bgurl");
                                String game_relation = obj.optString("game_relation");
                                bean.setId(id);
                                bean.setName(name);
                                bean.setFeatures(features);
                                bean.setIconurl(iconurl);
                                bean.setBgurl(bgurl);
                                bean.setGame_relation(game_relation);
                                list.add(bean);
                            }
                            // Page 1 replaces whatever the adapter held, which is what makes a
                            // refresh after several load-mores start clean.
                            adapter.setData(list);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无充值游戏");
                        }
                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无充值游戏");
                    }
                } catch (Exception e) {
                    // Reached when the body is not valid JSON or an element is not an object; the
                    // list is hidden as for an empty reply.
                    LogUtils.e("AboutUsActivity", "请求关于我们异常：" + e.toString());
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无充值游戏");
                }
            } else {
                LogUtils.e(TAG, "我的充值游戏：" + msg.toString());
                smartRefreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("暂无充值游戏");
            }
        }
    };
    /**
     * Handles replies for pages after the first. Only the load-more indicator is finished, and
     * failures are logged and step the page back, so the rows already shown stay as they are and
     * the next load asks for the same page again.
     */
    Handler handlerMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only the load-more footer is stopped here; the refresh header and the visible rows
            // are left alone.
            smartRefreshLayout.finishLoadMore();
            if (msg.what == 1) {
                LogUtils.e(TAG, "我的充值游戏：" + msg.obj.toString());
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    int code = object.optInt("code");
                    if (code == 1) {
                        JSONArray array = object.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            // Forces the list back on and the error view off, so a page appended
                            // after an empty first page becomes visible.
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            List<RechargeGameBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                RechargeGameBean bean = new RechargeGameBean();
                                String id = obj.optString("id");
                                String name = obj.optString("name");
                                String features = obj.optString("features");
                                String iconurl = obj.optString("iconurl");
                                String bgurl = obj.optString("bgurl");
                                String game_relation = obj.optString("game_relation");
                                bean.setId(id);
                                bean.setName(name);
                                bean.setFeatures(features);
                                bean.setIconurl(iconurl);
                                bean.setBgurl(bgurl);
                                bean.setGame_relation(game_relation);
                                list.add(bean);
                            }
                            adapter.addData(list);
                        } else {
                            // An empty page is not a failure, so page stays advanced: after pages
                            // 1 and 2, a load-more asks for 3, gets nothing, and the next one asks
                            // for 4.
                            ToastUtil.showToast("已经到底了~");
                        }
                    } else {
                        // Unlike handler, a code other than 1 here keeps the current rows and only
                        // rolls the counter back, e.g. a failed request for page 3 leaves page at
                        // 2.
                        page--;
                    }
                } catch (Exception e) {
                    page--;
                    LogUtils.e("AboutUsActivity", "请求关于我们异常：" + e.toString());
                }
            } else {
                page--;
                LogUtils.e(TAG, "我的充值游戏：" + msg.toString());
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_recharge_game;
    }
}
