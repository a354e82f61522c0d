/*
 * Shows a page-numbered list of the user's coupons, filtered by the "type" value passed in the
 * fragment arguments. A pull-down refresh calls initdata, which resets the page counter and posts
 * page 1 to the coupon list endpoint with handler as the reply target. A pull-up calls onLoadMord,
 * which posts the next page with handler2 as the reply target. Both handlers parse the reply
 * through DNSCouponList and then fill the adapter, show the error layout or show a toast. The
 * shared limit field holds the last page asked for, so each reply relies on it still matching its
 * request.
 */
package com.ixtalor.hw.fragment.my;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.MyUnableCounponAdapter;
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

public class UsedCouponsFragment  extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //异常状态页面
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;

    @BindView(R.id.errorText)
    TextView errorText;
    private MyUnableCounponAdapter myCounponAdapter;
    /**
     * Page number of the most recent request: 1 after a refresh, raised before each load-more and
     * lowered again when that load-more fails.
     */
    private int limit = 1;

    /**
     * Running copy of the coupons fetched so far: cleared and refilled by a refresh reply,
     * extended by each load-more page.
     */
    private List<CouponInfo> listCouponInfos = new ArrayList<CouponInfo>();
    /**
     * The system rebuilds fragments through a public no-argument constructor, so input arrives
     * through the arguments Bundle rather than constructor parameters.
     */
    public UsedCouponsFragment(){
        super();
    }
    String key ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_coupon, null);
        ButterKnife.bind(this, view);
        Bundle b = getArguments();
        // getArguments() must be non-null and hold "key"; the value goes out unchanged as the
        // "type" field of every request.
        key = b.getString("key");

        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));//添加加载动画
       smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//添加刷新动画
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        myCounponAdapter = new MyUnableCounponAdapter(getActivity());
        recyclerView.setAdapter(myCounponAdapter);
        // The first page is requested before the listeners are set, so opening the fragment loads
        // data without a pull gesture.
        initdata();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initdata();
            }
        });
        //加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                onLoadMord();
            }
        });
        return view;
    }

    private void initdata() {

        // Resetting to 1 here means the next load-more asks for page 2.
        limit = 1;
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("token", loginUser.token);
        map.put("user_uuid", loginUser.uid);
        map.put("type",key);
        String URLPATH = "https://api.example/app.php/v3.coupon/myCouponList";
        HttpCom.POST(handler, URLPATH, map, false);
    }

    /***
     *      上拉加载
     */
    private void onLoadMord() {
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        // Pre-increment: after a refresh sent p=1, the first load-more sends p=2 and the second
        // sends p=3.
        map.put("p", "" + ++limit);
        map.put("token", loginUser.token);
        map.put("user_uuid", loginUser.uid);
        map.put("type",key);
        String URLPATH = "https://api.example/app.php/v3.coupon/myCouponList";
        HttpCom.POST(handler2, URLPATH, map, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh animation is stopped first so that it ends on every outcome, including a
            // failed request.
            smartRefreshLayout.finishRefresh();
            if (msg.what == 1) {
                // what == 1 is treated as a reply whose obj holds the JSON text; a null result
                // (bad code or unparsable text) and an empty list both fall to the empty-state
                // branch.
                List<CouponInfo> listCouponList = DNSCouponList(msg.obj.toString());

                if (listCouponList != null && listCouponList.size() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    listCouponInfos.clear();
                    listCouponInfos.addAll(listCouponList);
                    // The page just parsed goes to the adapter through setData, while the
                    // load-more handler uses setList.
                    myCounponAdapter.setData(listCouponList);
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

    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            smartRefreshLayout.finishLoadMore();

            if (msg.what == 1) {
                List<CouponInfo> listCouponList = DNSCouponList(msg.obj.toString());

                if (listCouponList != null && listCouponList.size() > 0) {
                    smartRefreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // Only the new page is passed to setList; listCouponInfos keeps the running
                    // total.
                    listCouponInfos.addAll(listCouponList);
                    myCounponAdapter.setList(listCouponList);
                } else {
                    // An empty or unparsable page ends loading with a toast and leaves the list on
                    // screen.
                    ToastUtil.showToast("已经到底了~");
                }
            } else {
                // Lowering limit undoes the increment in onLoadMord, so the next pull asks for the
                // same page again; for example, a failed request for p=3 leaves limit at 2.
                limit--;
                ToastUtil.showToast("网络异常");
            }
        }
    };

    /**
     * Converts a reply into CouponInfo objects. It returns null when "code" is not 1 or the text
     * is not JSON, and otherwise a list, possibly empty. Fields missing from an element take the
     * opt defaults of 0 or "". For {"code":1,"data":[]} the result is an empty list.
     */
    public List<CouponInfo> DNSCouponList(String msg) {
        CouponInfo couponInfo = null;
        String jsonResult = "";
        List<CouponInfo> listCouponInfo = new ArrayList<>();
        try {

            JSONObject jsonObject = new JSONObject(msg);
            int code = jsonObject.optInt("code");
            // "msg" is kept only so that the log lines below can show the server's message on
            // failure.
            jsonResult = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // A missing or non-array "data" makes jsonArray null, so the loop body never runs
                // and the result is an empty list rather than null.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    couponInfo = new CouponInfo();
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
                    listCouponInfo.add(couponInfo);
                }
            } else {
                LogUtils.d("优惠券返回状态值", "" + jsonResult);
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("优惠券返回状态值", "" + jsonResult);
            return null;
        }
        return listCouponInfo;
    }
}
