/*
 * Shows the logged-in user's coupons of the kind given by the "key" fragment argument as a paged
 * list, with pull-to-refresh and load-more. initdata and onLoadMord POST to the coupon list
 * endpoint with key as the type. handler handles a page-1 reply and handler2 a later page, and
 * both parse the body through DNSCouponList. The page counter limit is shared, so initdata puts it
 * back to 1 and onLoadMord raises it before each request.
 */
package com.ixtalor.hw.fragment.my;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.yq.MyCounponAdapter;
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

/*
 *可用优惠券
 * */
public class AvailableCouponsFragment extends Fragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.errorText)
    TextView errorText;
    private MyCounponAdapter myCounponAdapter;
    /**
     * Page last requested; handler2 lowers it again only when a load-more reply is not what 1.
     */
    private int limit = 1;//页码
    /**
     * Accumulates every loaded coupon: a refresh clears and refills it, and a load-more appends to
     * it.
     */
    private List<CouponInfo> listCouponInfos = new ArrayList<>();
    /**
     * Read from the fragment arguments in onCreateView and sent as the "type" parameter, so every
     * request filters by the same value.
     */
    String key;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before the adapter is set and initdata runs, because both handlers touch
        // the bound views when replies arrive.
        View view = inflater.inflate(R.layout.activity_coupon, null);
        ButterKnife.bind(this, view);
        // Requires arguments containing "key" to be set on the fragment before its view is
        // created.
        key = getArguments().getString("key");
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        myCounponAdapter = new MyCounponAdapter(getActivity());
        recyclerView.setAdapter(myCounponAdapter);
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
     * Handles page-1 replies: what 1 is parsed, and any other what value shows a network error in
     * place of the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    List<CouponInfo> coupons = DNSCouponList(msg.obj.toString());
                    // A null result (a non-1 code or unparsable JSON) and an empty list both show
                    // the no-coupons message.
                    if (coupons != null && coupons.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Cleared first because this is a fresh page 1, so earlier rows are not
                        // kept.
                        listCouponInfos.clear();
                        listCouponInfos.addAll(coupons);
                        myCounponAdapter.setData(coupons);
                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无可用优惠券！");
                    }
                    break;
                default:
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Handles load-more replies and always stops the footer animation first.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    List<CouponInfo> coupons = DNSCouponList(msg.obj.toString());
                    if (coupons != null && coupons.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // The new page is appended to listCouponInfos, but only this page is
                        // passed to the adapter's setList.
                        listCouponInfos.addAll(coupons);
                        myCounponAdapter.setList(coupons);
                    } else {
                        // A null or empty page shows the reached-the-bottom toast and keeps the
                        // rows on screen.
                        ToastUtil.showToast("已经到底了~");
                        return;
                    }
                    break;
                default:
                    // Undoes the increment from onLoadMord, so a retry asks for the same page:
                    // after page 1, a failed page 2 sets limit back to 1.
                    limit--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Requires a logged-in user, because token and uid are read from the result of getLoginUser
     * with no null check.
     */
    private void initdata() {
        limit = 1;
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("p", "" + limit);
        parameters.put("token", userInfo.token);
        parameters.put("user_uuid", userInfo.uid);
        parameters.put("type", key);
        HttpCom.POST(handler, "https://api.example/app.php/v3.coupon/myCouponList", parameters, false);
    }

    /**
     * Raises limit before sending, so after page 1 this requests p = 2, with the same token, user
     * and type as initdata.
     */
    private void onLoadMord() {
        UserInfo userInfo = Utils.getLoginUser();
        HashMap<String, String> parameters = new HashMap<>();
        limit = limit + 1;
        parameters.put("p", "" + limit);
        parameters.put("token", userInfo.token);
        parameters.put("user_uuid", userInfo.uid);
        parameters.put("type", key);
        HttpCom.POST(handler2, "https://api.example/app.php/v3.coupon/myCouponList", parameters, false);
    }

    /**
     * 返回的优惠券列表 数据解析
     */
    public List<CouponInfo> DNSCouponList(String jsondata) {
        // The method returns this list when code is 1, and returns null when the code is not 1 or
        // the JSON cannot be parsed.
        List<CouponInfo> gameCouponInfos = new ArrayList<>();
        int statuscode = 0;
        String finalmsg = "";
        try {
            // 创建JSONObject 对象
            JSONObject carrierJsonObject = new JSONObject(jsondata);
            // optInt and optString give 0 and an empty string for missing keys, so a body without
            // "code" counts as failure.
            int code = carrierJsonObject.optInt("code");//返回状态码
            String msg = carrierJsonObject.optString("msg");//返回信息
            finalmsg = msg;
            statuscode = code;
            if (statuscode == 1) {
                JSONArray jsonArray = carrierJsonObject.optJSONArray("data");
                // A missing or non-array "data" ends the loop at once, so {"code":1} gives an
                // empty list rather than null.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    CouponInfo gameCouponInfo = new CouponInfo();
                    // Each field uses an opt getter, so a missing key becomes 0 or an empty string
                    // instead of throwing.
                    gameCouponInfo.coupon_id = jsonObject.optInt("coupon_id");
                    gameCouponInfo.man = jsonObject.optInt("man");
                    gameCouponInfo.jian = jsonObject.optInt("jian");
                    gameCouponInfo.coupon_name = jsonObject.optString("coupon_name");
                    gameCouponInfo.is_shouxu = jsonObject.optString("is_shouxu");
                    gameCouponInfo.platform_name = jsonObject.optString("platform_name");
                    gameCouponInfo.game_name = jsonObject.optString("game_name");
                    gameCouponInfo.start_time = jsonObject.optInt("start_time");
                    gameCouponInfo.end_time = jsonObject.optInt("end_time");
                    gameCouponInfo.isCollect = jsonObject.optInt("isCollect");
                    gameCouponInfos.add(gameCouponInfo);
                }
                return gameCouponInfos;
            } else {
                // A non-1 code is only logged with the server message, and the null return tells
                // both handlers to take their empty-result branch.
                LogUtils.d("优惠券返回状态值", "" + finalmsg);
                return null;
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; finalmsg is still empty if the failure happened
            // before "msg" was read.
            e.printStackTrace();
            LogUtils.d("优惠券返回状态值", "" + finalmsg);
            return null;
        }
    }
}
