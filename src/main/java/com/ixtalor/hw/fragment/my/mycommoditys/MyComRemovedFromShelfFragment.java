/*
 * Shows the signed-in user's delisted items in a pull-to-refresh list, fetched page by page from
 * the getMyBusinessAccountDown endpoint. A refresh (pull-down, or the fragment becoming visible)
 * resets page to 1 and routes its reply to handler, which replaces the list. A load-more raises
 * page and routes its reply to loadMoreHandler, which appends to the list. Both handlers parse the
 * reply with DNSCouponList and switch between the list and an error layout. page and the adapter
 * are the state the two paths share, and onCreateView must bind the views before either handler
 * can touch them.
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
import com.ixtalor.hw.adapter.my.MyComRemovedFromShelfAdapter;
import com.ixtalor.hw.bean.MyComTobeReviewedBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 账户管理————我的商品————已下架账号
 */
public class MyComRemovedFromShelfFragment extends Fragment {
    /**
     * Number of the last page asked for; it is 1 after each refresh, so after two load-mores it is
     * 3.
     */
    private int page = 1;
    /**
     * Created by the first non-empty refresh reply and reused afterwards, so it stays null until
     * then.
     */
    private MyComRemovedFromShelfAdapter myComRemovedFromShelfAdapter;
    private String TAG = "MyComRemovedFromShelfFragment";
    /**
     * Receives refresh replies: a what of 1 is taken as success with the response text in obj, and
     * any other value shows the network error text. Both paths stop the refresh animation first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive before onCreateView or after onDestroyView, when the bound views
            // are absent; such replies are dropped.
            if (getView() == null) {
                return;
            }
            smartRemovedFromShelf.finishRefresh();
            switch (msg.what) {
                case 1:
                    List<MyComTobeReviewedBean> couponBeans = DNSCouponList(msg.obj.toString());
                    // Null (a code other than 1, or bad JSON) and an empty list both show the
                    // no-records text rather than the network error.
                    if (couponBeans!=null&&couponBeans.size()>0){
                        if (myComRemovedFromShelfAdapter == null) {
                            myComRemovedFromShelfAdapter = new MyComRemovedFromShelfAdapter(couponBeans);
                            recRemovedFromShelf.setAdapter(myComRemovedFromShelfAdapter);
                        } else {
                            // Later refreshes replace the whole list, so a refresh starts again
                            // from page 1's items only.
                            myComRemovedFromShelfAdapter.setNewData(couponBeans);
                        }
                        smartRemovedFromShelf.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }else {
                        smartRemovedFromShelf.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无下架记录`");
                    }
                    break;
                default:
                    smartRemovedFromShelf.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    public void initView() {
        // Vertical list layout; this runs from onCreateView after binding, since it needs
        // recRemovedFromShelf.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext().getApplicationContext());
        recRemovedFromShelf.setLayoutManager(linearLayoutManager);
    }

    /**
     * Pull-down runs initData and pull-up runs onLoadMord, and each reply goes to its own handler,
     * so a refresh replaces the list and a load-more appends to it.
     */
    public void initListener() {
        smartRemovedFromShelf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRemovedFromShelf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
    }

    /**
     * Receives load-more replies and appends them to the existing list. An empty or unparsable
     * reply is treated as the end of the data: only a toast appears, and page keeps its raised
     * value.
     */
    Handler loadMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getView() == null) {
                return;
            }
            smartRemovedFromShelf.finishLoadMore();
            switch (msg.what) {
                case 1:
                    List<MyComTobeReviewedBean> couponBeans = DNSCouponList(msg.obj.toString());
                    if (couponBeans != null && couponBeans.size() > 0) {
                        myComRemovedFromShelfAdapter.addData(couponBeans);
                    } else {
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                default:
                    // A failed later page is asked for again; the list hides only if it is empty.
                    page--;
                    if (myComRemovedFromShelfAdapter == null || myComRemovedFromShelfAdapter.getItemCount() == 0) {
                        smartRemovedFromShelf.setVisibility(View.GONE);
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
     * Requests the next page. Example: after a refresh page is 1, so this sends p=2; if that
     * fails, page returns to 1 and the next pull-up sends p=2 again. With no logged-in user it
     * opens LoginActivity instead and page is left as it was.
     */
    private void onLoadMord() {
        UserInfo login = Utils.getLoginUser();
        if (login != null) {
            // Increased before the request; a failed request lowers it again.
            page++;
            HashMap<String, String> params = new HashMap<>();
            params.put("p", page + "");
            params.put("token", login.token);
            params.put("user_uuid", login.uid);
            HttpCom.POST(loadMoreHandler, "https://api.market.example/app.php/v3.user/getMyBusinessAccountDown", params, false);
        } else {
            //用户未登陆
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     * Reloads from the first page; resetting page here means a later load-more continues from p=2.
     * It runs on pull-down and each time the fragment becomes visible.
     */
    protected void initData() {
        UserInfo login = Utils.getLoginUser();
        if (login != null) {
            page = 1;
            HashMap<String, String> params = new HashMap<>();
            params.put("p", page + "");
            params.put("token", login.token);
            params.put("user_uuid", login.uid);
            HttpCom.POST(handler, "https://api.market.example/app.php/v3.user/getMyBusinessAccountDown", params, false);
        } else {
            //用户未登陆
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * These view fields are filled by the view binding in onCreateView and set back to null in
     * onDestroyView.
     */
    RecyclerView recRemovedFromShelf;
    RelativeLayout errorLayout;
    TextView errorText;
    SmartRefreshLayout smartRemovedFromShelf;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_com_removed_from_shelf, null);
        // Binding must come before initView and initListener, which use these fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; a reply that arrives later finds getView() null and returns
        // before using them.
        unbinder.unbind();
    }

    public int getLayout() {
        return R.layout.fragment_my_com_removed_from_shelf;
    }

    /**
     * Turns the response text into beans. Returns null when code is not 1 or the text is not valid
     * JSON, an empty list when data is missing, and otherwise one bean per array entry. Fields
     * missing from an entry come out as 0 or an empty string, as the org.json opt methods give.
     */
    private List<MyComTobeReviewedBean> DNSCouponList(String json) {
        LogUtil.d(TAG + "我的商品已下架json:" + json);

        List<MyComTobeReviewedBean> myComTobeReviewedBeans = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(json);
            int code = response.optInt("code");
            String msg = response.optString("msg");
            if (code == 1) {
                JSONArray data = response.optJSONArray("data");
                if (data == null) {
                    return myComTobeReviewedBeans;
                }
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
                    dns.setStatus_desc(data.optJSONObject(i).optInt("status_desc"));//商品状态
                    dns.setCom_creat_time(data.optJSONObject(i).optLong("create_time"));//创建时间
                    dns.setGame_account(data.optJSONObject(i).optString("account"));
                    myComTobeReviewedBeans.add(dns);
                }
                return myComTobeReviewedBeans;

            } else {
                return null;
            }
        } catch (JSONException e) {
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
