/*
 * Shows a paged list of prop trade items for the host activity's game, with pull-to-refresh and
 * pull-up paging. onCreateView binds the views, sets up the adapter and listeners, then posts page
 * 1. A refresh posts page 1 again, and handler replaces the rows with the parsed reply. A
 * load-more posts the next page, and handlerLoad appends that reply's rows. Both handlers parse a
 * success reply with DNSPropList. The two paths share the page counter limt: a refresh resets it,
 * a load-more raises it, and a failed load-more lowers it again.
 */
package com.ixtalor.hw.fragment.yq;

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
import com.ixtalor.hw.activity.yq.PropTradingActivity;
import com.ixtalor.hw.adapter.yq.CommodityAdapter;
import com.ixtalor.hw.bean.PropInfoBean;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists prop trade items for the host activity's game. The request always sends business_type "2"
 * and the list always uses CommodityAdapter. The activity's type is only handed to the adapter.
 */
public class PropFragment extends Fragment {

    /**
     * Log tag shared by the LogUtils.i calls here.
     */
    private String TAG="PropFragment";

    /**
     * Game id sent with the latest request, read from the host activity again before each request.
     */
    private String gameId;
    @BindView(R.id.recycler_view_prop)
    RecyclerView recyclerViewProp;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    /**
     * The only adapter here, built once in onCreateView; the first page and refreshes replace its
     * rows, and load-more adds to them.
     */
    private CommodityAdapter propAdapter;
    /**
     * Receives the first load and each pull-down refresh, and replaces the whole list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh header for every reply code before the switch runs.
            smartRefreshLayout.finishRefresh();
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    //刷新成功
                    LogUtils.i(TAG,"道具交易数据: "+msg.obj.toString());
                    // A what of 1 needs a non-null msg.obj. The parse returns null on a failed
                    // reply and an empty list when there are no rows.
                    List<PropInfoBean> propText = DNSPropList(msg.obj.toString());
                    // Null and empty results both lead to the empty-state branch.
                    if (propText != null && propText.size() > 0) {
                        recyclerViewProp.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // setList replaces the rows, so pages added earlier by load-more are
                        // dropped.
                        propAdapter.setList(propText);
                    } else {
                        // The list is hidden and the error layout is shown, so an empty refresh
                        // also clears what was shown before.
                        errorText.setText("暂无出售道具");
                        errorLayout.setVisibility(View.VISIBLE);
                        recyclerViewProp.setVisibility(View.GONE);
                    }
                    break;
                // Replies that are not a success are only logged; whatever is on screen stays.
                case 2:
                    LogUtils.i(TAG,"道具交易数据: 2");
                    break;
                case -1:
                    LogUtils.i(TAG,"道具交易数据: -1");
                    break;
                default:
                    LogUtils.i(TAG,"道具交易数据: other");
                    break;
            }
        }
    };

    /**
     * Number of the page most recently requested or shown, starting at 1; initData resets it and
     * onLoadMord raises it.
     */
    private int limt = 1;
    /**
     * Handles load-more responses. It stops the footer animation first, then appends the rows. An
     * empty or failed page changes nothing on screen, and limt goes back.
     */
    private Handler handlerLoad = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the footer animation before the reply is examined, so it ends even on a
            // failure.
            smartRefreshLayout.finishLoadMore();
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    //加载成功
                    LogUtils.i(TAG,"账号交易数据: "+msg.obj.toString());
                    List<PropInfoBean> propText = DNSPropList(msg.obj.toString());
                    if (propText != null && propText.size() > 0) {
                        recyclerViewProp.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // addList appends, so rows from each page follow the earlier pages.
                        propAdapter.addList(propText);
                    } else {
                        // Lowers the counter so a later pull-up asks for the same page again. For
                        // example, limt 3 is sent as p=3; an empty reply sets it back to 2, and
                        // the next pull-up sends p=3 again.
                        limt--;
                    }
                    break;
                case 2:
                    // A reply that is not a success rolls the counter back the same way.
                    limt--;
                    LogUtils.i(TAG,"账号交易数据: 2");
                    break;
                case -1:
                    limt--;
                    LogUtils.i(TAG,"账号交易数据: -1");
                    break;
                default:
                    limt--;
                    LogUtils.i(TAG,"账号交易数据: other");
                    break;
            }
        }
    };

    /**
     * Binds the views, builds the adapter and listeners, and then posts the first page, in that
     * order.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prop, null);
        // Must come before the view fields below are used.
        ButterKnife.bind(this, view);
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerViewProp.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // The host must be a PropTradingActivity, or this cast throws.
        PropTradingActivity activity = (PropTradingActivity) getActivity();
        // The adapter gets the activity's type even though every request here sends business_type
        // "2".
        propAdapter = new CommodityAdapter(getActivity(),activity.getType());
        recyclerViewProp.setAdapter(propAdapter);

        // Pull-down runs initData, whose reply reaches handler. Pull-up runs onLoadMord, whose
        // reply reaches handlerLoad.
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
        // Runs last, so the adapter and listeners exist before any reply can arrive.
        initData();
        return view;
    }

    /**
     * Requests page 1 of business type "2" for the activity's current game. This is used for the
     * first load and for each refresh.
     */
    private void initData() {
        // Resets paging so the next load-more asks for page 2.
        limt = 1;
        PropTradingActivity activity = (PropTradingActivity) getActivity();
        gameId = activity.getGameId();
        LogUtils.i(TAG,"onCreateView gameID=: "+gameId);
        Map<String,String> params = new HashMap<>();
        params.put("business_type","2");
        params.put("game_id",gameId);
        // Sent as a literal that matches the reset of limt above.
        params.put("p","1");
        HttpCom.POST(handler, "https://app.trade.example/app.php/v3.business/getBusinessListByIdType", params, false);
    }

    /**
     * Requests the next page and sends the reply to handlerLoad.
     */
    private void onLoadMord() {
        gameId = ((PropTradingActivity) getActivity()).getGameId();
        // Raised before sending; handlerLoad lowers it if that page fails or comes back empty.
        limt++;
        Map<String,String> params = new HashMap<>();
        params.put("business_type","2");
        params.put("game_id",gameId);
        params.put("p",limt+"");
        HttpCom.POST(handlerLoad, "https://app.trade.example/app.php/v3.business/getBusinessListByIdType", params, false);
    }

    /**
     * Returns a list of rows for a reply whose code is 1, and null for any other code or for text
     * that is not valid JSON.
     */
    public List<PropInfoBean> DNSPropList(String httpGetContent){
        /**
         * 获取道具交易列表
         */
        String msg="";
        List<PropInfoBean> propInfoBeans = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(httpGetContent);
            // A missing or non-numeric "code" reads as 0 and is treated as a failure.
            int code = object.optInt("code");
            msg = object.optString("msg");
            if (code==1){
                PropInfoBean propInfoBean;
                JSONArray array = object.optJSONArray("data");
                // With no "data" array, array is null and the loop is skipped, so an empty list is
                // returned.
                for(int i=0; array != null && i<array.length(); i++){
                    JSONObject itObject = array.optJSONObject(i);
                    propInfoBean = new PropInfoBean();
                    // Missing keys become 0 or an empty string through the opt getters, so a row
                    // is kept even when fields are absent.
                    propInfoBean.setBusiness_content(itObject.optString("business_content"));
                    propInfoBean.setBusiness_create_time(itObject.optString("business_create_time"));
                    propInfoBean.setBusiness_desc(itObject.optString("business_desc"));
                    propInfoBean.setBusiness_discount_price(itObject.optString("business_discount_price"));
                    propInfoBean.setBusiness_game_id(itObject.optInt("business_game_id"));
                    propInfoBean.setBusiness_game_name(itObject.optString("business_game_name"));
                    propInfoBean.setBusiness_id(itObject.optInt("business_id"));
                    propInfoBean.setBusiness_is_feature(itObject.optInt("business_is_feature"));
                    propInfoBean.setBusiness_name(itObject.optString("business_name"));
                    propInfoBean.setBusiness_operation_id(itObject.optInt("business_operation_id"));
                    propInfoBean.setBusiness_parent_type(itObject.optInt("business_parent_type"));
                    propInfoBean.setBusiness_price(itObject.optString("business_price"));
                    propInfoBean.setBusiness_sale_end_time(itObject.optString("business_sale_end_time"));
                    propInfoBean.setBusiness_sale_num(itObject.optInt("business_sale_num"));
                    propInfoBean.setBusiness_sale_start_time(itObject.optString("business_sale_start_time"));
                    propInfoBean.setBusiness_serve(itObject.optString("business_serve"));
                    propInfoBean.setBusiness_status(itObject.optInt("business_status"));
                    propInfoBean.setBusiness_store_num(itObject.optInt("business_store_num"));
                    propInfoBean.setBusiness_system(itObject.optString("business_system"));
                    propInfoBean.setBusiness_thumb_image(itObject.optString("business_thumb_image"));
                    propInfoBean.setBusiness_tips(itObject.optString("business_tips"));
                    propInfoBean.setBusiness_type(itObject.optInt("business_type"));
                    propInfoBean.setBusiness_update_time(itObject.optString("business_update_time"));
                    propInfoBean.setImg_url(itObject.optString("img_url"));
                    propInfoBean.setProp_send_time(itObject.optString("prop_send_time"));
                    propInfoBean.setProp_use_style(itObject.optString("prop_use_style"));
                    propInfoBean.setProp_business_level(itObject.optInt("prop_business_level"));
                    propInfoBean.setProp_currency_num(itObject.optInt("prop_currency_num"));
                    propInfoBean.setProp_currency_type(itObject.optString("prop_currency_type"));
                    propInfoBean.setProp_mix_buy_num(itObject.optInt("prop_mix_buy_num"));
                    propInfoBean.setBusiness_game_icon(itObject.optString("business_game_icon"));
                    propInfoBean.setAccount_used_money(itObject.optString("account_used_money"));
                    propInfoBeans.add(propInfoBean);
                }
                return propInfoBeans;
            }else {
                LogUtils.d("优惠券返回状态值", ""+ msg);

                // The failure path returns null instead of an empty list; both handlers check for
                // null and for empty.
                return null;
            }
        }catch (JSONException e) {
            e.printStackTrace();

            LogUtils.d("优惠券返回状态值", ""+ msg);
            // Parse errors are logged and return null, as a failure code does.
            return null;
        }
    }
}
