/*
 * Shows one tab of a seller's order list, chosen by `type` (0–4), with pull-to-refresh and paged
 * load-more against the businessSellOrderList endpoint. A refresh runs initOrder, which resets the
 * page counter `limit` to 1 and posts to `handler`. That handler replaces `recordBeanList` and
 * installs a fresh SellOrderAdapter. A load-more runs loadMoreOrder, which advances `limit` and
 * posts to `handlerLoadMore`. That handler appends to the same list, swaps in a new adapter, and
 * rolls `limit` back when the request fails. Both request methods open LoginActivity instead of
 * posting when no user is logged in.
 */
package com.ixtalor.hw.fragment.my;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.my.SellOrderAdapter;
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

public class SellOrderFragment extends BaseLazyLoadFragment {

    private String TAG = "SellOrderFragment";

    RecyclerView recyclerView;

    private SellOrderAdapter myBuyOrderAdapter;

    /**
     * Page number sent as "p". It is set to 1 by every refresh and raised by 1 before each
     * load-more. It is lowered again when a load-more gets a non-1 code, unparsable JSON or a
     * network failure. An empty page leaves it raised.
     */
    private int limit = 1;

    /**
     * Backing list shared by every adapter this fragment creates. A refresh clears and refills it
     * in place, and a load-more appends to it, so the list object itself is never replaced.
     */
    private List<BussinessRecordBean> recordBeanList = new ArrayList<>();

    RelativeLayout errorLayout;
    SmartRefreshLayout smartRefreshLayout;
    TextView errorText;

    private int type;//0待付款，1待发货，2已完成，3已取消，4已退款

    /**
     * Used by the system when it restores the tab; initView reads the type back from the arguments.
     */
    public SellOrderFragment() {
    }

    /**
     * The type goes into the arguments Bundle under "type" as well as into the field, because
     * initView overwrites the field from that Bundle.
     */
    public SellOrderFragment(int type) {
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
        // Requires arguments to have been set. The Bundle value, not the constructor field, is
        // what the requests and labels use from here on.
        type = getArguments().getInt("type");
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader((getContext())));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initOrder();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreOrder();
            }
        });
    }

    @Override
    protected void initData() {
        initOrder();
    }


    /**
     * Fetches page 1 for this tab and hands the response to `handler`, which replaces the current
     * list.
     */
    private void initOrder() {
        UserInfo userInfo = Utils.getLoginUser();
        if(userInfo == null){
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        // Reset before building the request so that the next load-more asks for page 2.
        limit = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);

        // Tab type is translated to the server's business_order_type code; the numbers differ for
        // 0, 3 and 4. For example, type 3 sends "4" and type 4 sends "3". A type outside 0–4 sends
        // no business_order_type at all.
        switch (type) {
            case 0:
                map.put("business_order_type", "5");
                break;
            case 1:
                map.put("business_order_type", "1");
                break;
            case 2:
                map.put("business_order_type", "2");
                break;
            case 3:
                map.put("business_order_type", "4");
                break;
            case 4:
                map.put("business_order_type", "3");
                break;
        }

        HttpCom.POST(handler, "https://app.example/app.php/v3.user/businessSellOrderList", map, false);
    }

    /**
     * Builds the same request as initOrder for the next page, but routes the response to
     * handlerLoadMore so that results are appended rather than replacing the list.
     */
    private void loadMoreOrder() {
        UserInfo userInfo = Utils.getLoginUser();
        if(userInfo == null){
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        // Raised before the request; handlerLoadMore undoes it on failure. From page 2, this asks
        // for page 3, and a network failure sets `limit` back to 2.
        limit += 1;

        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);

        // Same type-to-code mapping as in initOrder; the two switches must be kept in step.
        switch (type) {
            case 0:
                map.put("business_order_type", "5");
                break;
            case 1:
                map.put("business_order_type", "1");
                break;
            case 2:
                map.put("business_order_type", "2");
                break;
            case 3:
                map.put("business_order_type", "4");
                break;
            case 4:
                map.put("business_order_type", "3");
                break;
        }

        HttpCom.POST(handlerLoadMore, "https://app.example/app.php/v3.user/businessSellOrderList", map, false);
    }

    /**
     * Logs the raw response body with a label for the current tab; a type outside 0–4 logs
     * nothing.
     */
    private void logOutput(Message message) {
        switch (type) {
            case 0:
                LogUtils.loger(TAG, "卖出待付款订单信息数据：" + message.obj.toString());
                break;
            case 1:
                LogUtils.loger(TAG, "卖出待发货订单信息数据：" + message.obj.toString());
                break;
            case 2:
                LogUtils.loger(TAG, "卖出已完成订单信息数据：" + message.obj.toString());
                break;
            case 3:
                LogUtils.loger(TAG, "卖出已取消订单信息数据：" + message.obj.toString());
                break;
            case 4:
                LogUtils.loger(TAG, "卖出已退款订单信息数据：" + message.obj.toString());
                break;
        }
    }

    /**
     * Handles refresh responses. finishRefresh runs first, whatever `what` is, so the header stops
     * spinning even on failure. `what` 1 is treated as a response body in msg.obj; any other value
     * shows the network-error screen.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    logOutput(msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Only code 1 counts as success. Any other code shows the server's "msg"
                        // as a toast and leaves the list and its visibility as they were.
                        if (jsonObject.optInt("code") == 1) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            // A missing or empty "data" array shows the tab's empty-state text via
                            // errorShow instead of a list.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<BussinessRecordBean> newList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Fields are read with opt* methods, so a missing key becomes
                                    // 0 or an empty string rather than an exception.
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    BussinessRecordBean bean = new BussinessRecordBean();
                                    bean.business_order_id = obj.optInt("business_order_id");
                                    bean.business_order_number = obj.optString("business_order_number");
                                    bean.business_order_create_time = obj.optInt("business_order_create_time");
                                    bean.business_order_name = obj.optString("business_order_name");
                                    bean.business_order_num = obj.optInt("business_order_num");
                                    bean.business_order_bid = obj.optInt("business_order_bid");
                                    bean.business_order_notify_status = obj.optInt("business_order_notify_status");
                                    bean.business_order_pay_status = obj.optInt("business_order_pay_status");
                                    bean.business_order_pay_amount = obj.optString("business_order_pay_amount");
                                    bean.business_game_id = obj.optInt("business_game_id");
                                    bean.business_game_icon = obj.optString("business_game_icon");
                                    bean.business_game_name = obj.optString("business_game_name");
                                    newList.add(bean);
                                }

                                // The list is cleared and refilled in place so that it keeps the
                                // same object that adapters are built over.
                                recordBeanList.clear();
                                recordBeanList.addAll(newList);
                                // A new adapter is created on every successful refresh, and it
                                // receives this fragment and the tab type.
                                myBuyOrderAdapter = new SellOrderAdapter(recordBeanList,type,SellOrderFragment.this);
                                recyclerView.setAdapter(myBuyOrderAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                errorLayout.setVisibility(View.GONE);
                            } else {
                                errorShow("");
                            }
                        } else {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        // A parse error is only logged; the refresh has already finished and the
                        // views are left unchanged.
                        LogUtils.e(TAG, "我买入的订单数据解析异常:" + e.getMessage().toString());
                    }
                    break;
                default:
                    // A refresh failure hides the list even if earlier data is present, unlike a
                    // load-more failure.
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Handles load-more responses, ending the footer animation before anything else. On success it
     * appends the page to `recordBeanList`. On failure it decrements `limit` so the same page is
     * requested again next time.
     */
    Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    logOutput(msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.optInt("code") == 1) {
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<BussinessRecordBean> newList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    BussinessRecordBean bean = new BussinessRecordBean();
                                    bean.business_order_id = obj.optInt("business_order_id");
                                    bean.business_order_number = obj.optString("business_order_number");
                                    bean.business_order_create_time = obj.optInt("business_order_create_time");
                                    bean.business_order_name = obj.optString("business_order_name");
                                    bean.business_order_num = obj.optInt("business_order_num");
                                    bean.business_order_bid = obj.optInt("business_order_bid");
                                    bean.business_order_notify_status = obj.optInt("business_order_notify_status");
                                    bean.business_order_pay_status = obj.optInt("business_order_pay_status");
                                    bean.business_order_pay_amount = obj.optString("business_order_pay_amount");
                                    bean.business_game_id = obj.optInt("business_game_id");
                                    bean.business_game_icon = obj.optString("business_game_icon");
                                    bean.business_game_name = obj.optString("business_game_name");
                                    newList.add(bean);
                                }

                                // Appends to the list the refresh built, so earlier pages stay in
                                // order ahead of this one.
                                recordBeanList.addAll(newList);
                                myBuyOrderAdapter = new SellOrderAdapter(recordBeanList,type,SellOrderFragment.this);
                                // swapAdapter with false replaces the adapter without first
                                // removing and recycling the views already on screen.
                                recyclerView.swapAdapter(myBuyOrderAdapter, false);
                            } else {
                                // An empty page only shows the end-of-list toast; `limit` stays
                                // advanced.
                                ToastUtil.showToast("已经到底了~");
                            }
                        } else {
                            limit -= 1;
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                    } catch (JSONException e) {
                        limit -= 1;
                        LogUtils.e(TAG, "我卖出的订单数据解析异常:" + e.getMessage().toString());
                    }
                    break;
                default:
                    limit -= 1;
                    // The full error screen is used only when nothing has been loaded yet;
                    // otherwise a toast keeps the existing rows visible.
                    if (recordBeanList.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("网络异常");
                    } else {
                        ToastUtil.showToast("网络异常");
                    }
                    break;
            }
        }
    };

    /**
     * Hides the list and shows the empty-state text for the current tab; for a type outside 0–4
     * the text is left unchanged.
     */
    private void errorShow(String msg) {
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

}
