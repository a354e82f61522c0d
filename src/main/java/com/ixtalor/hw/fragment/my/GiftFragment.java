/*
 * Lists the user's gift records in pages, with pull-down refresh and pull-up loading. onCreateView
 * binds the views, attaches the adapter and listeners, then asks for page 1. A refresh goes back
 * to page 1 through handler, which replaces the list. A pull-up asks for the next page through
 * mhandler, which appends. Both Handlers parse with DNSGiftJL, and the two request methods share
 * the page counter limit and the cached loginUser.
 */
package com.ixtalor.hw.fragment.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.my.MyGiftListAdapter;
import com.ixtalor.hw.base.BaseFragment;
import com.ixtalor.hw.bean.GiftInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ErrorCodeUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftFragment extends BaseFragment {
    /**
     * Read by initView right after ButterKnife.bind, so they must be filled by then.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView errorText;
    RelativeLayout errorLayout;
    private MyGiftListAdapter myGiftListAdapter;
    private UserInfo loginUser;
    /**
     * Accumulates rows from every loaded page. It is reset on a successful page-1 response and
     * grown by each non-empty next page.
     */
    private List<GiftInfo> informationBeen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        ButterKnife.bind(this, view);
        // The order matters: initView needs the bound views, and initData must come last so the
        // response finds the adapter already attached.
        initView();
        initListener();
        initData();
        return view;

    }

    private void initView() {

        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        myGiftListAdapter = new MyGiftListAdapter(getContext(), this);
        recyclerView.setAdapter(myGiftListAdapter);
    }

    private void initListener() {
        // Refresh restarts at page 1 and load-more moves one page on. The matching Handler stops
        // each spinner when its response arrives.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }

    private void initData() {
        // The user is cached here for loadMore. If it is null no request goes out, and the refresh
        // spinner is not finished by any Handler.
        loginUser = Utils.getLoginUser();
        // Page counter back to 1, so a refresh never continues from a later page.
        limit = 1;
        if (loginUser != null) {
            Map params = new HashMap<>();
            params.put("token", loginUser.token);
            params.put("user_uuid", loginUser.uid);
            params.put("p", "" + limit);
            HttpCom.POST(handler, "https://api.example/app.php/v3.gift/getGiftRecordList", params, false);
        }
    }

    /**
     * Page number of the latest request, shared by initData and loadMore.
     */
    private int limit;

    private void loadMore() {
        // Incremented even when no request is sent or the page comes back empty. After pages 1 and
        // 2, the next pull-up requests page 3.
        limit = limit + 1;
        if (loginUser != null) {
            Map params = new HashMap<>();
            params.put("token", loginUser.token);
            params.put("user_uuid", loginUser.uid);
            params.put("p", "" + limit);
            // mhandler appends rather than replaces, which keeps the earlier pages on screen.
            HttpCom.POST(mhandler, "https://api.example/app.php/v3.gift/getGiftRecordList", params, false);
        }
    }
    /**
     * Receives page-1 responses. what 1 carries the body in msg.obj, what 2 shows the empty state,
     * and other codes only stop the spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Placed before the switch, so the refresh spinner stops whatever the message code is.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:

                    List<GiftInfo> data = DNSGiftJL(msg.obj.toString());
                    // Null from DNSGiftJL (a bad status or a parse error) and an empty page both
                    // hide the list and show the empty-state text.
                    if (data == null || data.size() <= 0) {
                        errorLayout.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorText.setText("您还没有领取过礼包哦");
                    } else {
                        errorLayout.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        // Clearing makes the refresh replace old pages. The adapter gets the
                        // parsed list, while informationBeen holds the same rows for later
                        // appends.
                        informationBeen.clear();
                        informationBeen.addAll(data);
                        myGiftListAdapter.setList(data);
                    }
                    break;
                case 2:
                    errorLayout.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorText.setText("您还没有领取过礼包哦");
                    break;
            }
        }
    };
    /**
     * Receives next-page responses and stops only the load-more footer.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:
                    List<GiftInfo> data = DNSGiftJL(msg.obj.toString());
                    // When nothing new comes back, a toast is shown and the list stays unchanged.
                    // A what 2 message is ignored.
                    if (data == null || data.size() <= 0) {
                        ToastUtil.showToast("已经到底了~");
                    } else {
                        informationBeen.addAll(data);
                        // Passing the accumulated list lets the adapter show all pages loaded so
                        // far.
                        myGiftListAdapter.setList(informationBeen);
                    }
                    break;
                case 2:
                    break;
            }
        }
    };

    /**
     * Switches to the empty state only when the list is empty; a non-empty list changes nothing,
     * and null throws NullPointerException.
     */
    public void genxin(List data) {
        if (data.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
                    errorText.setText("您还没有领取过礼包哦");
        }

    }




    /**
     * Parses a response body into GiftInfo rows. It succeeds only when code is 1 and data is an
     * array. Another code is logged and returns null. A JSONException from a missing or mistyped
     * key is logged and returns null. An empty data array gives an empty list, which the Handlers
     * treat like null.
     */
    public List<GiftInfo> DNSGiftJL(String json) {
        LogUtils.d("礼包记录json", json);
        List<GiftInfo> data = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                JSONArray jarr = jsonObject.getJSONArray("data");
                for (int i = 0; i < jarr.length(); i++) {
                    // The same jsonObject variable is reused for each element. Absent fields
                    // become 0 from optInt or an empty string from optString instead of throwing.
                    jsonObject = jarr.getJSONObject(i);
                    GiftInfo giftInfo = new GiftInfo();
                    giftInfo.isCollect = jsonObject.optInt("isCollect");
                    giftInfo.game_name = jsonObject.optString("game_name");
                    giftInfo.icon = jsonObject.optString("icon");

                    giftInfo.gift_id = jsonObject.optInt("gift_id");
                    giftInfo.giftbag_name = jsonObject.optString("giftbag_name");
                    giftInfo.jieshao = jsonObject.optString("jieshao");
                    giftInfo.num = jsonObject.optString("num");
                    giftInfo.start_time = jsonObject.optString("start_time");
                    giftInfo.end_time = jsonObject.optString("end_time");
                    giftInfo.jihuoma = jsonObject.optString("jihuoma");
                    data.add(giftInfo);
                }
                return data;
            } else {
                LogUtils.d("礼包记录状态值", "" + ErrorCodeUtils.getErrorCode(code));
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.d("解析礼包记录异常", e.toString());
            return null;
        }
    }

}
