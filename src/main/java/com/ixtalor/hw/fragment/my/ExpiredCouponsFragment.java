/*
 * Shows one category of the user's coupons, chosen by the "key" argument, in a paged list with
 * pull-to-refresh and load-more. onCreateView binds the views and then runs initView,
 * initLisetener and initdata in that order. initView reads key from the arguments, and both
 * requests send it as "type". initdata posts page 1 to handler, which replaces the shown coupons,
 * and onLoadMord posts the next page to handler2, which adds them. DNSCouponList parses both
 * replies, and the limit field carries the page number between the two paths.
 */
package com.ixtalor.hw.fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ixtalor.hw.adapter.my.MyUnableCounponAdapter;
import com.ixtalor.hw.base.BaseFragment;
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

public class ExpiredCouponsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyUnableCounponAdapter myCounponAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the page number, not a size limit. initdata resets it to 1, onLoadMord raises it, and
     * handler2 lowers it only when what is not 1.
     */
    private int limit = 1;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    /**
     * Cleared and refilled when the first page loads and extended on each successful load-more, so
     * it holds every coupon loaded since the last refresh.
     */
    private List<CouponInfo> listCouponInfos = new ArrayList<>();
    String key;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's parameters are not resolved against a
        // container.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.activity_coupon, null);
        // Binding must come before initView, because initView uses the bound views.
        ButterKnife.bind(this, view);
        initView();
        initLisetener();
        initdata();
        return view;

    }

    private void initView() {
        // 初始化Fragment数据
        Bundle bundle = getArguments();
        // getArguments must be non-null here. A missing "key" gives null, and that null is then
        // sent as the "type" parameter.
        key = bundle.getString("key");
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        myCounponAdapter = new MyUnableCounponAdapter(getActivity());
        recyclerView.setAdapter(myCounponAdapter);
    }

    private void initLisetener() {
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
    }

    private void initdata() {
        limit = 1;
        // Requires a logged-in user, since it is dereferenced without a check.
        UserInfo user = Utils.getLoginUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("p", limit + "");
        params.put("token", user.token);
        params.put("user_uuid", user.uid);
        params.put("type", key);
        String url = "https://app.gamebox.example/app.php/v3.coupon/myCouponList";
        HttpCom.POST(handler, url, params, false);
    }

    private void onLoadMord() {
        UserInfo user = Utils.getLoginUser();
        HashMap<String, String> params = new HashMap<>();
        // Raised before the request, so after the first page the first load-more sends "2".
        limit += 1;
        params.put("p", limit + "");
        params.put("token", user.token);
        params.put("user_uuid", user.uid);
        params.put("type", key);
        String url = "https://app.gamebox.example/app.php/v3.coupon/myCouponList";
        HttpCom.POST(handler2, url, params, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh is finished first, so every outcome below stops the header.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    // A null here comes from a non-1 code or an unparsable reply, and it shows the
                    // same message as an empty list.
                    List<CouponInfo> list_temp = DNSCouponList(msg.obj.toString());
                    if (list_temp != null && list_temp.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        listCouponInfos.clear();
                        listCouponInfos.addAll(list_temp);
                        // setData replaces the adapter's rows, which drops any pages that earlier
                        // load-mores appended.
                        myCounponAdapter.setData(list_temp);
                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无可用优惠券！");
                    }
                    break;
                default:
                    // Any what other than 1 hides the list and shows the network message. limit is
                    // already 1 from initdata, so nothing needs rolling back.
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    List<CouponInfo> list_temp = DNSCouponList(msg.obj.toString());
                    if (list_temp != null && list_temp.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // The new page is added to listCouponInfos, and only that page is passed
                        // to the adapter through setList.
                        listCouponInfos.addAll(list_temp);
                        myCounponAdapter.setList(list_temp);
                    } else {
                        // This branch handles an empty page and also a null result, such as a
                        // reply with a non-1 code. In both cases limit keeps its raised value.
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                default:
                    // Only a failed request steps limit back. For example, if limit was raised to
                    // 3 and no reply body arrives, it returns to 2 and the next load-more sends
                    // "3" again.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };

    /**
     * Returns the parsed list, which may be empty, when code is 1. Returns null for any other code
     * or when the reply cannot be parsed.
     */
    public List<CouponInfo> DNSCouponList(String result) {
        List<CouponInfo> tempList = new ArrayList<>();
        String msg = "";
        try {
            JSONObject object = new JSONObject(result);
            int code = object.optInt("code");
            msg = object.optString("msg");
            if (code == 1) {
                // getJSONArray throws when "data" is missing or is not an array, so such a code-1
                // reply returns null through the catch instead of an empty list.
                JSONArray array = object.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object1 = array.optJSONObject(i);
                    CouponInfo couponInfo = new CouponInfo();
                    // optInt and optString give 0 and "" for missing keys, so a coupon without
                    // "man" gets man 0.
                    couponInfo.coupon_id = object1.optInt("coupon_id");
                    couponInfo.man = object1.optInt("man");
                    couponInfo.jian = object1.optInt("jian");
                    couponInfo.coupon_name = object1.optString("coupon_name");
                    couponInfo.is_shouxu = object1.optString("is_shouxu");
                    couponInfo.platform_name = object1.optString("platform_name");
                    couponInfo.game_name = object1.optString("game_name");
                    couponInfo.start_time = object1.optInt("start_time");
                    couponInfo.end_time = object1.optInt("end_time");
                    couponInfo.isCollect = object1.optInt("isCollect");
                    tempList.add(couponInfo);
                }
                return tempList;
            } else {
                LogUtils.d("优惠券返回状态值", "" + msg);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // msg is still "" if the exception came before it was read, so the log then shows an
            // empty value.
            LogUtils.d("优惠券返回状态值", "" + msg);
            return null;
        }
    }

}
