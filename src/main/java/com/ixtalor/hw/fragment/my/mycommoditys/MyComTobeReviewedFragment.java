/*
 * Shows the logged-in user's items that are still waiting for review as a paged list, loaded by
 * POST from the server and rebuilt on pull-to-refresh. When the fragment becomes visible, or the
 * user pulls to refresh, initData resets page to 1 and sends its reply to handler, which replaces
 * the adapter data. Load-more calls onLoadMord, which advances page and sends its reply to
 * handler2, which appends the items. A delete tap calls OffTheShelf; handler3 shows the server
 * message and reloads the list from page 1 when the code is 1. All three handlers share the
 * adapter, the page counter and the bound views, and they treat what == 1 as a reply whose body is
 * in obj.
 */
package com.ixtalor.hw.fragment.my.mycommoditys;

import android.content.Intent;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.my.MyComTobeReviewedAdapter;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 我的商品---待审核
 */
public class MyComTobeReviewedFragment extends Fragment {

    /**
     * Prefix for the log lines written while a reply is parsed in DNSCouponList.
     */
    private String TAG = "MyComTobeReviewedFragment";

    /**
     * 加载或者错误提示
     */
    TextView errorText;
    /**
     * 重试
     */
    RelativeLayout errorLayout;
    /**
     * 商品的列表
     */
    RecyclerView recReviwed;
    /**
     * 智能刷新
     */
    SmartRefreshLayout smartReviwed;
    /**
     * Set by ButterKnife.bind in onCreateView; unbinding in onDestroyView sets the four view
     * fields back to null.
     */
    Unbinder unbinder;
    private MyComTobeReviewedAdapter myComTobeReviewedAdapter;
    /**
     * 加载的页数
     */
    private int page = 1;
    /**
     * Handles first-page replies from initData: it either replaces the whole list or switches to
     * the error layout.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after onDestroyView has cleared the bindings; returning here
            // keeps the handler from touching views that are gone.
            if (smartReviwed == null) {
                return;
            }
            // Ends the pull-to-refresh animation on success and on failure alike.
            smartReviwed.finishRefresh();
            if (msg.what == 1) {
                List<MyComTobeReviewedBean> myComTobeReviewBeans = DNSCouponList(msg.obj.toString());
                // DNSCouponList returns null for a server code other than 1 or for JSON it cannot
                // parse, and an empty list when data has no entries; both cases show the
                // empty-records message.
                if (myComTobeReviewBeans == null || myComTobeReviewBeans.size() <= 0) {
                    smartReviwed.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无审核记录`");
                } else {
                    // setNewData drops the pages loaded earlier, so a refresh always starts over
                    // from page 1.
                    myComTobeReviewedAdapter.setNewData(myComTobeReviewBeans);
                    smartReviwed.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            } else {
                smartReviwed.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("网络异常");
            }

        }
    };
    /**
     * Handles load-more replies from onLoadMord: it appends a page, reports the end of the list,
     * or rolls back the page counter.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (smartReviwed == null) {
                return;
            }
            // Ends the load-more animation before the outcome is checked.
            smartReviwed.finishLoadMore();
            if (msg.what == 1) {
                List<MyComTobeReviewedBean> myComTobeReviewBeans = DNSCouponList(msg.obj.toString());
                if (myComTobeReviewBeans == null || myComTobeReviewBeans.size() <= 0) {
                    ToastUtil.showToast("已经到底了~");
                } else {
                    myComTobeReviewedAdapter.addData(myComTobeReviewBeans);
                    smartReviwed.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            } else {
                // Undoes the increment made in onLoadMord so the next load-more asks for the same
                // page again: a failed request for page 3 sets page back to 2, and the retry
                // requests 3.
                page--;
                // The full-screen error appears only when no rows are shown; otherwise only a
                // toast appears and the rows already loaded stay visible.
                if (myComTobeReviewedAdapter.getItemCount() == 0) {
                    smartReviwed.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                } else {
                    ToastUtil.showToast("网络异常");
                }
            }

        }
    };
    /**
     * Handles the reply to OffTheShelf. The server's msg is shown as a toast for any code, a code
     * of 1 also reloads the list, and a reply that is not valid JSON is only printed.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String msg1 = jsonObject.optString("msg");
                    int code = jsonObject.optInt("code");
                    if (code != 1) {
                        ToastUtil.showToast(msg1);
                    } else {
                        ToastUtil.showToast(msg1);
                        // Reloads from page 1 so the list no longer shows the item the server just
                        // removed.
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before initView, which uses recReviwed. initView has to come before
        // initListener, which sets a listener on the adapter that initView creates.
        View root = inflater.inflate(R.layout.fragment_my_com_tobe_reviwed, null);
        unbinder = ButterKnife.bind(this, root);
        initView();
        initListener();
        return root;
    }

    private void initView() {
        // Uses the application context for the layout manager, not the activity.
        recReviwed.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        myComTobeReviewedAdapter = new MyComTobeReviewedAdapter();
        recReviwed.setAdapter(myComTobeReviewedAdapter);
    }

    /**
     * Loads the first page. It resets page to 1 before building the params, and it opens
     * LoginActivity instead of sending a request when no user is logged in.
     */
    private void initData() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            page = 1;
            String url = "https://app.example/app.php/v3.user/getMyBusinessAccountWait";
            HashMap<String, String> params = new HashMap<>();
            params.put("p", "" + page);
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            // Replies go to handler, which replaces the list.
            HttpCom.POST(handler, url, params, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     * 加载更多
     */
    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            // Advances page before the request so p names the next page; handler2 undoes this if
            // the request fails.
            page++;
            HashMap<String, String> params = new HashMap<>();
            params.put("p", "" + page);
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            String url = "https://app.example/app.php/v3.user/getMyBusinessAccountWait";
            // Replies go to handler2, which appends to the list.
            HttpCom.POST(handler2, url, params, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void initListener() {
        // Pull-to-refresh reloads from page 1, load-more fetches the next page, and a delete tap
        // sends the item to OffTheShelf.
        smartReviwed.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartReviwed.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });

        myComTobeReviewedAdapter.setOnItemDeleteClickListener(new MyComTobeReviewedAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClick(MyComTobeReviewedBean i) {
                OffTheShelf(i);
            }
        });
    }

    /**
     * Sends the tapped item's id, the token and the user uuid to the modBusinessAccount endpoint;
     * handler3 handles the reply. With no logged-in user it opens LoginActivity.
     */
    private void OffTheShelf(MyComTobeReviewedBean i) {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", "" + i.getId());
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            String url = "https://app.example/app.php/v3.user/modBusinessAccount";
            HttpCom.POST(handler3, url, params, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which is the state the handlers check before
        // updating the UI.
        unbinder.unbind();
    }

    /**
     * 我的商品待审核
     */
    public List<MyComTobeReviewedBean> DNSCouponList(String json) {
        // Builds one bean per entry of the data array when code is 1 and returns the list. It
        // returns null for any other code or for a JSONException.
        LogUtil.d(TAG + "我的商品待审核json:" + json);
        List<MyComTobeReviewedBean> couponBeans = new ArrayList<>();
        String msg = "";
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg");

            if (code == 1) {
                JSONArray dataArray = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    MyComTobeReviewedBean couponBean = new MyComTobeReviewedBean();
                    couponBean.setId(dataArray.optJSONObject(i).optInt("id"));
                    couponBean.setIcon(dataArray.optJSONObject(i).optString("game_icon"));
                    couponBean.setName(dataArray.optJSONObject(i).optString("game_name"));
                    couponBean.setTitle(dataArray.optJSONObject(i).optString("title"));
                    couponBean.setContent(dataArray.optJSONObject(i).optString("content"));
                    couponBean.setPrice(dataArray.optJSONObject(i).optString("price"));
                    // The server's discount_price field is stored as the bean's original price,
                    // and the status field is stored as its audit status.
                    couponBean.setOriginal_price(dataArray.optJSONObject(i).optString("discount_price"));
                    couponBean.setAudit_status(dataArray.optJSONObject(i).optString("status"));
                    // create_time is read as a long and stored unchanged; it is 0 when the field
                    // is absent.
                    couponBean.setCom_creat_time(dataArray.optJSONObject(i).optLong("create_time"));
                    couponBean.setGame_account(dataArray.optJSONObject(i).optString("account"));
                    couponBeans.add(couponBean);
                }

                LogUtils.d(TAG, "" + msg);

                return couponBeans;
            } else {
                return null;
            }
        } catch (JSONException e) {
            LogUtils.d(TAG, "" + msg);
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads the first page each time the fragment becomes visible to the user, for example
        // when its page is selected. initData touches no views, so it can run before onCreateView.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initData();

        }
    }
}
