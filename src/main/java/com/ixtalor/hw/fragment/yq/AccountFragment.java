/*
 * Shows a paged list of trade items for the host activity's game and business type, with
 * pull-to-refresh and pull-up paging. onCreateView binds the views, builds the adapter, wires both
 * listeners and posts the first request. A refresh posts page 1 again, and its reply reaches
 * handler, which replaces the rows. A load-more posts the next page, and its reply reaches
 * handlerLoad, which appends them. Both handlers turn a success reply into rows with
 * DNSAccountList. The page counter limt is shared by both paths: refresh resets it, load-more
 * raises it, and a failed load-more lowers it again.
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
import com.ixtalor.hw.adapter.yq.CommodityAccountAdapter;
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
 * Lists trade items for the game and business type held by the hosting PropTradingActivity. Type
 * "1" shows them through CommodityAccountAdapter and type "2" through CommodityAdapter. Any other type
 * creates no adapter, so every branch below that picks an adapter has to test the same two values.
 */
public class AccountFragment extends Fragment {

    /**
     * Log tag shared by every LogUtils call in this fragment.
     */
    private String TAG="AccountFragment";

    /**
     * Game id sent with the latest request, read again from the activity before each request so it
     * follows the activity's current value.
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
     * 交易账号
     */
    private CommodityAccountAdapter accountAdapter;
    /**
     * Host activity, set in onCreateView before initView runs, because initView and both handlers
     * read its type to pick an adapter.
     */
    private PropTradingActivity activity;

    //道具页面适配器
    private CommodityAdapter propAdapter;
    /**
     * Number of the page most recently requested or shown, starting at 1; it is sent as the "p"
     * parameter.
     */
    private int limt = 1;

    /**
     * Receives replies to initData requests, both the first load and each pull-down refresh, and
     * replaces the whole list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before the switch so the refresh header stops for every reply code, failures
            // included.
            smartRefreshLayout.finishRefresh();
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    //刷新成功
                    LogUtils.i(TAG,"账号交易数据: "+msg.obj.toString());
                    // A what of 1 needs a non-null msg.obj, whose text is parsed here; the result
                    // is null on a failed reply and empty when no rows came back.
                    List<PropInfoBean> accountText = DNSAccountList(msg.obj.toString());
                    // Null and empty results are treated the same way: both show the empty-state
                    // view instead of the list.
                    if (accountText != null && accountText.size() > 0) {
                        recyclerViewProp.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // The type here must match the one used in initView, because only the
                        // adapter built there is non-null.
                        if(activity.getType().equals("1")){
                            // setList replaces the rows, so a refresh drops any pages added by
                            // load-more.
                            accountAdapter.setList(accountText);
                        }else if(activity.getType().equals("2")){
                            propAdapter.setList(accountText);
                        }

                    } else {
                        // The list is hidden and the error layout is shown, so a refresh that
                        // comes back empty clears what was on screen.
                        errorText.setText("暂无出售账号");
                        errorLayout.setVisibility(View.VISIBLE);
                        recyclerViewProp.setVisibility(View.GONE);
                    }
                    break;
                // Codes 2 and -1, and any other code, are only logged; the list and the
                // empty-state view keep their current state.
                case 2:
                    LogUtils.i(TAG,"账号交易数据: 2");
                    break;
                case -1:
                    LogUtils.i(TAG,"账号交易数据: -1");
                    break;
                default:
                    LogUtils.i(TAG,"账号交易数据: other");
                    break;
            }
        }
    };

    /**
     * Handles load-more responses. It ends the footer animation first, then appends the rows to
     * what is already shown. An empty or failed page leaves the current list and empty-state view
     * as they are, and limt goes back.
     */
    private Handler handlerLoad = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Done before parsing so the footer stops even when the reply fails or is empty.
            smartRefreshLayout.finishLoadMore();
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    //加载成功
                    LogUtils.i(TAG,"账号交易数据: "+msg.obj.toString());
                    List<PropInfoBean> accountText = DNSAccountList(msg.obj.toString());
                    if (accountText != null && accountText.size() > 0) {
                        recyclerViewProp.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        if(activity.getType().equals("1")){
                            // addList appends to the rows already shown, so pages build up in the
                            // order they arrive.
                            accountAdapter.addList(accountText);
                        }else if(activity.getType().equals("2")){
                            propAdapter.addList(accountText);
                        }

                    } else {
                        // The page counter goes back so the next pull-up requests the same page
                        // again. For example, with pages 1 and 2 shown, limt is 2; load-more sends
                        // p=3, an empty reply sets limt to 2, and the next pull-up sends p=3
                        // again.
                        limt--;
                    }
                    break;
                case 2:
                    // A reply that is not a success also rolls limt back, just as an empty page
                    // does.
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
     * Runs in a fixed order: views are bound, the host is cached, then the adapter, listeners and
     * first request are set up.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, null);
        // Binding has to come first, because initView and the handlers use the injected view
        // fields.
        ButterKnife.bind(this, view);
        // The host must be a PropTradingActivity; any other host makes this cast throw.
        activity =  (PropTradingActivity) getActivity();
        initView();
        initListener();
        // Posts page 1; its reply reaches handler, which fills the adapter built in initView.
        initData();
        return view;
    }

    private void initView() {
        // The custom footer drives the load-more animation, and the classic header drives
        // pull-to-refresh.
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(getContext()));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerViewProp.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        // Type "1" gets a CommodityAccountAdapter. Type "2" gets a CommodityAdapter, which is also
        // given the type.
        if(activity.getType().equals("1")){
            accountAdapter = new CommodityAccountAdapter(getActivity());
            recyclerViewProp.setAdapter(accountAdapter);
        }else if(activity.getType().equals("2")){
            propAdapter = new CommodityAdapter(getActivity(),activity.getType());
            recyclerViewProp.setAdapter(propAdapter);
        }

    }

    /**
     * Pull-down runs initData, whose reply reaches handler. Pull-up runs onLoadMord, whose reply
     * reaches handlerLoad.
     */
    private void initListener() {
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
    }

    /**
     * Requests page 1 for the activity's current type and game. This is used both for the first
     * load and for every refresh.
     */
    private void initData() {
        // Resets paging, so a later load-more asks for page 2 and not the page after the last one
        // loaded.
        limt = 1;
        gameId = activity.getGameId();
        LogUtils.i(TAG,"onCreateView gameID=: "+gameId);
        Map<String,String> params = new HashMap<>();
        params.put("business_type",activity.getType());
        params.put("game_id",gameId);
        // limt was just set to 1, so this always sends "1".
        params.put("p",limt+"");
        HttpCom.POST(handler, "https://app.trade.example/app.php/v3.business/getBusinessListByIdType", params, false);
    }

    /**
     * Requests the page after limt and sends the reply to handlerLoad to be appended.
     */
    private void onLoadMord() {
        // Reads the host and game id again, so the request uses the activity's current game.
        activity =  (PropTradingActivity) getActivity();
        gameId = activity.getGameId();
        // The counter is raised before the reply arrives. handlerLoad lowers it again if that page
        // fails or comes back empty.
        limt++;
        Map<String,String> params = new HashMap<>();
        params.put("business_type",activity.getType());
        params.put("game_id",gameId);
        params.put("p",limt+"");
        HttpCom.POST(handlerLoad, "https://app.trade.example/app.php/v3.business/getBusinessListByIdType", params, false);
    }

    /**
     * Returns a list of rows when the reply's code is 1, and null when the code is anything else
     * or the text is not valid JSON.
     */
    public List<PropInfoBean> DNSAccountList(String httpGetContent){
        /**
         * 获取交易账号列表
         */
        String msg="";
        // msg above starts as an empty string, so the error logs have a value even when the parse
        // fails before msg is read.
        List<PropInfoBean> accountInfoBeanList = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(httpGetContent);
            // optInt gives 0 when "code" is missing or not a number, so such a reply counts as a
            // failure.
            int code = object.optInt("code");
            msg = object.optString("msg");
            if (code==1){
                PropInfoBean accountInfoBean;
                JSONArray array = object.optJSONArray("data");
                // A missing or non-array "data" makes array null, so the loop is skipped and an
                // empty list comes back.
                for(int i=0; array != null && i<array.length(); i++){
                    JSONObject itObject = array.optJSONObject(i);
                    accountInfoBean = new PropInfoBean();
                    // Each opt call falls back to 0 or an empty string when a key is missing, so a
                    // partial row is still added.
                    accountInfoBean.setBusiness_id(itObject.optInt("business_id"));
                    accountInfoBean.setBusiness_name(itObject.optString("business_name"));
                    accountInfoBean.setBusiness_price(itObject.optString("business_price"));
                    accountInfoBean.setBusiness_discount_price(itObject.optString("business_discount_price"));
                    accountInfoBean.setBusiness_store_num(itObject.optInt("business_store_num"));
                    accountInfoBean.setBusiness_game_id(itObject.optInt("business_game_id"));
                    accountInfoBean.setBusiness_thumb_image(itObject.optString("business_thumb_image"));
                    accountInfoBean.setBusiness_desc(itObject.optString("business_desc"));
                    accountInfoBean.setBusiness_type(itObject.optInt("business_type"));
                    accountInfoBean.setBusiness_content(itObject.optString("business_content"));
                    accountInfoBean.setBusiness_create_time(itObject.optString("business_create_time"));
                    accountInfoBean.setBusiness_update_time(itObject.optString("business_update_time"));
                    accountInfoBean.setBusiness_status(itObject.optInt("business_status"));
                    accountInfoBean.setBusiness_tips(itObject.optString("business_tips"));
                    accountInfoBean.setBusiness_sale_num(itObject.optInt("business_sale_num"));
                    accountInfoBean.setBusiness_serve(itObject.optString("business_serve"));
                    accountInfoBean.setBusiness_operation_id(itObject.optInt("business_operation_id"));
                    accountInfoBean.setBusiness_system(itObject.optString("business_system"));
                    accountInfoBean.setBusiness_parent_type(itObject.optInt("business_parent_type"));
                    accountInfoBean.setBusiness_is_feature(itObject.optInt("business_is_feature"));
                    accountInfoBean.setBusiness_sale_start_time(itObject.optString("business_sale_start_time"));
                    accountInfoBean.setBusiness_sale_end_time(itObject.optString("business_sale_end_time"));
                    accountInfoBean.setBusiness_user_id(itObject.optInt("business_user_id"));
                    accountInfoBean.setBusiness_online_end_time(itObject.optInt("business_online_end_time"));
                    accountInfoBean.setBusiness_game_name(itObject.optString("business_game_name"));
                    accountInfoBean.setMember_real_name(itObject.optString("member_real_name"));
                    accountInfoBean.setBusiness_game_icon(itObject.optString("business_game_icon"));
                    accountInfoBean.setAccount_name(itObject.optString("account_name"));
                    accountInfoBean.setPlatform_name(itObject.optString("platform_name"));
                    accountInfoBean.setAccount_used_money(itObject.optString("account_used_money"));
                    accountInfoBean.setImg_url(itObject.optString("img_url"));
                    accountInfoBean.setProp_send_time(itObject.optString("prop_send_time"));
                    accountInfoBean.setProp_use_style(itObject.optString("prop_use_style"));
                    accountInfoBean.setProp_business_level(itObject.optInt("prop_business_level"));
                    accountInfoBean.setProp_currency_num(itObject.optInt("prop_currency_num"));
                    accountInfoBean.setProp_currency_type(itObject.optString("prop_currency_type"));
                    accountInfoBean.setProp_mix_buy_num(itObject.optInt("prop_mix_buy_num"));
                    accountInfoBeanList.add(accountInfoBean);
                }
                return accountInfoBeanList;
            }else {
                com.ixtalor.hw.utils.zhengli.LogUtils.e("商品信息", ""+ msg);

                // A failure returns null, unlike the empty list returned for code 1 with no rows;
                // both callers check for both cases.
                return null;
            }
        }catch (JSONException e) {
            e.printStackTrace();

            com.ixtalor.hw.utils.zhengli.LogUtils.e("商品信息", ""+ msg);
            // JSON that cannot be parsed is logged and returns null, the same as a failure code.
            return null;
        }
    }

}
