/*
 * Shows the logged-in user's point balance and a paged list of point records, with pull-to-refresh
 * and load-more. onCreate sets up the list, the refresh header and footer and the click handlers,
 * then calls initData, which posts page 1 to the point record endpoint with handler as the
 * callback; pulling down repeats that. Loading more raises the shared page counter limt and posts
 * with handlerLoadMord, which appends rows instead of replacing them. Both handlers take what 1
 * with the JSON text in obj as success and what 2 as failure, and both refresh the balance from
 * every successful response.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的积分
 */
public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tvGold)
    TextView tvGold;

    @BindView(R.id.tv_to_task)
    TextView tv_to_task;

    /**
     * setData replaces the rows shown and addData appends to them.
     */
    private PointRecordAdapter recordAdapter;
    @BindView(R.id.tou)
    ImageView tou;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this,tou);
        // The footer drives load-more and the header drives pull-to-refresh; each listener below
        // starts a request for its gesture.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        recordAdapter = new PointRecordAdapter(this);
        recyclerView.setAdapter(recordAdapter);
        tv_to_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the sign-in page where the user can go to earn points.
                startActivity(new Intent(MyIntegralActivity.this,SigninActivity.class));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadMord();
            }
        });
        initData();
    }
    /**
     * Created with no Looper argument while the activity is built, so its messages are handled on
     * the main thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stopped before the switch so the header animation ends on success and on failure
            // alike.
            smartRefreshLayout.finishRefresh();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger("会玩积分详情数据：", msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject object=jsonObject.optJSONObject("data");
                        // optInt gives 0 when the key is missing, so the balance shows 0 instead
                        // of throwing.
                        int user_point=object.optInt("user_point");
                        tvGold.setText(""+user_point);

                        JSONArray jsonArray=object.optJSONArray("list");
                        // When the list is missing or empty the adapter is left alone and keeps
                        // the rows it already had.
                        if (jsonArray!=null&&jsonArray.length()>0){
                            List<PointRecordBean> data= new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.optJSONObject(i);
                                PointRecordBean point=new PointRecordBean();
                                // optInt and optString return 0 or an empty string for absent
                                // fields, so a partial record still becomes a row.
                                point.point_record_user_id=jsonObject1.optInt("point_record_user_id");
                                point.point_record_last_time=jsonObject1.optString("point_record_last_time");
                                point.point_record_times=jsonObject1.optInt("point_record_times");
                                point.point_record_type=jsonObject1.optString("point_record_type");
                                point.point_record_num=jsonObject1.optString("point_record_num");
                                point.user_name=jsonObject1.optString("user_name");
                                data.add(point);
                            }
                            recordAdapter.setData(data);
                        }

                    } catch (JSONException e) {
                        // Malformed JSON is only printed; the list and balance keep their previous
                        // values.
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
    private void initData() {
        // Reset to the first page so that the next load-more asks for page 2.
        limt=1;
        UserInfo userInfo = Utils.getLoginUser();
        // Without a logged-in user no request is sent.
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            // The page number travels as the string form of limt, for example p=1 after a refresh.
            map.put("p", "" + limt);
            HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.user/pointRecord", map,false);
        }
    }
    Handler handlerLoadMord = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the footer animation before parsing, whatever the result.
            smartRefreshLayout.finishLoadMore();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger("加载更多会玩积分详情数据：", msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject object=jsonObject.optJSONObject("data");
                        int user_point=object.optInt("user_point");
                        tvGold.setText(""+user_point);

                        JSONArray jsonArray=object.optJSONArray("list");
                        if (jsonArray!=null&&jsonArray.length()>0){
                            List<PointRecordBean> data= new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.optJSONObject(i);
                                PointRecordBean point=new PointRecordBean();
                                point.point_record_user_id=jsonObject1.optInt("point_record_user_id");
                                point.point_record_last_time=jsonObject1.optString("point_record_last_time");
                                point.point_record_times=jsonObject1.optInt("point_record_times");
                                point.point_record_type=jsonObject1.optString("point_record_type");
                                point.point_record_num=jsonObject1.optString("point_record_num");
                                point.user_name=jsonObject1.optString("user_name");
                                data.add(point);
                            }
                            // Appends the new page below the rows already shown.
                            recordAdapter.addData(data);
                        }else {
                            // An empty page is read as the end of the records.
                            ToastUtil.showToast("没有更多数据了~");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Steps the counter back so a retry asks for the same page: from 2, load-more
                    // raises it to 3, the request fails, it returns to 2, and the next try asks
                    // for page 3 again.
                    limt--;
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }
    };
    /**
     * Last page requested, shared by refresh and load-more; starts at 1.
     */
    private int limt=1;
    private void onLoadMord() {
        // Raised before the request is built, so the first load-more after a refresh sends p=2.
        limt++;
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("token", userInfo.token);
            map.put("user_uuid", userInfo.uid);
            map.put("p", "" + limt);
            HttpCom.POST(handlerLoadMord, "https://app.gamebox.example/app.php/v3.user/pointRecord", map,false);
        }
    }
}
