/*
 * Shows a paged, pull-to-refresh list of items for sale, either accounts or props depending on the
 * "type" extra, and fetches each page from a server endpoint. onCreate binds the views, then
 * initView picks the title and one of two adapters by type, and initListener wires the buttons and
 * the refresh layout. A refresh calls initData, which resets page to 1 and posts through handler,
 * which replaces the adapter's list. A load-more calls loadMoreData, which advances page and posts
 * through handlerLoadMore, which appends. Both handlers parse the reply with DNSPropList, and the
 * shared page and type fields tie each request to the adapter chosen at start.
 */
package com.ixtalor.hw.activity.yq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixtalor.hw.R;
import com.ixtalor.hw.adapter.yq.CommodityAccountAdapter;
import com.ixtalor.hw.adapter.yq.CommodityAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PropInfoBean;
import com.ixtalor.hw.config.ConfigUtils;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号 , 商品
 */
public class CommodityActivity extends BaseActivity {

    /**
     * Log tag passed to LogUtils by both handlers.
     */
    private static String TAG = "CommodityActivity";

    RelativeLayout back;
    TextView title;
    ImageView ivSellAccount;
    TextView allGame;
    LinearLayout search_layout;
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    RelativeLayout errorLayout;
    TextView errorText;

    /**
     * Read from the launching Intent in initView and sent as business_type on every request; only
     * "1" and "2" select an adapter.
     */
    private String type = ""; // 1.账号, 2.商品
    /**
     * Page number of the last page requested; initData sets it to 1, loadMoreData raises it, and
     * handlerLoadMore lowers it again when that page brings nothing.
     */
    private int page = 1;

    /**
     * Created anew on each click of ivSellAccount, not in onCreate.
     */
    private ConfigUtils configUtils;
    /**
     * Only one of these two adapters is created, matching type; the handlers pick the same one by
     * the same test.
     */
    private CommodityAccountAdapter accountAdapter;
    private CommodityAdapter commodityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        // ButterKnife.bind fills the view fields, so it must run before initView and initListener
        // use them.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        allGame.setText("所有游戏");
        // The type has to be known before the adapter choice below and before initData builds its
        // first request.
        type = getIntent().getStringExtra("type");
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(CommodityActivity.this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(CommodityActivity.this));

        // The layout manager is set for both types; with a type other than "1" or "2" no adapter
        // is attached and the title is left as the layout sets it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        if (type.equals("1")) {
            title.setText("账号");
            accountAdapter = new CommodityAccountAdapter(getActivity());
            recyclerView.setAdapter(accountAdapter);
            ivSellAccount.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            title.setText("道具");
            commodityAdapter = new CommodityAdapter(getActivity(),type);
            recyclerView.setAdapter(commodityAdapter);
            ivSellAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up navigation clicks and the refresh layout callbacks that drive the two page loaders.
     */
    private void initListener() {
        ivSellAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转发布账号商品
                configUtils = new ConfigUtils(getActivity());
                // A missing key counts as "0", so the sale description page is shown until some
                // other value has been stored; any other value goes straight to game selection.
                String isRead = configUtils.getString("description_of_sale", "0");
                if (isRead.equals("0")) {
                    startActivity(new Intent(getActivity(), DescriptionOfSaleActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), ChooseGameActivity.class));
                }
            }
        });
        // The current type is passed on, so the game picker lists the same kind of items.
        allGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommodityActivity.this, SelectGameActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CommodityActivity.this, SreachGameActivity.class).putExtra("type", type));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-down reloads from the first page, replacing whatever pages were appended before.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Pull-up asks for the next page, which is added to the end of the list.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });
    }

    /**
     * Requests the first page; it is called once from onCreate and again on every pull-down
     * refresh.
     */
    private void initData() {
        // Resetting here keeps later load-more requests counting from the first page again.
        page = 1;
        Map map = new HashMap();
        map.put("p", page + "");
        map.put("business_type", type);
        // The reply comes back as a Message to handler, not as a return value.
        HttpCom.POST(handler, "https://shop.example/app.php/v3.business/getBusinessListByIdType", map, false);
    }

    /**
     * Requests the page after the current one and hands the reply to handlerLoadMore, which
     * appends it.
     */
    private void loadMoreData() {
        // The page is raised before the reply arrives; handlerLoadMore undoes this on failure.
        // Example: page 3 is shown, this sends p=4, an empty reply sets page back to 3, and the
        // next pull-up asks for 4 again.
        page++;
        Map map = new HashMap();
        map.put("p", page + "");
        map.put("business_type", type);
        HttpCom.POST(handlerLoadMore, "https://shop.example/app.php/v3.business/getBusinessListByIdType", map, false);
    }

    /**
     * 页面默认数据
     **/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the refresh spinner first, so it ends whatever the result.
            smartRefreshLayout.finishRefresh();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "商品交易数据: " + msg.obj.toString());
                    // what value 1 is treated as a reply, and the text of obj is parsed.
                    List<PropInfoBean> commList = DNSPropList(msg.obj.toString());
                    // A null result (failure code or bad JSON) and an empty list both show the
                    // empty-state layout instead of the list.
                    if (commList != null && commList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        if (type.equals("1")) {
                            // setList replaces the contents, in step with initData resetting page
                            // to 1.
                            accountAdapter.setList(commList);
                        } else if (type.equals("2")) {
                            commodityAdapter.setList(commList);
                        }
                    } else {
                        errorText.setText("暂无出售商品");
                        errorLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                // Other what values are only logged, and the visible list is left as it was.
                case -1:
                    LogUtils.loger(TAG, "商品交易数据: -1:" + msg.toString());
                    break;
                case 2:
                    LogUtils.loger(TAG, "商品交易数据: 2");
                    break;
                default:
                    LogUtils.loger(TAG, "商品交易数据: other");
                    break;
            }
        }
    };
    private Handler handlerLoadMore = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ends the load-more spinner before looking at the result.
            smartRefreshLayout.finishLoadMore();
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "商品交易数据: " + msg.obj.toString());
                    List<PropInfoBean> commList = DNSPropList(msg.obj.toString());
                    if (commList != null && commList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        if (type.equals("1")) {
                            // addList appends this page after those already shown.
                            accountAdapter.addList(commList);
                        } else if (type.equals("2")) {
                            commodityAdapter.addList(commList);
                        }
                    } else {
                        // No items means no further page, so the counter goes back to the last
                        // page that was shown.
                        page--;
                        ToastUtil.showToast("已经到底部了");
                    }
                    break;
                case -1:
                    // On every failure path the counter is lowered, so a later pull-up asks for
                    // the same page again.
                    page--;
                    LogUtils.loger(TAG, "商品交易数据: -1");
                    break;
                case 2:
                    page--;
                    LogUtils.loger(TAG, "商品交易数据: 2");
                    break;
                default:
                    page--;
                    LogUtils.loger(TAG, "商品交易数据: other");
                    break;
            }
        }
    };


    /**
     * 道具列表解析
     */
    public List<PropInfoBean> DNSPropList(String string) {
        // Returns a list only when code is 1; a missing "data" array gives an empty list, and any
        // other code or unparsable text gives null.
        List<PropInfoBean> commodityInfos = new ArrayList<>();
        String msg = "";
        try {
            JSONObject jsonObject = new JSONObject(string);
            // optInt yields 0 when "code" is missing, which counts as a failure below.
            int code = jsonObject.optInt("code");
            msg = jsonObject.optString("msg");
            if (code == 1) {
                JSONArray array = jsonObject.optJSONArray("data");
                // The null check lets the loop end at once when "data" is absent or not an array.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    // Each field uses an opt getter, so a missing key gives 0 or an empty string
                    // instead of throwing.
                    PropInfoBean propInfo = new PropInfoBean();
                    propInfo.setBusiness_id(object.optInt("business_id"));
                    propInfo.setBusiness_name(object.optString("business_name"));
                    propInfo.setBusiness_price(object.optString("business_price"));
                    propInfo.setBusiness_discount_price(object.optString("business_discount_price"));
                    propInfo.setBusiness_store_num(object.optInt("business_store_num"));
                    propInfo.setBusiness_game_id(object.optInt("business_game_id"));
                    propInfo.setBusiness_thumb_image(object.optString("business_thumb_image"));
                    propInfo.setBusiness_desc(object.optString("business_desc"));
                    propInfo.setBusiness_type(object.optInt("business_type"));
                    propInfo.setBusiness_content(object.optString("business_content"));
                    propInfo.setBusiness_create_time(object.optString("business_create_time"));
                    propInfo.setBusiness_update_time(object.optString("business_update_time"));
                    propInfo.setBusiness_status(object.optInt("business_status"));
                    propInfo.setBusiness_tips(object.optString("business_tips"));
                    propInfo.setBusiness_sale_num(object.optInt("business_sale_num"));
                    propInfo.setBusiness_serve(object.optString("business_serve"));
                    propInfo.setBusiness_operation_id(object.optInt("business_operation_id"));
                    propInfo.setBusiness_system(object.optString("business_system"));
                    propInfo.setBusiness_parent_type(object.optInt("business_parent_type"));
                    propInfo.setBusiness_is_feature(object.optInt("business_is_feature"));
                    propInfo.setBusiness_sale_start_time(object.optString("business_sale_start_time"));
                    propInfo.setBusiness_sale_end_time(object.optString("business_sale_end_time"));
                    propInfo.setBusiness_user_id(object.optInt("business_user_id"));
                    propInfo.setBusiness_online_end_time(object.optInt("business_online_end_time"));
                    propInfo.setBusiness_game_name(object.optString("business_game_name"));
                    propInfo.setMember_real_name(object.optString("member_real_name"));
                    propInfo.setBusiness_game_icon(object.optString("business_game_icon"));
                    propInfo.setAccount_name(object.optString("account_name"));
                    propInfo.setPlatform_name(object.optString("platform_name"));
                    propInfo.setAccount_used_money(object.optString("account_used_money"));
                    propInfo.setImg_url(object.optString("img_url"));
                    propInfo.setProp_send_time(object.optString("prop_send_time"));
                    propInfo.setProp_use_style(object.optString("prop_use_style"));
                    propInfo.setProp_business_level(object.optInt("prop_business_level"));
                    propInfo.setProp_currency_num(object.optInt("prop_currency_num"));
                    propInfo.setProp_currency_type(object.optString("prop_currency_type"));
                    propInfo.setProp_mix_buy_num(object.optInt("prop_mix_buy_num"));
                    commodityInfos.add(propInfo);
                }
                return commodityInfos;
            } else {
                LogUtils.e("商品信息", msg + "");
                // msg from the reply is logged so a failure code can be traced.
                return null;
            }
        } catch (JSONException e) {
            // msg is still empty here if the text could not be parsed as a JSON object.
            e.printStackTrace();
            LogUtils.e("商品信息", msg + "");
        }
        return null;
    }
}
