/*
 * Shows the signed-in user's feedback replies in a pull-to-refresh list, loaded page by page from
 * the myOpinionReply endpoint. onCreate binds the views, sets up the list, registers the refresh
 * and load-more listeners, then asks for page 1. A refresh resets the shared page counter limit to
 * 1, and its reply goes to handler, which replaces the adapter's list. A load-more raises limit,
 * and its reply goes to mhandler, which appends. Both handlers build AtMeBean items from the
 * response's data array in the same way, treating what 1 as a reply body and what 2 as a network
 * error.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.AtMeAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.AtMeBean;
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
import org.json.JSONObject;

public class AtMeActivity  extends BaseActivity {
    private String TAG="AtMeActivity";
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private AtMeAdapter adapter;

    /**
     * Page number sent as the p parameter. It starts at 1, initdata resets it to 1, and onLoadMord
     * raises it. mhandler lowers it again when a load-more reply fails, so the next load-more asks
     * for the same page.
     */
    private int limit =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atme);
        // Binding must come first. initView, the listeners and both reply handlers use the bound
        // views, and the handlers also use the adapter that initView creates.
        ButterKnife.bind(this);
        initView();
        initLenter();
        initdata();
    }
    private void initView() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new AtMeAdapter(this);
        recyclerView.setAdapter(adapter);
        title.setText("反馈记录");
    }
    private void initLenter() {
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
        // A refresh always restarts at page 1, so the list that handler replaces matches the first
        // page and later load-more calls count on from there.
        limit = 1;
        UserInfo user = Utils.getLoginUser();
        // With no logged-in user nothing is requested: the list is hidden and the error layout
        // shows a login prompt instead.
        if(user!=null){
            HashMap<String,String> mHashMap = new HashMap<>();
            mHashMap.put("user_uuid",user.uid);
            mHashMap.put("token",user.token);
            mHashMap.put("p",""+limit);
            // The reply is delivered to handler rather than mhandler, so the result replaces the
            // list instead of being appended to it.
            HttpCom.POST(handler, "https://app.backend.example/app.php/v3.user/myOpinionReply",mHashMap,false);
        }else{
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            errorText.setText("请登录后查看!");
        }
    }
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            // The refresh animation ends first, whatever the outcome, so a failed, empty or
            // unparsable reply does not leave the header spinning.
            smartRefreshLayout.finishRefresh();
            switch (msg.what){
                case 1:
                    try {
                        LogUtils.loger(TAG,"反馈记录数据："+msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<AtMeBean> list = new ArrayList<>();

                        // getJSONArray throws if data is missing or is not an array. The catch
                        // below only prints the error, so the current list and visibility stay as
                        // they were.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A non-empty page shows the list and hides the error layout. An empty
                        // page hides the list and shows the no-messages text instead.
                        if(jsonArray.length()>0){
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for(int i=0;i<jsonArray.length();i++){
                                AtMeBean bean = new AtMeBean();
                                // optInt and optString fall back to 0 and an empty string when a
                                // key is missing, so an incomplete item still parses.
                                // getJSONObject(i) throws if an entry is not an object.
                                bean.id = jsonArray.getJSONObject(i).optInt("id");
                                bean.content =  jsonArray.getJSONObject(i).optString("content");
                                bean.introduction = jsonArray.getJSONObject(i).optString("introduction");
                                bean.title = jsonArray.getJSONObject(i).optString("title");
                                bean.opinion_type = jsonArray.getJSONObject(i).optString("opinion_type");
                                // The type key is read twice, as a number here and as text into
                                // question_type below; a value of 3 gives type 3 and question_type
                                // "3".
                                bean.type = jsonArray.getJSONObject(i).optInt("type");
                                bean.time = jsonArray.getJSONObject(i).optInt("time");
                                bean.ask_time=jsonArray.getJSONObject(i).optInt("ask_time");
                                // The is_read flag is stored in status.
                                bean.status = jsonArray.getJSONObject(i).optInt("is_read");
                                bean.opinion_status = jsonArray.getJSONObject(i).optInt("opinion_status");
                                bean.question_type = jsonArray.getJSONObject(i).optString("type");
                                JSONArray optJSONArray = jsonArray.getJSONObject(i).optJSONArray("opinion_img");
                                // opinion_img stays unset when the key is absent, is not an array,
                                // or is empty. Otherwise each entry is copied as text, in order.
                                if (optJSONArray!=null&&optJSONArray.length()>0){
                                    List<String> imags = new ArrayList<>();
                                    for (int k=0;k<optJSONArray.length();k++){
                                        imags.add(optJSONArray.optString(k));
                                    }
                                    bean.opinion_img = imags;
                                }

                                list.add(bean);
                            }

                            // setList replaces whatever the adapter held with this first page.
                            adapter.setList(list);
                        }else{
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无消息");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // A network failure only shows a toast; the list and the counter are left as
                    // they are. Any other what value is ignored apart from ending the refresh.
                    ToastUtil.showToast("网络异常");
                    break;

            }
        }
    };

    @OnClick({R.id.back})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    private void onLoadMord() {
        // The counter is raised before the request so that p names the next page; for example,
        // after page 1 has loaded this asks for p=2.
        limit++;
        UserInfo user = Utils.getLoginUser();
        if(user!=null){
            HashMap<String,String> mHashMap = new HashMap<>();
            mHashMap.put("user_uuid",user.uid);
            mHashMap.put("token",user.token);
            mHashMap.put("p",""+limit);
            // Replies go to mhandler, which appends instead of replacing.
            HttpCom.POST(mhandler, "https://app.backend.example/app.php/v3.user/myOpinionReply",mHashMap,false);
        }
    }
    private Handler mhandler =new Handler(){
        public void handleMessage(Message msg){
            // The load-more animation ends on every reply, including errors.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what){
                case 1:
                    try {
                        LogUtils.loger(TAG,"更多反馈记录数据："+msg.obj.toString());
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        List<AtMeBean> list = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if(jsonArray.length()>0){
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            for(int i=0;i<jsonArray.length();i++){
                                AtMeBean bean = new AtMeBean();
                                bean.id = jsonArray.getJSONObject(i).optInt("id");
                                bean.content =  jsonArray.getJSONObject(i).optString("content");
                                bean.introduction = jsonArray.getJSONObject(i).optString("introduction");
                                bean.title = jsonArray.getJSONObject(i).optString("title");
                                bean.opinion_type = jsonArray.getJSONObject(i).optString("opinion_type");
                                bean.type = jsonArray.getJSONObject(i).optInt("type");
                                bean.time = jsonArray.getJSONObject(i).optInt("time");
                                bean.ask_time=jsonArray.getJSONObject(i).optInt("ask_time");
                                bean.status = jsonArray.getJSONObject(i).optInt("is_read");
                                bean.opinion_status = jsonArray.getJSONObject(i).optInt("opinion_status");
                                bean.question_type = jsonArray.getJSONObject(i).optString("type");
                                JSONArray optJSONArray = jsonArray.getJSONObject(i).optJSONArray("opinion_img");
                                if (optJSONArray!=null&&optJSONArray.length()>0){
                                    List<String> imags = new ArrayList<>();
                                    for (int k=0;k<optJSONArray.length();k++){
                                        imags.add(optJSONArray.optString(k));
                                    }
                                    bean.opinion_img = imags;
                                }
                                list.add(bean);
                            }
                            // addList appends this page after the items already shown.
                            adapter.addList(list);
                        }else{
                            // An empty page shows an end-of-list toast and leaves the list
                            // unchanged.
                            ToastUtil.showToast("已经到底了~");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a parse failure the counter is put back, so the next load-more asks
                        // for the same page again; the network-error case below does the same.
                        limit--;
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    limit--;
                    break;

            }
        }
    };
}
