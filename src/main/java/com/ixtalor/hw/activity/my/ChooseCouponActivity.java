/*
 * Shows the coupons the logged-in user can apply to a payment and returns the chosen one to the
 * calling screen. The optional mianzhi, game_id and account extras are read in onCreate and sent
 * with every request, so they must be read before initdata runs. Pull-to-refresh goes through
 * initdata and handler, which replace the list from page 1. Load-more goes through onLoadMord and
 * handler2, which append the next page. Both paths share the limit page counter and the JSON
 * parsing in DNSCouponList. Tapping a coupon finishes with result code 1 and that coupon; tapping
 * no_coupon finishes with code 2 and no data.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.ixtalor.hw.adapter.yq.PayCounponAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可用优惠券列表
 */
public class ChooseCouponActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.no_coupon)
    TextView no_coupon;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @BindView(R.id.error_text)
    TextView errorText;
    /**
     * Renders the rows; its getList supplies the coupon that is tapped in onItemClickListener.
     */
    private PayCounponAdapter myCounponAdapter;

    /**
     * Holds every coupon loaded so far: it is cleared and refilled on refresh and appended to on
     * load-more.
     */
    ArrayList<CouponInfo> couponInfoList = new ArrayList<>();
    private String mianzhi, game_id, account;//面值
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        back.setVisibility(View.VISIBLE);
        title.setText("选择优惠券");
        // Leaving by back sets no result, so the caller receives the default cancelled code rather
        // than the explicit codes 1 or 2.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        no_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 2 with no Intent tells the caller the user chose to pay without any
                // coupon.
                setResult(2, null);
                finish();
            }
        });
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //线性排列
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        myCounponAdapter = new PayCounponAdapter(this);
        // Any of these extras may be absent; a null value is left out of the request parameters.
        mianzhi = getIntent().getStringExtra("mianzhi");
        game_id = getIntent().getStringExtra("game_id");
        account = getIntent().getStringExtra("account");
        recyclerView.setAdapter(myCounponAdapter);
        // The listener is registered before the first load, so a row tapped as soon as it appears
        // already returns its coupon.
        myCounponAdapter.setOnItemClickListener(onItemClickListener);
        initdata();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initdata();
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
     * Handles the page-1 reply from initdata. A what of 1 carries the response text in obj, and
     * any other value counts as a network failure. finishRefresh runs first so the header
     * animation stops whatever the outcome.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            if (msg.what == 1) {
                List<CouponInfo> myCouponInfoList = DNSCouponList(msg.obj.toString());
                // DNSCouponList returns null for a non-1 code or unparsable JSON, and an empty
                // list for an empty data array; both cases hide the list and show the no-coupons
                // message.
                if (myCouponInfoList != null && myCouponInfoList.size() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Clearing before adding makes a refresh replace stale rows rather than append
                    // to them.
                    couponInfoList.clear();
                    couponInfoList.addAll(myCouponInfoList);
                    myCounponAdapter.setData(myCouponInfoList);
                } else {
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("暂无可用优惠券！");
                }
            } else {
                smartRefreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText("网络异常");
            }
        }
    };

    /**
     * Handles load-more replies from onLoadMord, stopping the footer animation first.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            if (msg.what == 1) {
                List<CouponInfo> myCouponInfoList = DNSCouponList(msg.obj.toString());
                if (myCouponInfoList != null && myCouponInfoList.size() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    couponInfoList.addAll(myCouponInfoList);
                    // Only the newly fetched page is handed to setList, while couponInfoList keeps
                    // accumulating all pages.
                    myCounponAdapter.setList(myCouponInfoList);
                } else {
                    ToastUtil.showToast("已经到底了~");
                }
            } else {
                // Rolls the counter back so the next load-more asks for the same page again. For
                // example, onLoadMord moves limit from 1 to 2, the request fails, and limit
                // returns to 1, so the retry again sends p=2.
                limit--;
                ToastUtil.showToast("网络异常");
            }
        }
    };

    /**
     * One-based page number sent as "p"; initdata resets it to 1 and onLoadMord advances it before
     * each request.
     */
    private int limit = 1;

    /**
     * 初始化数据
     */
    private void initdata() {
        // Reset so that a pull-to-refresh after several load-mores starts again from the first
        // page.
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        HashMap hashMap = new HashMap();
        hashMap.put("p", limit + "");
        hashMap.put("token", userInfo.token);
        hashMap.put("user_uuid", userInfo.uid);
        if (mianzhi != null)
            hashMap.put("mianzhi", mianzhi);
        if (game_id != null)
            hashMap.put("game_id", game_id);
        if (account != null)
            hashMap.put("account", account);
        // The reply is delivered to handler, which replaces the list.
        HttpCom.POST(handler, "https://api.example/app.php/v3.coupon/myPayCouponList", hashMap, false);
    }

    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();
        HashMap hashMap = new HashMap();
        // Incremented before the map is built, so the first load-more after initdata sends p=2.
        limit++;
        hashMap.put("p", limit + "");
        hashMap.put("token", userInfo.token);
        hashMap.put("user_uuid", userInfo.uid);
        if (mianzhi != null)
            hashMap.put("mianzhi", mianzhi);
        if (game_id != null)
            hashMap.put("game_id", game_id);
        if (account != null)
            hashMap.put("account", account);
        HttpCom.POST(handler2, "https://api.example/app.php/v3.coupon/myPayCouponList", hashMap, false);
    }

    /**
     * Parses a coupon-list reply into CouponInfo objects. Only a "code" of 1 yields a list;
     * otherwise the "msg" text is logged and null is returned.
     */
    public List<CouponInfo> DNSCouponList(String data) {
        // A fresh local list, separate from the couponInfoList field of the same name.
        List<CouponInfo> couponInfoList = new ArrayList<>();
        int code = 0;
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray dataArr = jsonObject.optJSONArray("data");
                for (int i = 0; i < dataArr.length(); i++) {
                    JSONObject object = dataArr.optJSONObject(i);
                    CouponInfo couponInfo = new CouponInfo();
                    // Missing fields fall back to the optInt and optString defaults instead of
                    // throwing.
                    couponInfo.coupon_id = object.optInt("coupon_id");
                    couponInfo.man = object.optInt("man");
                    couponInfo.jian = object.optInt("jian");
                    couponInfo.coupon_name = object.optString("coupon_name");
                    couponInfo.is_shouxu = object.optString("is_shouxu");
                    couponInfo.platform_name = object.optString("platform_name");
                    couponInfo.game_name = object.optString("game_name");
                    couponInfo.start_time = object.optInt("start_time");
                    couponInfo.end_time = object.optInt("end_time");
                    couponInfo.isCollect = object.optInt("isCollect");
                    couponInfoList.add(couponInfo);
                }
                return couponInfoList;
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

    /**
     * Returns the tapped coupon with result code 1; position indexes the adapter's current list
     * from getList.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<CouponInfo> data = myCounponAdapter.getList();
            //返回选中的优惠券
            Intent intent = new Intent();
            intent.putExtra("coupon_info", data.get(position));
            setResult(1, intent);
            finish();
        }
    };
}
