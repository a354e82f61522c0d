/*
 * Shows the user's coupons in a pull-to-refresh, paged list. A refresh, and the first load in
 * onCreate, calls initData(1), which posts page 1 and sends the reply to handler; handler replaces
 * the whole list. Load-more calls onLoadMord, which advances limit and sends the reply to
 * handler2; handler2 appends. Both handlers turn the JSON reply into CouponInfo objects through
 * DNSCouponList and switch between the list and an error layout. limit, the current page, and
 * listCouponInfos, every coupon shown so far, are shared by all these paths, and the handlers keep
 * them in step with the adapter.
 */
package com.ixtalor.hw.activity.yq;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.yq.CouponAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.CouponInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponActitity extends BaseActivity {

    private String TAG = "CouponActitity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private CouponAdapter couponAdapter;

    /**
     * Receives the reply to a page-1 request. It is created on the thread that builds the
     * activity, so its messages run on the UI thread and may touch views. what 1 carries the
     * response text in obj; any other what is treated as a network failure.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh animation first, so it ends whether the reply succeeded or not.
            smartRefreshLayout.finishRefresh();
            switch (msg.what){
                case 1:
                    String couponlistData = msg.obj.toString();
                    Log.i(TAG, "handleMessage优惠劵数据: " + couponlistData);
                    List<CouponInfo> couponListdnsData = DNSCouponList(couponlistData);
                    if(couponListdnsData != null && couponListdnsData.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // A refresh replaces rather than appends: the shared list is emptied
                        // before the new page goes in, so coupons from earlier pages disappear.
                        listCouponInfos.clear();
                        listCouponInfos.addAll(couponListdnsData);
                        couponAdapter.setList(listCouponInfos);
                    }else {
                        // Both a failed parse (null) and a valid but empty data array end up here,
                        // so the user sees the no-coupons text in either case.
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无优惠券");
                    }
                    break;

                // On failure the list is hidden and the network-error text is shown, even if
                // coupons were on screen before.
                default:
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Receives load-more replies. Unlike handler, it appends to what is already shown and swaps to
     * the error layout only when nothing has been loaded at all.
     */
    @SuppressLint("HandlerLeak")
    Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more animation whatever the outcome.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what){
                case 1:
                    String couponlistData = msg.obj.toString();
                    Log.i(TAG, "handleMessage优惠劵数据: " + couponlistData);
                    List<CouponInfo> couponListdnsData = DNSCouponList(couponlistData);
                    if(couponListdnsData != null && couponListdnsData.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // New rows go straight to the adapter, while the next lines keep
                        // listCouponInfos in step with it.
                        couponAdapter.addList(couponListdnsData);
                    }
                    // A parse failure (null) rolls limit back, so the next load-more asks for the
                    // same page again; an empty but valid page keeps the advanced page number. For
                    // example, after pages 1 and 2, a bad reply for page 3 returns limit from 3 to
                    // 2, and the next scroll requests page 3 again.
                    if(couponListdnsData != null) {
                        listCouponInfos.addAll(couponListdnsData);
                    } else {
                        limit--;
                    }
                    // The empty text replaces the list only when no coupon has been collected at
                    // all; otherwise earlier pages stay visible.
                    if(listCouponInfos.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无优惠券");
                    }
                    break;

                default:
                    // A failed request also undoes the increment made by onLoadMord, so the same
                    // page is retried.
                    limit--;
                    if(listCouponInfos.size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("网络异常");
                    }
                    break;
            }
        }
    };



    /**
     * Page number sent as parameter p. It starts at 1, is set by initData and is advanced by
     * onLoadMord.
     */
    private int limit = 1;
    /**
     * Every coupon collected across pages; cleared on refresh and appended to on load-more.
     */
    private ArrayList<CouponInfo> listCouponInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_yq);
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the reply handler uses couponAdapter and the refresh layout
        // that initView sets up.
        initData(1);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("优惠劵");

        // The footer drives load-more and the header drives pull-to-refresh; the two listeners
        // below connect these gestures to the page-1 reload and to the next-page load.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(CouponActitity.this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));//设置经典刷新样式
        couponAdapter = new CouponAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    /**
     * Resets the page to num and posts the request. Logged-in users send their token and uid to
     * one endpoint; guests send only the page to another. The reply arrives on handler.
     */
    public void initData(int num) {
        limit = num;
        Map<String, String> map = new HashMap<>();
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("p", limit + "");
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(handler, "https://app.example/app.php/v3.coupon/getCouponList", map, false);
        } else {
            map.put("p", limit + "");
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getCouponList", map, false);
        }
    }

    /**
     * Advances the page before building the request, so after page 1 the first scroll asks for
     * page 2. The reply goes to handler2, which undoes the step on failure.
     */
    private void onLoadMord() {
        limit++;
        Map<String, String> map = new HashMap<>();
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("p", limit + "");
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            HttpCom.POST(handler2, "https://app.example/app.php/v3.coupon/getCouponList", map, false);
        } else {
            map.put("p", limit + "");
            HttpCom.POST(handler2, "https://app.example/app.php/v3.game/getCouponList", map, false);
        }
    }


    /**
     * Returns the parsed coupons, or an empty list when the data array is present but empty. It
     * returns null when code is not 1, when the data array is missing, or when the text is not
     * valid JSON. For example, a reply with code 1 and a two-element data array yields two
     * CouponInfo objects, while one with code 0 yields null and logs its msg.
     */
    public List<CouponInfo> DNSCouponList(String data) {
        List<CouponInfo> couponInfoList = new ArrayList<>();

        // Declared outside the try so the catch block can log whatever msg was read before parsing
        // failed.
        String msg_yhj = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            int code_yhj = jsonObject.optInt("code");
            msg_yhj = jsonObject.optString("msg");
            if (code_yhj == 1) {
                JSONArray data_yhj = jsonObject.optJSONArray("data");
                if (data_yhj != null) {
                    for (int i = 0; i < data_yhj.length(); i++) {
                        JSONObject couponjsonItem = data_yhj.optJSONObject(i);
                        CouponInfo couponInfo = new CouponInfo();
                        // The opt getters fill absent fields with 0 or an empty string instead of
                        // throwing, so a coupon that lacks a field is still added.
                        couponInfo.coupon_id = couponjsonItem.optInt("coupon_id");
                        couponInfo.man = couponjsonItem.optInt("man");
                        couponInfo.jian = couponjsonItem.optInt("jian");
                        couponInfo.coupon_name = couponjsonItem.optString("coupon_name");
                        couponInfo.is_shouxu = couponjsonItem.optString("is_shouxu");
                        couponInfo.platform_name = couponjsonItem.optString("platform_name");
                        couponInfo.game_name = couponjsonItem.optString("game_name");
                        couponInfo.start_time = couponjsonItem.optInt("start_time");
                        couponInfo.end_time = couponjsonItem.optInt("end_time");
                        couponInfo.isCollect = couponjsonItem.optInt("isCollect");
                        couponInfo.num = couponjsonItem.optInt("num");
                        // isLook is not read from the reply and always starts false.
                        couponInfo.isLook = false;
                        couponInfoList.add(couponInfo);
                    }
                } else {
                    couponInfoList = null;
                }
            } else {
                couponInfoList = null;
                Log.e("优惠券返回状态值", msg_yhj + "");
            }
        } catch (JSONException e) {
            couponInfoList = null;
            e.printStackTrace();
            Log.e("优惠券返回状态值", msg_yhj + "");
        }
        return couponInfoList;
    }

    /**
     * Only the back button is bound, so the switch just closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
