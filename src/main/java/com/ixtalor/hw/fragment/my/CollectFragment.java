/*
 * Shows the logged-in user's collected games in a paged list with pull-to-refresh and load-more.
 * initData posts page 1 and loadMoreData posts the next page to the same collection endpoint, each
 * with the user's uid and token. Replies go to handlerCollect, which replaces the adapter's rows,
 * or to handlerCollectMore, which appends to them. The page field is shared by both paths: a
 * refresh resets it, a load-more raises it, and a failed load-more lowers it. With no logged-in
 * user, either path ends the running animation and opens LoginActivity instead of sending a
 * request.
 */
package com.ixtalor.hw.fragment.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.my.CollectGameAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.CollectGameBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectFragment extends BaseLazyLoadFragment {
    private static String TAG = "CollectFragment";


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView and filled only by the two handlers: setData replaces its rows and
     * addData appends to them.
     */
    private CollectGameAdapter adapter;
    @BindView(R.id.errorText)
    TextView errorText;


    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    /**
     * Number of the last page requested. initData resets it to 1, and loadMoreData raises it
     * before posting; a failed load-more lowers it again.
     */
    private int page = 1;

    @Override
    public void initView(View view) {
        // The footer drives the load-more gesture and the header drives pull-to-refresh; the
        // listeners set in initListener respond to them.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        adapter = new CollectGameAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initListener() {
        // Pull-to-refresh reruns the first-page load, so it also resets page to 1 and replaces
        // every row shown.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    @Override
    protected void initData() {
        // A null from Utils.getLoginUser is treated as logged out.
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("user_uuid", user.uid);
            params.put("token", user.token);
            params.put("p", page + "");
            String url = "https://app.gamebox.example/app.php/v3.user/getMyCollection";
            // The method returns at once, and handlerCollect receives the reply later.
            HttpCom.POST(handlerCollect, url, params, false);
        } else {
            // The null check keeps this branch from failing when the refresh layout is not bound.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            // No request is sent on this path, and page keeps its old value.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    public void loadMoreData() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            // Raised before the request and lowered again only if it fails. After the first load and two
            // load-mores, "p" is sent as "3", even if an earlier page came back empty.
            page += 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("user_uuid", user.uid);
            params.put("token", user.token);
            params.put("p", page + "");
            String url = "https://app.gamebox.example/app.php/v3.user/getMyCollection";
            HttpCom.POST(handlerCollectMore, url, params, false);
        } else {
            // This ends the load-more animation the gesture started, because no reply will arrive
            // to end it.
            smartRefreshLayout.finishLoadMore();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }


    }

    /**
     * Public entry point that repeats the first-page load, so it also resets page to 1.
     */
    public void onRestart() {
        initData();
    }

    /**
     * 首次加载
     */
    Handler handlerCollect = new Handler() {
        // Built with the no-argument Handler constructor, so handleMessage runs on the Looper of
        // the thread that constructed this fragment.
        @Override
        public void handleMessage(Message msg) {
            // The refresh is finished before anything else, so the header stops whatever the
            // outcome, including a parse error.
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh();
            }
            // Only what == 1 is parsed, with the reply text in msg.obj. Any other value is only
            // logged and leaves the list and visibility as they were.
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "收藏游戏列表：" + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        // optInt gives 0 when "code" is missing, so such a reply takes the same
                        // empty-state branch as a non-1 code.
                        int code = object.optInt("code");
                        JSONArray array = object.optJSONArray("data");
                        if (code == 1) {
                            if (array != null && array.length() > 0) {
                                List<CollectGameBean> list = new ArrayList<>();
                                // Missing keys do not fail: optString yields "" and optInt yields
                                // 0, so an item without "has_gift" gets has_gift 0.
                                for (int i = 0; i < array.length(); i++) {
                                    CollectGameBean bean = new CollectGameBean();
                                    JSONObject object1 = array.optJSONObject(i);
                                    bean.id = object1.optString("id");
                                    bean.has_gift = object1.optInt("has_gift");
                                    bean.has_serve = object1.optInt("has_serve");
                                    bean.has_activity = object1.optInt("has_activity");
                                    bean.has_vip = object1.optInt("has_vip");
                                    bean.name = object1.optString("name");
                                    bean.features = object1.optString("features");
                                    bean.game_type = object1.optString("game_type");
                                    bean.iconurl = object1.optString("iconurl");
                                    bean.is_bt = object1.optString("is_bt");
                                    bean.is_new = object1.optInt("is_new");
                                    bean.downNum = object1.optString("downNum");
                                    bean.bgurl = object1.optString("bgurl");
                                    bean.discount = object1.optString("discount");
                                    bean.game_like_name = object1.optString("game_like_name");
                                    bean.game_status = object1.optInt("game_status");
                                    list.add(bean);
                                }
                                // setData replaces the rows, so a refresh drops any pages that
                                // earlier load-mores added.
                                adapter.setData(list);
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                            } else {
                                smartRefreshLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                errorText.setText("暂无收藏游戏");
                            }
                        } else {
                            // A non-1 code is shown exactly like an empty list.
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无收藏游戏");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    LogUtils.e(TAG, "收藏游戏列表:" + msg.toString());
                    break;
            }
        }
    };

    /**
     * 加载更多
     */
    Handler handlerCollectMore = new Handler() {
        // Handles replies to loadMoreData and, like handlerCollect, runs on the Looper of the
        // thread that constructed the fragment.
        @Override
        public void handleMessage(Message msg) {
            // Load-more is finished before parsing, so every branch below, including a
            // JSONException, stops the footer animation.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "加载更多收藏游戏列表：" + msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        JSONArray array = object.optJSONArray("data");
                        // A code other than 1 shows no toast, the rows already shown stay, and
                        // the page number steps back.
                        if (code == 1) {
                            if (array != null && array.length() > 0) {
                                List<CollectGameBean> list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    CollectGameBean bean = new CollectGameBean();
                                    JSONObject object1 = array.optJSONObject(i);
                                    bean.id = object1.optString("id");
                                    bean.has_gift = object1.optInt("has_gift");
                                    bean.has_serve = object1.optInt("has_serve");
                                    bean.has_activity = object1.optInt("has_activity");
                                    bean.has_vip = object1.optInt("has_vip");
                                    bean.name = object1.optString("name");
                                    bean.features = object1.optString("features");
                                    bean.game_type = object1.optString("game_type");
                                    bean.iconurl = object1.optString("iconurl");
                                    bean.is_bt = object1.optString("is_bt");
                                    bean.is_new = object1.optInt("is_new");
                                    bean.downNum = object1.optString("downNum");
                                    bean.bgurl = object1.optString("bgurl");
                                    bean.discount = object1.optString("discount");
                                    bean.game_like_name = object1.optString("game_like_name");
                                    bean.game_status = object1.optInt("game_status");
                                    list.add(bean);
                                }
                                // addData appends after the existing rows, and visibility is not
                                // changed here.
                                adapter.addData(list);
                            } else {
                                // An empty page only raises the end-of-list toast, and nothing
                                // here disables further load-more gestures.
                                ToastUtil.showToast("已经到底了~");
                            }
                        } else {
                            page -= 1;
                        }
                    } catch (JSONException e) {
                        // A parse failure rolls back like a non-1 code. For example, after the
                        // first load a load-more sends "2", the reply is malformed, page returns
                        // to 1, and the next load-more sends "2" again.
                        page -= 1;
                        e.printStackTrace();
                    }
                    break;

                default:
                    // Any what other than 1 counts as a failed request and also steps page back.
                    page -= 1;
                    LogUtils.e(TAG, "加载更多收藏游戏列表:" + msg.toString());
                    break;
            }
        }
    };

}
