/*
 * Shows one tab of the user's bought orders, where the tab index type picks which order state the
 * endpoint returns. The base class hooks set it up: getLayout supplies the layout, initView
 * restores type and configures the list, initListener wires pull-to-refresh and load-more, and
 * initData loads the first page. Refresh and load-more post to the same endpoint and share the
 * page counter limit. Their handlers parse the data array into recordBeanList, which refresh
 * replaces and load-more extends, and they rebuild the adapter each time. Without a logged-in
 * user, both requests open the login screen instead.
 */
package com.ixtalor.hw.fragment.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixtalor.hw.adapter.my.MyBuyOrderAdapter;
import com.ixtalor.hw.base.BaseLazyLoadFragment;
import com.ixtalor.hw.bean.BussinessRecordBean;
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

/**
 * Lint check silenced because the tab type arrives through a constructor, which also keeps it in
 * the fragment arguments for a restored tab.
 */
@SuppressLint("ValidFragment")
public class BuyOrderFragment extends BaseLazyLoadFragment {
    @BindView(R.id.sell_order_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.sell_order_smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.sell_order_error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.sell_order_error_text)
    TextView errorText;


    private String TAG = "BuyOrderFragment";
    /**
     * Page sent as p. initOrder resets it to 1 and loadMoreOrder adds 1 before posting.
     * handlerLoadMore takes the 1 back on a parse error or a failed request, so the same page is
     * asked for again: for example, 2 becomes 3, the request fails, and the next load-more asks
     * for 3 again.
     */
    private int limit = 1;
    private MyBuyOrderAdapter myBuyOrderAdapter;
    /**
     * Tab index from 0 to 4. It selects the business_order_type code that is sent, the log label
     * and the empty-state text.
     */
    private int type;
    /**
     * Orders shown so far, handed to every new adapter; refresh clears it first, load-more appends
     * to it.
     */
    private List<BussinessRecordBean> recordBeanList = new ArrayList<>();

    /**
     * Used by the system when it restores the tab; initView reads the type back from the arguments.
     */
    public BuyOrderFragment() {
    }

    /**
     * Writes type into the arguments under the key "type", which initView reads back.
     */
    public BuyOrderFragment(int type) {
        this.type = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_sell_order;
    }

    @Override
    public void initView(View view) {
        // Overwrites the field with the copy kept in the arguments; for a tab built with
        // BuyOrderFragment(int) both hold the same number.
        type = getArguments().getInt("type");
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initListener() {
        // Pulling down re-runs initOrder, which resets the page to 1.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initOrder();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreOrder();
            }
        });

    }

    @Override
    protected void initData() {
        initOrder();
    }


    /**
     * Needs a logged-in user; without one it starts LoginActivity and sends no request.
     */
    public void initOrder() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        limit = 1;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("p", limit + "");
        maps.put("token", userInfo.token);
        maps.put("user_uuid", userInfo.uid);
        // Maps the tab index to the server's order type code, which is not always the same number.
        // Tab 0 sends 5, tab 3 sends 4 and tab 4 sends 3, while tabs 1 and 2 send themselves. Any
        // other type sends no filter.
        switch (type) {

            case 0:
                //待付款
                maps.put("business_order_type", "5");
                break;
            case 1:
                //待发货
                maps.put("business_order_type", "1");
                break;
            case 2:
                //已完成
                maps.put("business_order_type", "2");
                break;
            case 3:
                //已取消
                maps.put("business_order_type", "4");
                break;
            case 4:
                //已退款
                maps.put("business_order_type", "3");
                break;
        }
        HttpCom.POST(handler, "https://app.example/app.php/v3.user/businessOrderList", maps,false);
    }

    /**
     * Refresh callback: it finishes the refresh animation first. For what 1 it logs and parses the
     * body in obj; any other what shows the network-error message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    logOutput(msg);
                    JSONObject resultJson = null;
                    try {
                        resultJson = new JSONObject(msg.obj.toString());
                        int code = resultJson.optInt("code");
                        if (code == 1) {
                            JSONArray jsonArray = resultJson.optJSONArray("data");
                            // An absent or empty data array shows the tab's empty message rather
                            // than an empty list.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<BussinessRecordBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.optJSONObject(i);
                                    BussinessRecordBean bean = new BussinessRecordBean();
                                    bean.business_order_id = json.optInt("business_order_id");
                                    bean.business_order_number = json.optString("business_order_number");
                                    bean.business_order_create_time = json.optInt("business_order_create_time");
                                    bean.business_order_name = json.optString("business_order_name");
                                    bean.business_order_num = json.optInt("business_order_num");
                                    bean.business_order_bid = json.optInt("business_order_bid");
                                    bean.business_order_notify_status = json.optInt("business_order_notify_status");
                                    bean.business_order_pay_status = json.optInt("business_order_pay_status");
                                    bean.business_order_pay_amount = json.optString("business_order_pay_amount");
                                    bean.business_game_id = json.optInt("business_game_id");
                                    bean.business_game_icon = json.optString("business_game_icon");
                                    bean.business_game_name = json.optString("business_game_name");
                                    bean.end = json.optInt("end");
                                    bean.isErr = json.optInt("isErr");
                                    list.add(bean);
                                }
                                recordBeanList.clear();
                                recordBeanList.addAll(list);
                                // Builds a new adapter for each response over the same list,
                                // passing type and this fragment.
                                myBuyOrderAdapter = new MyBuyOrderAdapter(recordBeanList, type, BuyOrderFragment.this);
                                recyclerView.setAdapter(myBuyOrderAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                            } else {
                                errorShow("");
                            }
                        } else {
                            // A code other than 1 keeps the current list and only toasts the
                            // server's msg.
                            ToastUtil.showToast(resultJson.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged, so the view keeps whatever it showed
                        // before.
                        LogUtils.e(TAG, "我买入的订单数据解析异常:" + e.getMessage().toString());
                    }
                    break;
                default:
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");

                    break;
            }
        }
    };

    /**
     * Load-more callback: it finishes the load-more animation and appends a parsed page. An empty
     * page toasts that the end was reached and leaves limit unchanged.
     */
    Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    logOutput(msg);
                    JSONObject resultJson = null;
                    try {
                        resultJson = new JSONObject(msg.obj.toString());
                        int code = resultJson.optInt("code");
                        if (code == 1) {
                            JSONArray jsonArray = resultJson.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<BussinessRecordBean> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject json = jsonArray.optJSONObject(i);
                                    BussinessRecordBean bean = new BussinessRecordBean();
                                    bean.business_order_id = json.optInt("business_order_id");
                                    bean.business_order_number = json.optString("business_order_number");
                                    bean.business_order_create_time = json.optInt("business_order_create_time");
                                    bean.business_order_name = json.optString("business_order_name");
                                    bean.business_order_num = json.optInt("business_order_num");
                                    bean.business_order_bid = json.optInt("business_order_bid");
                                    bean.business_order_notify_status = json.optInt("business_order_notify_status");
                                    bean.business_order_pay_status = json.optInt("business_order_pay_status");
                                    bean.business_order_pay_amount = json.optString("business_order_pay_amount");
                                    bean.business_game_id = json.optInt("business_game_id");
                                    bean.business_game_icon = json.optString("business_game_icon");
                                    bean.business_game_name = json.optString("business_game_name");
                                    bean.end = json.optInt("end");
                                    bean.isErr = json.optInt("isErr");
                                    list.add(bean);
                                }
                                // Appends without clearing, then replaces the adapter so the whole
                                // list, earlier pages and the new one, is bound again.
                                recordBeanList.addAll(list);
                                myBuyOrderAdapter = new MyBuyOrderAdapter(recordBeanList, type, BuyOrderFragment.this);
                                recyclerView.setAdapter(myBuyOrderAdapter);
                            } else {
                                ToastUtil.showToast("已经到底了~");
                            }
                        } else {
                            ToastUtil.showToast(resultJson.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // Steps the page back so the next load-more repeats this page number.
                        limit -= 1;
                        LogUtils.e(TAG, "我买入的订单数据解析异常:" + e.getMessage().toString());
                    }
                    break;
                default:
                    // A failed request also steps the page back and shows the network-error
                    // message in place of the list.
                    limit -= 1;
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");

                    break;
            }
        }
    };

    private void loadMoreOrder() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        limit += 1;
        HashMap<String, String> maps = new HashMap<>();
        maps.put("p", limit + "");
        maps.put("token", userInfo.token);
        maps.put("user_uuid", userInfo.uid);
        switch (type) {

            case 0:
                //待付款
                maps.put("business_order_type", "5");
                break;
            case 1:
                //待发货
                maps.put("business_order_type", "1");
                break;
            case 2:
                //已完成
                maps.put("business_order_type", "2");
                break;
            case 3:
                //已取消
                maps.put("business_order_type", "4");
                break;
            case 4:
                //已退款
                maps.put("business_order_type", "3");
                break;
        }
        HttpCom.POST(handlerLoadMore, "https://app.example/app.php/v3.user/businessOrderList", maps,false);
    }

    /**
     * Logs the raw body under a label for the tab; a type outside 0 to 4 logs nothing.
     */
    private void logOutput(Message msg) {
        switch (type) {

            case 0:
                LogUtils.loger(TAG, "待付款订单信息数据：" + msg.obj.toString());
                break;
            case 1:
                LogUtils.loger(TAG, "待发货订单信息数据：" + msg.obj.toString());
                break;
            case 2:
                LogUtils.loger(TAG, "已完成订单信息数据：" + msg.obj.toString());
                break;
            case 3:
                LogUtils.loger(TAG, "已取消订单信息数据：" + msg.obj.toString());
                break;
            case 4:
                LogUtils.loger(TAG, "已退款订单信息数据：" + msg.obj.toString());
                break;
        }
    }

    /**
     * Hides the list and shows the tab-specific empty message; a type outside 0 to 4 leaves the
     * text as it was.
     */
    private void errorShow(String s) {
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                errorText.setText("暂无待付款数据");
                break;
            case 1:
                errorText.setText("暂无待发货数据");
                break;
            case 2:
                errorText.setText("暂无已完成数据");
                break;
            case 3:
                errorText.setText("暂无已取消数据");
                break;
            case 4:
                errorText.setText("暂无已退款数据");
                break;
        }
    }

    /**
     * After the superclass has run, cancels the timers held by the current adapter. If no response
     * ever built an adapter, there is nothing to cancel.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myBuyOrderAdapter != null){
            myBuyOrderAdapter.cancelAllTimers();
        }
    }
}
