/*
 * Lists the logged-in user's payment records in a pull-to-refresh list paged by the server.
 * initdata, run at creation and on pull-down, resets the page counter to 1 and sends the request
 * to handler; onLoadmore advances the counter and sends to mhandler. Both handlers decode the
 * reply with DNSJiJiang. gameInfos holds every row shown so far: the refresh handler replaces its
 * contents, while the load-more handler appends to it and hands the whole list to the adapter. The
 * limit field is the shared page number sent as "p".
 */
package com.ixtalor.hw.fragment.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ixtalor.hw.adapter.my.PayRecordListAdapter;
import com.ixtalor.hw.bean.PayRecordlistBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayRecordFragment extends Fragment {

    private static String TAG = "PayRecordFragment";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    private PayRecordListAdapter payRecordListAdapter;
    private int limit = 1;
    /**
     * Rows currently shown. For example, page 1 with 10 rows and then page 2 with 10 rows leaves
     * 20 here, and all 20 are passed to setList.
     */
    private ArrayList<PayRecordlistBean> gameInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_pay_record, null);
        ButterKnife.bind(this, inflate);
        initview();
        initdata();
        return inflate;
    }

    private void initview() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        payRecordListAdapter = new PayRecordListAdapter(getActivity());
        recyclerView.setAdapter(payRecordListAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initdata();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadmore();
            }
        });
    }

    private void initdata() {
        // Resetting to page 1 on every refresh keeps the page that was sent in line with the
        // refresh handler replacing gameInfos.
        limit = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("user_uuid", Utils.getLoginUser().uid);
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://api.example/app.php/v3.order/getUserOrders", map, false);
    }

    public void onLoadmore() {
        // The page number advances before the request and stays advanced whether or not the page
        // returns rows; it is stepped back only if the request fails.
        limit++;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", "" + limit);
        map.put("user_uuid", Utils.getLoginUser().uid);
        map.put("token", Utils.getLoginUser().token);
        HttpCom.POST(mhandler, "https://api.example/app.php/v3.order/getUserOrders", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the refresh spinner before the switch so every outcome stops it.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    ArrayList<PayRecordlistBean> payRecordlistBeans = DNSJiJiang(msg.obj.toString());
                    // An empty or unparseable reply shows the no-records message instead of the
                    // list and leaves gameInfos and the adapter unchanged.
                    if (payRecordlistBeans != null && payRecordlistBeans.size()>0){
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // Cleared before adding, so a refresh drops the rows that earlier
                        // load-more pages added.
                        gameInfos.clear();
                        gameInfos.addAll(payRecordlistBeans);
                        payRecordListAdapter.setList(payRecordlistBeans);
                    }else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无充值记录信息");
                    }

                    break;
                case 2:
                    // On failure the list is hidden completely; limit needs no change because
                    // initdata already set it to 1.
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
    /**
     * Decodes the data items into beans without looking at the value of code. Only a missing code
     * field matters, because getInt then throws and the result is empty.
     */
    public ArrayList<PayRecordlistBean> DNSJiJiang(String json) {
        Log.e("PayRecordFragment充值记录解析", json);
        ArrayList<PayRecordlistBean> payRecordlistBeans = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.optString("msg");
            JSONArray data = jsonObject.optJSONArray("data");
            // a reply without a "data" array yields an empty list
            if (data == null) {
                return payRecordlistBeans;
            }
            // getString throws on any missing field and getJSONObject throws on an item that is
            // not an object, which ends the loop with the rows parsed so far; if the third item
            // lacks "message", the list holds the first two.
            for (int i = 0; i < data.length(); i++) {
                PayRecordlistBean payRecordlistBean = new PayRecordlistBean();
                JSONObject item = data.getJSONObject(i);
                payRecordlistBean.order_number = item.getString("order_number");
                payRecordlistBean.pay_account = item.getString("pay_account");
                payRecordlistBean.pay_amount = item.getString("pay_amount");
                payRecordlistBean.pay_status = item.getString("pay_status");
                payRecordlistBean.game_name = item.getString("game_name");
                payRecordlistBean.pay_time = item.getString("pay_time");
                payRecordlistBean.pay_way = item.getString("pay_way");
                payRecordlistBean.notify_status = item.getString("notify_status");
                payRecordlistBean.message = item.getString("message");
                payRecordlistBean.order_amount = item.getString("order_amount");
                payRecordlistBean.platform_name = item.getString("platform_name");
                payRecordlistBean.order_game_id = item.getString("order_game_id");


                payRecordlistBeans.add(payRecordlistBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("解析充值记录失败", e.toString());
        }
        return payRecordlistBeans;
    }

    @SuppressLint("HandlerLeak")
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more spinner before the switch so every outcome stops it.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    ArrayList<PayRecordlistBean> payRecordlistBeans = DNSJiJiang(msg.obj.toString());
                    if (payRecordlistBeans != null && payRecordlistBeans.size()>0){
                       // Appends to the rows already collected and passes the full list, so
                       // setList redraws every page loaded so far.
                       gameInfos.addAll(payRecordlistBeans);
                        payRecordListAdapter.setList(gameInfos);
                    }else {
                        // An empty or unparseable page only shows a toast, and the list stays as
                        // it was.
                        ToastUtil.showToast("已经到底了~");
                    }

                    break;
                case 2:
                    limit--;
                    break;

            }
        }
    };

}
