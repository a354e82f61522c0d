/*
 * Shows a paged list of money records for the logged-in user, each with a message, an amount and a
 * time, loaded from the getOutMoney endpoint. initView wires the refresh footer, header, adapter
 * and listeners, and onCreateView then requests page 1 through initdata. A refresh clears the
 * accumulated list and requests page 1 into handler; a load-more raises limit and requests the
 * next page into handler2. Both handlers append the parsed page to shouruBeans and hand that whole
 * list to the adapter, so shouruBeans has to be emptied before a page-1 reply arrives.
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
import com.ixtalor.hw.adapter.my.ZhichuAdapter;
import com.ixtalor.hw.bean.ShouruZhichuBean;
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
import org.json.JSONObject;

public class ZhichuFragment extends Fragment {

    @BindView(R.id.order_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.errorLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.errorText)
    TextView errorText;
    private LayoutInflater inflater;
    /**
     * Scratch list for the page currently being parsed; each handler replaces it with a new list
     * before filling it.
     */
    private List<ShouruZhichuBean> shourulist;
    private ZhichuAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.zhichu_fragment_layout, null);
        ButterKnife.bind(this, view);
        // initView must run first so that the adapter and listeners exist before any reply reaches
        // the handlers.
        initView();
        initdata();
        return view;
    }

    private void initView() {
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));//添加加载动画
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));//添加刷新动画
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        adapter = new ZhichuAdapter(getContext());
        //设置adapter
        recyclerView.setAdapter(adapter);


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
    }


    private void initdata() {
        // Clearing here, before the request goes out, keeps a page-1 reply from being added on top
        // of earlier pages.
        shouruBeans.clear();
        limit = 1;
        UserInfo loginUser = Utils.getLoginUser();
        HashMap<String, String> map = new HashMap<>();
        // With no logged-in user, no request is sent and the map is dropped.
        if (loginUser != null) {
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);
            map.put("p", "" + limit);
            String HTTP_OD_ORDER_LIST = "https://api.example/app.php/v3.user/getOutMoney";
            HttpCom.POST(handler, HTTP_OD_ORDER_LIST, map, false);
        }
    }
     void  onLoadMord(){

            // The counter rises before the login check; after a refresh at 1, this sends p=2.
            limit++;
            UserInfo loginUser = Utils.getLoginUser();
            HashMap<String, String> map = new HashMap<>();
            if (loginUser != null) {
                map.put("user_uuid", loginUser.uid);
                map.put("token", loginUser.token);
                map.put("p", "" + limit);
                String HTTP_OD_ORDER_LIST = "https://api.example/app.php/v3.user/getOutMoney";
                HttpCom.POST(handler2, HTTP_OD_ORDER_LIST, map, false);
            }
    }

    /**
     * Every record received so far across pages; the adapter receives this whole list, not a
     * single page.
     */
    ArrayList<ShouruZhichuBean> shouruBeans = new ArrayList<>();
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh animation on every reply, whatever msg.what holds.
            smartRefreshLayout.finishRefresh();
            JSONObject jsonObject;
            // A what of 1 is treated as a reply with the JSON text in obj, and a what of 2 as a
            // network failure; any other value only stops the animation.
            switch (msg.what) {
                case 1:
                    try {

                        LogUtils.d("handleMessage", "当前数据为：" + msg.obj.toString());

                        jsonObject = new JSONObject(msg.obj.toString());


                        shourulist = new ArrayList<>();
                        // getJSONArray throws when "data" is missing or is not an array. The catch
                        // below prints the error and shows the error layout in place of the list. No
                        // "code" field is checked here.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each element is read with optJSONObject three times, and missing fields
                        // default to "" or 0.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ShouruZhichuBean shouruZhichuBean = new ShouruZhichuBean();
                            shouruZhichuBean.message = jsonArray.optJSONObject(i).optString("message");
                            shouruZhichuBean.money = jsonArray.optJSONObject(i).optString("money");
                            shouruZhichuBean.time = jsonArray.optJSONObject(i).optInt("time");
                            shourulist.add(shouruZhichuBean);

                        }
                        if (shourulist != null && shourulist.size() > 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            errorLayout.setVisibility(View.GONE);
                            // Because initdata emptied shouruBeans, this leaves it holding page 1
                            // alone.
                            shouruBeans.addAll(shourulist);
                            adapter.setList(shouruBeans);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            errorText.setText("暂无记录");
                        }

                    } catch (Exception e) {
                        // Any parse failure, JSON or otherwise, gives the same empty-state screen
                        // as an empty page.
                        e.printStackTrace();
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无记录");
                    }
                    break;
                case 2:
                    // A failed refresh leaves the views' visibility as it was and only shows a
                    // toast.
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }

    };
    /**
     * Last page number requested. The handlers read it only when a message arrives, so its
     * position after them among the fields has no effect.
     */
    private int limit = 1;

    private Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            JSONObject jsonObject;
            switch (msg.what) {
                case 1:
                    try {

                        LogUtils.d("handleMessage", "当前数据为：" + msg.obj.toString());

                        jsonObject = new JSONObject(msg.obj.toString());


                        shourulist = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ShouruZhichuBean shouruZhichuBean = new ShouruZhichuBean();
                            shouruZhichuBean.message = jsonArray.optJSONObject(i).optString("message");
                            shouruZhichuBean.money = jsonArray.optJSONObject(i).optString("money");
                            shouruZhichuBean.time = jsonArray.optJSONObject(i).optInt("time");
                            shourulist.add(shouruZhichuBean);

                        }
                        // Unlike handler, an empty page leaves the list and the views untouched
                        // and shows a toast.
                        if (shourulist != null && shourulist.size() > 0) {
                            shouruBeans.addAll(shourulist);
                            adapter.setList(shouruBeans);
                        } else {
                            ToastUtil.showToast("已经到底了~");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Undoes the increment from onLoadMord so that the next pull asks for the
                        // same page; a broken page-3 reply leaves limit at 2.
                        limit -= 1;
                    }
                    break;
                case 2:
                    // The same rollback applies to a network failure, so a retry repeats the page
                    // that failed.
                    limit -= 1;
                    ToastUtil.showToast("网络异常");
                    break;
            }

        }

    };
}
