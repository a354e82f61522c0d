/*
 * Shows a paged list of business order records in a pull-to-refresh list, optionally filtered by
 * an order type taken from the fragment arguments. A refresh resets the page to 1 and posts to the
 * order list endpoint with handler as the callback. Load-more advances the page and posts with
 * handler2. Both handlers parse the body through DNSCouponList and share listCouponInfos, which
 * refresh replaces and load-more appends to before the whole list goes to the adapter.
 * onCreateView must run before any request, because it reads the filter, binds the views and
 * creates the adapter the handlers use.
 */
package com.ixtalor.hw.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.BussinessRecordListAdapter;
import com.ixtalor.hw.bean.BussinessRecordBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BussinessRecordFragment extends Fragment {
    @BindView(R.id.record_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.record_smartRefresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.record_error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.record_error_text)
    TextView errorText;
    /**
     * Page number sent as p. initdata sets it to 1 and onLoadMord increments it before each
     * request, so a refresh followed by two load-mores asks for pages 1, 2 and 3.
     */
    private int limit = 1;
    private BussinessRecordListAdapter mBussinessAdapter;
    /**
     * Backing list shared by both handlers and passed whole to the adapter; refresh clears it,
     * load-more only appends to it.
     */
    private List<BussinessRecordBean> listCouponInfos = new ArrayList<>();
    /**
     * Order type filter from the arguments. The value "0" sends no filter parameter; any other
     * value is sent as business_order_type.
     */
    String business_order_type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bussiness_records, null);
        ButterKnife.bind(this, view);

        // The arguments must supply a business_order_type string, because every request calls
        // equals on it.
        Bundle bundle = getArguments();
        business_order_type = bundle.getString("business_order_type");
        LogUtils.d("business_order_type", business_order_type);

        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        mBussinessAdapter = new BussinessRecordListAdapter(getActivity());
        recyclerView.setAdapter(mBussinessAdapter);

        // Loads page 1 straight away, before the listeners are attached, so the first screen does
        // not wait for a pull gesture.
        initdata();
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
        return view;
    }

    /**
     * Requests page 1 with the logged-in user's token and uid; the response goes to handler, which
     * replaces the list.
     */
    private void initdata() {
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("p", limit + "");
        maps.put("token", userInfo.token);
        maps.put("user_uuid", userInfo.uid);
        if (!business_order_type.equals("0")) {
            maps.put("business_order_type", business_order_type);
        }
        HttpCom.POST(handler, "https://app.example/app.php/v3.user/businessOrderList", maps,false);
    }

    /**
     * Increments the page before building the request, so the first load-more after a refresh asks
     * for p=2; the response goes to handler2, which appends.
     */
    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> maps = new HashMap<>();
        limit += 1;
        maps.put("p", limit + "");
        maps.put("token", userInfo.token);
        maps.put("user_uuid", userInfo.uid);
        if (!business_order_type.equals("0")) {
            maps.put("business_order_type", business_order_type);
        }
        HttpCom.POST(handler2, "https://app.example/app.php/v3.user/businessOrderList", maps,false);
    }

    /**
     * Refresh callback: it ends the refresh animation whatever the outcome. It then treats what 1
     * as a response whose body is in obj, and any other what as a network failure.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    List<BussinessRecordBean> list = DNSCouponList(msg.obj.toString());
                    // A null list means a code other than 1 or unparsable JSON. That case and an
                    // empty data array both show the empty-records message instead of the list.
                    if (list != null && list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        listCouponInfos.clear();
                        listCouponInfos.addAll(list);
                        mBussinessAdapter.setList(listCouponInfos);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无订单记录！");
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
     * Load-more callback: it ends the load-more animation and appends a non-empty page. When the
     * page is empty or unparsable it toasts that the end was reached. Any what other than 1 swaps
     * the list for the network-error message.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    List<BussinessRecordBean> list = DNSCouponList(msg.obj.toString());
                    if (list != null && list.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        listCouponInfos.addAll(list);
                        mBussinessAdapter.setList(listCouponInfos);
                    } else {
                        ToastUtil.showToast("已经到底了~");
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
     * Turns a response body into beans. It returns the records in the data array only when code is
     * 1, and null for any other code or a JSON parse error. optInt and optString fill absent
     * fields with 0 and an empty string, so a record missing a field still produces a bean.
     */
    public List<BussinessRecordBean> DNSCouponList(String json) {
        List<BussinessRecordBean> list = new ArrayList<>();
        String msg = "";
        try {
            JSONObject ob = new JSONObject(json);
            int code = ob.optInt("code");
            msg = ob.optString("msg");
            if (code == 1) {
                JSONObject recordObject;
                JSONArray array = ob.optJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    recordObject = array.optJSONObject(i);
                    BussinessRecordBean recordBean = new BussinessRecordBean();
                    recordBean.business_order_number = recordObject.optString("business_order_number");
                    recordBean.business_order_create_time = recordObject.optInt("business_order_create_time");
                    recordBean.business_order_name = recordObject.optString("business_order_name");
                    recordBean.business_order_num = recordObject.optInt("business_order_num");
                    recordBean.business_order_notify_status = recordObject.optInt("business_order_notify_status");
                    recordBean.business_order_pay_status = recordObject.optInt("business_order_pay_status");
                    recordBean.business_order_pay_amount = recordObject.optString("business_order_pay_amount");
                    recordBean.business_game_id = recordObject.optInt("business_game_id");
                    recordBean.business_game_name = recordObject.optString("business_game_name");
                    recordBean.business_game_icon = recordObject.optString("business_game_icon");
                    recordBean.oss = recordObject.optString("oss");
                    list.add(recordBean);
                }
                return list;
            } else {
                LogUtils.d("优惠券返回状态值", msg + "");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("优惠券返回状态值", msg + "");
            return null;
        }

    }

}
