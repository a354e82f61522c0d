/*
 * Lists the signed-in user's rejected account-trading goods in a pull-to-refresh list and lets the
 * user act on one through the adapter's delete callback. initData, called on refresh, on becoming
 * visible and after a successful action, resets page to 1 and sends its reply to handler, which
 * replaces the list. onLoadMord raises page and sends to handler2, which appends. The item action
 * posts through handler3. Replies are parsed by DNSCouponList, and every request path opens
 * LoginActivity instead when no login user is found.
 */
package com.ixtalor.hw.fragment.my.mycommoditys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.my.MyComRejectedAdapter;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * @Description 我的-账号交易-商品-已驳回
 */

public class MyComRejectedFragment extends Fragment {
    //错误显示
    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Replaces smartRejected when the first page is empty or a request fails; errorText shows
     * which.
     */
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    //刷新
    @BindView(R.id.rec_rejected)
    RecyclerView recRejected;
    /**
     * Its pull-down calls initData and its pull-up calls onLoadMord.
     */
    @BindView(R.id.smart_rejected)
    SmartRefreshLayout smartRejected;
    //日志打印
    private String TAG = "MyComRejectedFragment";
    /**
     * Page last requested; set to 1 by initData, raised by onLoadMord before sending and lowered
     * by handler2 when that request fails.
     */
    private int page = 1;
    private MyComRejectedAdapter myComRejectedAdapter;
    /**
     * Kept from ButterKnife.bind so onDestroyView can null the bound views.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_com_rejected, null);
        // Binding must precede initView and initListener, which read the bound views; initListener
        // also relies on the adapter that initView creates.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    public void initView() {
        recRejected.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        myComRejectedAdapter = new MyComRejectedAdapter();
        recRejected.setAdapter(myComRejectedAdapter);
    }

    //刷新加载
    public void initListener() {
        smartRejected.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Pull-up appends the next page instead of replacing the list.
        smartRejected.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
        //下架
        myComRejectedAdapter.setOnItemDeleteClickListener(new MyComRejectedAdapter.OnItemDeleteClickListener() {
            @Override
            public void onClick(MyComTobeReviewedBean myComTobeReviewedBean) {
                OffTheShelf(myComTobeReviewedBean);
            }
        });
    }

    /**
     * Sends the item id with the login token and user id, with the reply handled by handler3;
     * without a login user the login screen opens and nothing is sent.
     */
    private void OffTheShelf(MyComTobeReviewedBean bean) {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("id", bean.getId() + "");
            map.put("token", loginUser.token);
            map.put("user_uuid", loginUser.uid);
            HttpCom.POST(handler3, "https://app.example/app.php/v3.user/modBusinessAccount", map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    protected void initData() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // Starts again from page 1, so a later pull-up asks for page 2.
            page = 1;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("token", loginUser.token);
            map.put("user_uuid", loginUser.uid);
            HttpCom.POST(handler, "https://app.example/app.php/v3.user/getMyBusinessAccountBack", map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    private void onLoadMord() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // Raised before building the request, so p is one past the last loaded page; handler2
            // takes it back on failure.
            page++;
            HashMap<String, String> map = new HashMap<>();
            map.put("p", page + "");
            map.put("token", loginUser.token);
            map.put("user_uuid", loginUser.uid);
            HttpCom.POST(handler2, "https://app.example/app.php/v3.user/getMyBusinessAccountBack", map, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * For what == 1 toasts the server's msg, and on code 1 also reloads the list from the first
     * page; bad JSON is only printed.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String dataMsg = jsonObject.optString("msg");
                    int cade = jsonObject.optInt("code");
                    if (cade != 1) {
                        ToastUtil.showToast(dataMsg);
                    } else {
                        ToastUtil.showToast(dataMsg);
                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    };
    //刷新
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null smartRejected means onDestroyView has already unbound the views, so the reply
            // is dropped.
            if (smartRejected == null) {
                return;
            }
            smartRejected.finishRefresh();
            if (msg.what == 1) {
                //请求后台数据成功
                List<MyComTobeReviewedBean> beans = DNSCouponList(msg.obj.toString());
                // Covers a non-1 code or bad JSON (null) as well as an empty data array (empty
                // list); the list is hidden and the empty message shown.
                if (beans == null || beans.size() <= 0) {
                    smartRejected.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无驳回记录`");
                } else {
                    // Drops any earlier pages, since page was reset to 1 for this request.
                    myComRejectedAdapter.setNewData(beans);
                    smartRejected.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                }
            } else {
                //数据异常
                smartRejected.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("网络异常");
            }
        }
    };
    //加载更多
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (smartRejected == null) {
                return;
            }
            // Stops the load-more animation before anything else, so it ends on every outcome.
            smartRejected.finishLoadMore();
            if (msg.what == 1) {
                //请求后台数据成功
                List<MyComTobeReviewedBean> beans = DNSCouponList(msg.obj.toString());
                // Nothing new to add, so the list is kept and the user is told the end is reached.
                if (beans == null || beans.size() <= 0) {
                    ToastUtil.showToast("已经到底了~");
                } else {
                    myComRejectedAdapter.addData(beans);
                }
            } else {
                // Undoes the increase from onLoadMord so retrying asks for the same page; e.g. a
                // failed p=2 returns page to 1 and the next pull-up sends p=2 again.
                page--;
                // The full error layout is used only when no items are shown yet; otherwise a
                // toast keeps the loaded list visible.
                if (myComRejectedAdapter.getItemCount() == 0) {
                    smartRejected.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                } else {
                    ToastUtil.showToast("网络异常");
                }
            }
        }
    };


    /**
     * Builds one bean per element of data when code is 1, reading discount_price as the original
     * price and status as the audit status; other codes and JSON syntax errors give null.
     */
    private List<MyComTobeReviewedBean> DNSCouponList(String data) {
        MyComTobeReviewedBean bean;
        LogUtil.d(TAG + "我的商品已驳回json:" + data);
        List<MyComTobeReviewedBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            //1成功
            int cade = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (cade == 1) {
                JSONArray jsonArray1 = jsonObject.optJSONArray("data");
                // Testing the array in the loop condition turns a missing data field into an empty
                // list.
                for (int j = 0; jsonArray1 != null && j < jsonArray1.length(); j++) {
                    bean = new MyComTobeReviewedBean();
                    bean.setId(jsonArray1.optJSONObject(j).optInt("id"));
                    bean.setIcon(jsonArray1.optJSONObject(j).optString("game_icon"));
                    bean.setName(jsonArray1.optJSONObject(j).optString("game_name"));
                    bean.setTitle(jsonArray1.optJSONObject(j).optString("title"));
                    bean.setContent(jsonArray1.optJSONObject(j).optString("content"));
                    bean.setPrice(jsonArray1.optJSONObject(j).optString("price"));
                    bean.setOriginal_price(jsonArray1.optJSONObject(j).optString("discount_price"));
                    bean.setAudit_status(jsonArray1.optJSONObject(j).optString("status"));
                    bean.setCom_creat_time(jsonArray1.optJSONObject(j).optLong("create_time"));
                    bean.setGame_account(jsonArray1.optJSONObject(j).optString("account"));
                    list.add(bean);
                }
                return list;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; handler and handler2 check for this before touching them.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment is reported visible, the first page is fetched again.
        if (isVisibleToUser) {
            initData();
        }
    }


}
