/*
 * Shows the signed-in user's sold items in a pull-to-refresh list, fetched page by page from the
 * getMyBusinessAccountSale endpoint. A refresh (pull-down, or the fragment becoming visible)
 * resets page to 1 and routes its reply to handler, which replaces the list. A load-more raises
 * page and routes its reply to loadMoreHandler, which appends to the list. Both parse the reply
 * with DNSCouponList and switch between the list and an error layout, sharing page and the
 * adapter. Views must be bound in onCreateView before any reply is handled.
 */
package com.ixtalor.hw.fragment.my.mycommoditys;

import android.content.Intent;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.adapter.my.MyComSoldAdapter;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class MyComSoldFragment extends Fragment {

    /**
     * Number of the last page asked for; it is 1 after each refresh and one higher after each
     * load-more request.
     */
    private int page = 1;
    /**
     * Created by the first non-empty refresh reply and reused afterwards, so it is null until
     * then.
     */
    private MyComSoldAdapter myComSoldAdapter;
    private String TAG = "MyComSoldFragment";
    /**
     * Receives refresh replies: a what of 1 is taken as success with the response text in obj, and
     * any other value shows the network error text.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // smartSold is null before binding and after unbind, so this check drops replies that
            // arrive when no view is present.
            if (smartSold == null) {
                return;
            }
            smartSold.finishRefresh();
            switch (msg.what) {
                case 1:
                    List<MyComTobeReviewedBean> couponBeans = DNSCouponList(msg.obj.toString());
                    // Null (a code other than 1, or a JSON error) and an empty list both show the
                    // no-sales text rather than the network error.
                    if (couponBeans != null && couponBeans.size() > 0) {
                        if (myComSoldAdapter == null) {
                            myComSoldAdapter = new MyComSoldAdapter(couponBeans);
                            recSole.setAdapter(myComSoldAdapter);
                        } else {
                            myComSoldAdapter.setNewData(couponBeans);
                        }
                        smartSold.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        smartSold.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无售出记录`");
                    }
                    break;
                default:
                    smartSold.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        recSole.setLayoutManager(linearLayoutManager);
    }

    public void initListener() {
        smartSold.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartSold.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    /**
     * Reloads from the first page, so a later load-more continues from p=2. It runs on pull-down
     * and each time the fragment becomes visible; with no logged-in user it opens LoginActivity.
     */
    protected void initData() {
        UserInfo login = Utils.getLoginUser();
        if (login != null) {
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("p", page + "");
            params.put("token", login.token);
            params.put("user_uuid", login.uid);
            HttpCom.POST(handler, "https://api.market.example/app.php/v3.user/getMyBusinessAccountSale", params, false);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Receives load-more replies and appends them to the list. An empty or unparsable reply is
     * treated as the end of the data: only a toast appears, and page keeps its raised value.
     */
    Handler loadMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (smartSold == null) {
                return;
            }
            smartSold.finishLoadMore();
            switch (msg.what) {
                case 1:
                    List<MyComTobeReviewedBean> couponBeans = DNSCouponList(msg.obj.toString());
                    if (couponBeans != null && couponBeans.size() > 0) {
                        myComSoldAdapter.addData(couponBeans);
                        // Unlike the refresh path, a successful later page also brings the list
                        // back into view and hides the error layout.
                        smartSold.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                default:
                    // A failed later page is asked for again; the list hides only if it is empty.
                    page--;
                    if (myComSoldAdapter == null || myComSoldAdapter.getItemCount() == 0) {
                        smartSold.setVisibility(View.GONE);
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
     * Requests the next page. Example: after a refresh page is 1, so this sends p=2; if it fails,
     * page drops back to 1 and the next pull-up sends p=2 again.
     */
    private void onLoadMord() {
        UserInfo login = Utils.getLoginUser();
        if (login != null) {
            // Raised before sending; a failed request lowers it again.
            page++;
            HashMap<String, String> params = new HashMap<>();
            params.put("p", page + "");
            params.put("token", login.token);
            params.put("user_uuid", login.uid);
            HttpCom.POST(loadMoreHandler, "https://api.market.example/app.php/v3.user/getMyBusinessAccountSale", params, false);
        } else {
            //用户未登陆
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     * These view fields are filled by the view binding in onCreateView and set back to null in
     * onDestroyView.
     */
    RecyclerView recSole;
    RelativeLayout errorLayout;
    TextView errorText;
    SmartRefreshLayout smartSold;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_com_sold, null);
        // Binding must come before initView and initListener, which use these fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, smartSold is null, so both handlers ignore replies that are still in flight.
        unbinder.unbind();
    }

    /**
     * Turns the response text into beans. Returns null when code is not 1 or the text is not valid
     * JSON, and otherwise one bean per entry of data. Missing fields become 0 or an empty string.
     * status_desc is not read, so these beans keep whatever the bean holds for it by default.
     */
    private List<MyComTobeReviewedBean> DNSCouponList(String json) {
        LogUtil.d(TAG + "我的商品已售出json:" + json);
        List<MyComTobeReviewedBean> myComTobeReviewedBeans = new ArrayList<>();
        String msg = "";
        try {
            JSONObject response = new JSONObject(json);
            int code = response.optInt("code");
            msg = response.optString("msg");
            if (code == 1) {
                JSONArray data = response.optJSONArray("data");
                MyComTobeReviewedBean dns;
                for (int i = 0; i < data.length(); i++) {
                    dns = new MyComTobeReviewedBean();
                    dns.setId(data.optJSONObject(i).optInt("id"));
                    dns.setIcon(data.optJSONObject(i).optString("game_icon"));
                    dns.setName(data.optJSONObject(i).optString("game_name"));
                    dns.setTitle(data.optJSONObject(i).optString("title"));
                    dns.setContent(data.optJSONObject(i).optString("content"));
                    dns.setPrice(data.optJSONObject(i).optString("price"));
                    dns.setOriginal_price(data.optJSONObject(i).optString("discount_price"));//折扣价格
                    dns.setAudit_status(data.optJSONObject(i).optString("status"));//审核状态
                    dns.setCom_creat_time(data.optJSONObject(i).optLong("create_time"));//创建时间
                    dns.setGame_account(data.optJSONObject(i).optString("account"));
                    myComTobeReviewedBeans.add(dns);
                }
                LogUtils.d(TAG, msg + "");
                return myComTobeReviewedBeans;
            } else {
                return null;
            }
        } catch (JSONException e) {
            LogUtils.d(TAG, msg + "");
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            initData();
        }
    }
}
