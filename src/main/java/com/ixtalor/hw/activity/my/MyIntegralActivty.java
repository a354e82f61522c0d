/*
 * Shows the user's point balance and a paged list of point records from the pointRecord endpoint.
 * Requests are made only for a logged-in user; initData and onLoadMord return without a request
 * when getLoginUser gives null. handler loads page 1 and replaces the records with setData, and
 * handlerLoadMord appends later pages with addData. Both update the balance text from every
 * successful response. The page counter limt is reset to 1 by a refresh, raised by a load-more and
 * lowered after a failed load-more. The task text opens SigninActivity and the back icon closes
 * the screen.
 */
package com.ixtalor.hw.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.SigninActivity;
import com.ixtalor.hw.adapter.my.PointRecordAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PointRecordBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.LogUtils;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralActivty extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    /**
     * Holds the point records; setData replaces them on refresh and addData appends them on
     * load-more.
     */
    private PointRecordAdapter recordAdapter;
    @BindView(R.id.tv_to_task)
    TextView tv_to_task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));


        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        recordAdapter = new PointRecordAdapter(this);
        recyclerView.setAdapter(recordAdapter);

        // Opens the sign-in task screen.
        tv_to_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyIntegralActivty.this, SigninActivity.class));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Pull-down reloads page 1 and pull-up asks for the next page.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
        initData();
    }

    /**
     * Page number of the last record request. For example, after a refresh it is 1 and the first
     * load-more sends p=2; a network failure on that load-more brings it back to 1.
     */
    private int limt=1;

    private void initData() {
        // Reset before the login check, so the counter is cleared even when no request is sent.
        limt=1;
        UserInfo userInfo = Utils.getLoginUser();
        // Without a logged-in user no request is made, because the endpoint needs token and
        // user_uuid.
        if (userInfo==null){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("p",limt+"");
        HttpCom.POST(handler, "https://app.example/app.php/v3.user/pointRecord", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh header before handling any outcome.
            smartRefreshLayout.finishRefresh();
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    try {
                        LogUtils.loger("会玩积分详情数据：",msg.obj.toString());
                        // optJSONObject, optInt and optString give null, 0 or "" for missing keys,
                        // so absent record fields become defaults instead of errors.
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject data = obj.optJSONObject("data");
                        // The balance is refreshed from every successful page-1 response.
                        int user_point = data.optInt("user_point");
                        tvGold.setText(""+user_point);
                        JSONArray jsonArray = data.optJSONArray("list");
                        // A missing or empty list leaves the records already shown untouched.
                        if (jsonArray!=null&&jsonArray.length()>0){
                            List<PointRecordBean> list=new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject object = jsonArray.optJSONObject(i);
                                PointRecordBean recordBean=new PointRecordBean();
                                recordBean.point_record_user_id=object.optInt("point_record_user_id");
                                recordBean.point_record_last_time=object.optString("point_record_last_time");
                                recordBean.point_record_times = object.optInt("point_record_times");
                                recordBean.point_record_type = object.optString("point_record_type");
                                recordBean.point_record_num = object.optString("point_record_num");
                                recordBean.user_name = object.optString("user_name");
                                list.add(recordBean);
                            }
                            // Replaces the adapter's records with page 1.
                            recordAdapter.setData(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A network failure only shows a toast.
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
    private void onLoadMord() {
        // Raised before the login check, so the request carries the next page (p=2 after a
        // refresh).
        limt ++;
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo==null){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("token", userInfo.token);
        map.put("user_uuid", userInfo.uid);
        map.put("p",limt+"");
        HttpCom.POST(handlerLoadMord, "https://app.example/app.php/v3.user/pointRecord", map, false);
    }

    /**
     * Handles load-more responses started by onLoadMord.
     */
    @SuppressLint("HandlerLeak")
    Handler handlerLoadMord = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more footer before handling any outcome.
            smartRefreshLayout.finishLoadMore();
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    try {
                        LogUtils.loger("加载更多会玩积分详情数据：",msg.obj.toString());
                        JSONObject obj = new JSONObject(msg.obj.toString());
                        JSONObject data = obj.optJSONObject("data");
                        int user_point = data.optInt("user_point");
                        // The balance is refreshed from load-more responses too.
                        tvGold.setText(""+user_point);
                        JSONArray jsonArray = data.optJSONArray("list");
                        if (jsonArray!=null&&jsonArray.length()>0){
                            List<PointRecordBean> list=new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject object = jsonArray.optJSONObject(i);
                                PointRecordBean recordBean=new PointRecordBean();
                                recordBean.point_record_user_id=object.optInt("point_record_user_id");
                                recordBean.point_record_last_time=object.optString("point_record_last_time");
                                recordBean.point_record_times = object.optInt("point_record_times");
                                recordBean.point_record_type = object.optString("point_record_type");
                                recordBean.point_record_num = object.optString("point_record_num");
                                recordBean.user_name = object.optString("user_name");
                                list.add(recordBean);
                            }
                            // Appends the new page after the records already shown.
                            recordAdapter.addData(list);
                        }else {
                            // An empty page means no more records; limt is not rolled back here.
                            ToastUtil.showToast("没有更多数据了~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // A network failure rolls the page back so the next pull retries it.
                    limt--;
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}
