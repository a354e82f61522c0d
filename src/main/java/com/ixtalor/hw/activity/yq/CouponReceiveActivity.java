/*
 * Shows a paged list of coupons for one game, with pull-to-refresh and load-more. onCreate binds
 * the views, initView reads the game_id extra and wires the refresh layout, and initData(1) sends
 * the first POST; further pages go through onLoadMord. Replies arrive on two handlers: handler
 * replaces the shown list, handler2 appends a page, and both parse the body with DNSCouponList.
 * The page counter limit and the listCouponInfos list are shared by all these paths, which is why
 * a failed load-more steps limit back.
 */
package com.ixtalor.hw.activity.yq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponReceiveActivity extends BaseActivity {
    private String TAG = "CouponReceiveActivity";

    RelativeLayout back;
    TextView title;

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView errorText;
    RelativeLayout errorLayout;
    private String gameId;

    /**
     * Receives the refresh reply. It stops the refresh animation first, even on error, so the
     * header does not stay stuck. A what of 1 is taken to carry the response body in obj; any
     * other what shows the network-error text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            //设置刷新结束
            if (msg.what == 1) {
                LogUtils.i(TAG, "handleMessage优惠劵数据: " + msg.obj.toString());
                // A null and an empty parse result both land in the empty branch. For example,
                // {"code":1,"data":[]} hides the list and shows the no-coupons text.
                List<CouponInfo> getList = DNSCouponList(msg.obj.toString());
                if (getList != null && getList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    //设置请求结果
                    listCouponInfos.clear();
                    listCouponInfos.addAll(getList);
                    //加载数据
                    couponAdapter.setList(listCouponInfos);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无优惠券");
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("网络异常");
            }
        }
    };
    /**
     * Receives load-more replies. It stops the footer animation first, then appends the page to
     * the adapter without clearing what is already shown.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            //设置加载结束
            if (msg.what == 1) {
                LogUtils.i(TAG, "handleMessage优惠劵数据: " + msg.obj.toString());
                List<CouponInfo> getList = DNSCouponList(msg.obj.toString());
                if (getList != null && getList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    //添加请求结果
                    couponAdapter.addList(getList);
                } else {
                    // An empty or unparsable page is read as the end of the list; limit is not
                    // stepped back in this case.
                    ToastUtil.showToast("已经到底~");
                }
                //添加到集合
                if (getList != null) {
                    listCouponInfos.addAll(getList);
                }
                // The list gives way to the empty message only when nothing at all has been
                // loaded; otherwise earlier pages stay visible.
                if (listCouponInfos.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无优惠券");
                }
            } else {
                // A failed request undoes the increment made in onLoadMord, so the next load-more
                // asks for the same page again. For example, limit 3 fails and drops to 2, and the
                // next call raises it back to 3. The guard keeps limit from going below 1.
                if (limit > 1) {
                    limit--;
                }
                // The network-error screen replaces the list only when nothing has been loaded
                // yet.
                if (listCouponInfos.size() <= 0) {
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                }
            }
        }
    };
    /**
     * Page number sent as p. It starts at 1 and initData resets it.
     */
    private int limit = 1;
    private CouponAdapter couponAdapter;
    private ArrayList<CouponInfo> listCouponInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_yq);
        // initView dereferences back, title, smartRefreshLayout and recyclerView, so those fields
        // have to be set before it runs.
        ButterKnife.bind(this);
        initView();
        initData(1);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        title.setText("优惠劵");

        // This is null when the extra is absent, and it is still put into each request map as it
        // is.
        gameId = getIntent().getStringExtra("game_id");
        //设置刷新
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        couponAdapter = new CouponAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(couponAdapter);
        // The refresh listener restarts at page 1 through initData(1). The load-more listener goes
        // through onLoadMord, which advances limit.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    /**
     * Sets the page counter to the given value and requests that page through handler, so its
     * reply replaces the list. A logged-in user adds token and user_uuid and uses one endpoint;
     * without a login, only game_id and p go to a different endpoint.
     */
    public void initData(int limit) {
        this.limit = limit;
        Map<String, String> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("p", this.limit + "");
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            //接口获取优惠券数据
            HttpCom.POST(handler, "https://app.example/app.php/v3.coupon/getCouponList", map, false);
        } else {
            //接口获取优惠券数据
            HttpCom.POST(handler, "https://app.example/app.php/v3.game/getCouponList", map, false);

        }
    }

    private void onLoadMord() {
        // Incremented before the request, so p carries the new page number. For example, after the
        // first page limit goes from 1 to 2 and p=2 is sent. handler2 decrements it again if the
        // request fails.
        limit++;
        Map<String, String> map = new HashMap<>();
        map.put("game_id", gameId);
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            map.put("p", limit + "");
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            //接口获取优惠券数据
            HttpCom.POST(handler2, "https://app.example/app.php/v3.coupon/getCouponList", map, false);
        } else {
            map.put("p", limit + "");
            //接口获取优惠券数据
            HttpCom.POST(handler2, "https://app.example/app.php/v3.game/getCouponList", map, false);
        }
    }


    /**
     * Turns the response body into coupons. It returns null when the body is not JSON, when code
     * is not 1 (the msg text is logged), or when data is absent. A present but empty data array
     * returns an empty list. Through the opt getters, missing numbers read as 0 and missing
     * strings as empty.
     */
    public List<CouponInfo> DNSCouponList(String msg) {
        List<CouponInfo> getList = new ArrayList<>();
        String status = "";
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int code = jsonObject.optInt("code");
            status = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject msgObject = data.optJSONObject(i);
                        CouponInfo couponInfo = new CouponInfo();
                        couponInfo.coupon_id = msgObject.optInt("coupon_id");     //优惠券ID
                        couponInfo.man = msgObject.optInt("man");    //满
                        couponInfo.jian = msgObject.optInt("jian");  //减
                        couponInfo.coupon_name = msgObject.optString("coupon_name");
                        couponInfo.is_shouxu = msgObject.optString("is_shouxu");
                        couponInfo.platform_name = msgObject.optString("platform_name");
                        couponInfo.game_name = msgObject.optString("game_name");
                        couponInfo.start_time = msgObject.optInt("start_time");  //开始时间
                        couponInfo.end_time = msgObject.optInt("end_time");    //结束时间
                        couponInfo.isCollect = msgObject.optInt("isCollect");
                        couponInfo.num = msgObject.optInt("num");                  //数量
                        // Each parsed coupon starts with isLook false, because the response does
                        // not carry that value.
                        couponInfo.isLook = false;
                        getList.add(couponInfo);
                    }
                } else {
                    return null;
                }
            } else {
                LogUtils.d("优惠券返回状态值", "" + status);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("优惠券返回状态值", "" + status);
            return null;
        }
        return getList;
    }

    /**
     * Only the back view is handled, which closes the activity; any other id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
