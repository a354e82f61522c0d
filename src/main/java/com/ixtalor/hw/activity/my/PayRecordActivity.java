/*
 * Shows the logged-in user's recharge records as a paged, refreshable list and lets the user
 * delete one by long-pressing it. The first load and pull-to-refresh call initData, which requests
 * page 1, and its reply goes through handler and replaces the list. Load-more calls onLoadmore,
 * which requests the next page, and its reply goes through mhandler and is appended. DNSJiJiang
 * parses both replies. These paths share the page counter limit and the gameInfos list, and a long
 * press leads through a confirmation dialog to a delete request whose success reloads from page 1.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.ixtalor.hw.adapter.my.PayRecordListAdapter;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PayRecordlistBean;
import com.ixtalor.hw.callback.OrderRecordLongClickListener;
import com.ixtalor.hw.dialog.MillionDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.MyRefreshFooter;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayRecordActivity extends BaseActivity {
    private static String TAG = "PayRecordActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.pay_caption)
    ImageView pay_caption;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Page number last requested. It is reset to 1 on every full reload, raised by load-more, and
     * lowered again when a page comes back empty or the request fails.
     */
    private int limit = 1;
    /**
     * All records shown so far across pages; load-more appends to it and hands the whole list to
     * the adapter.
     */
    private ArrayList<PayRecordlistBean> gameInfos = new ArrayList<>();
    private PayRecordListAdapter payRecordListAdapter;
    /**
     * Created on the first tap of the help icon and reused after that.
     */
    private BubbleDialog mBubbleDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_record);
        // Binding must come before any use of the fields below, which are null until then.
        ButterKnife.bind(this);
        //初始化导航栏
        back.setVisibility(View.VISIBLE);
        Utils.initActionBarPosition(this, tou);
        title.setText("充值记录");
        // View setup runs before initData so that the adapter and refresh layout exist when the
        // first reply arrives.
        initview();

        initData();
    }

    private void initview() {
        pay_caption.setVisibility(View.VISIBLE);
        smartRefreshLayout.setRefreshFooter(new MyRefreshFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        payRecordListAdapter = new PayRecordListAdapter(getActivity());
        recyclerView.setAdapter(payRecordListAdapter);
        // A long press on a record passes its order id to the confirmation dialog.
        payRecordListAdapter.setOnItemLongClick(new OrderRecordLongClickListener() {
            @Override
            public void onItemLongListener(String orderId) {
                deleteConfirm(orderId);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                onLoadmore();

            }
        });
    }

    /**
     * Asks for confirmation. Only the OK button triggers the delete, and the dialog is dismissed
     * before the request is sent.
     */
    private void deleteConfirm(String order_number) {
        MillionDialog millionDialog = new MillionDialog(this, R.style.MillionDialogStyle);
        millionDialog.setContext("您确认删除此条充值记录吗？");
        millionDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                millionDialog.dismiss();
                deleteOrderRecord(order_number);

            }
        });
        millionDialog.show();
    }

    /**
     * Sends the user's id and token with the order id, and the reply goes to handlerDelete.
     */
    private void deleteOrderRecord(String orderid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_uuid", Utils.getLoginUser().uid);
        params.put("token", Utils.getLoginUser().token);
        params.put("order_id", orderid);
        HttpCom.POST(handlerDelete, "https://app.gamebox.example/app.php/v3.order/changeUserOpenStatus", params, false);
    }

    /**
     * Handles the delete reply, where what 1 carries the response text and what 2 means the
     * request failed. A response code of 1 reloads the list from page 1, and any other code shows
     * the server's msg. A failed request hides the list behind the network error text.
     */
    Handler handlerDelete = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.loger(TAG, "删除订单结果:" + msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (jsonObject.optInt("code") == 1) {
                            initData();
                            ToastUtil.showToast("删除成功");
                        } else {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                    } catch (Exception e) {
                        // A body that is not valid JSON is only logged, and the list stays
                        // unchanged.
                        e.printStackTrace();
                        LogUtils.loger(TAG, "删除订单结果解析异常:" + e.getMessage());
                    }

                    break;
                case 2:
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Always restarts at page 1, so after a refresh or a delete the reply replaces whatever pages
     * were loaded before.
     */
    private void initData() {
        limit = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("p", "" + limit);//请求的页数
        params.put("user_uuid", Utils.getLoginUser().uid);
        params.put("token", Utils.getLoginUser().token);
        HttpCom.POST(handler, "https://app.gamebox.example/app.php/v3.order/getUserOrders", params, false);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh indicator is stopped first, whatever the outcome.
            smartRefreshLayout.finishRefresh();
            switch (msg.what) {
                case 1:
                    ArrayList<PayRecordlistBean> list = DNSJiJiang(msg.obj.toString());
                    // An empty or unparsable first page hides the list and shows the empty-state
                    // text in its place.
                    if (list != null && list.size() > 0) {
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // gameInfos is reset to this page so that later load-more replies append
                        // after it.
                        gameInfos.clear();
                        gameInfos.addAll(list);
                        payRecordListAdapter.setList(list);
                    } else {
                        smartRefreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无充值记录信息");
                    }
                    break;
                case 2:
                    smartRefreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };


    /**
     * Raises the page before the request, and mhandler undoes the step if the page comes back
     * empty or the request fails. For example, with page 2 loaded a load-more asks for 3, an empty
     * reply sets limit back to 2, and the next attempt asks for 3 again.
     */
    public void onLoadmore() {
        limit++;
        HashMap<String, String> params = new HashMap<>();
        params.put("p", "" + limit);//请求的页数
        params.put("user_uuid", Utils.getLoginUser().uid);
        params.put("token", Utils.getLoginUser().token);
        HttpCom.POST(mhandler, "https://app.gamebox.example/app.php/v3.order/getUserOrders", params, false);
    }


    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the load-more indicator before any outcome is handled.
            smartRefreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1:

                    ArrayList<PayRecordlistBean> list = DNSJiJiang(msg.obj.toString());
                    if (list != null && list.size() > 0) {
                        gameInfos.addAll(list);
                        // Gives the adapter the accumulated list, not just the new page.
                        payRecordListAdapter.setList(gameInfos);
                    } else {
                        limit--;
                        ToastUtil.showToast("已经到底了~");
                    }
                    break;
                case 2:
                    // A failed request only rolls the page back; no error is shown and the current
                    // list stays.
                    limit--;
                    break;
            }
        }
    };

    /**
     * Handles both the back button and the help icon, telling them apart by view id.
     */
    @OnClick({R.id.back, R.id.pay_caption})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pay_caption:
                if (mBubbleDialog == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    // The bubble is anchored to the help icon and shown below it.
                    mBubbleDialog = new BubbleDialog(this)
                            .addContentView(view1)
                            .setClickedView(pay_caption)
                            .setOffsetY(-15)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    // The hint text is set only once, on the inflated content, when the dialog is
                    // first created.
                    TextView textView = (TextView) view1.findViewById(R.id.tv_title);
                    textView.setText("您可以通过长按订单卡片记录删除单条充值记录。");
                }
                mBubbleDialog.show();
                break;
        }
    }

    /**
     * Parses a records reply into beans and never returns null. A missing or non-array data yields
     * an empty list. A JSONException, such as invalid JSON, a missing code or any missing record
     * field, ends parsing and keeps the records read so far.
     */
    public ArrayList<PayRecordlistBean> DNSJiJiang(String json) {
        LogUtils.loger(TAG, "充值记录解析:" + json);
        ArrayList<PayRecordlistBean> list = new ArrayList<>();
        JSONObject data;
        try {
            data = new JSONObject(json);
            int resultCode = data.getInt("code");
            String msg = data.optString("msg");
            PayRecordlistBean bean;
            JSONArray array = data.optJSONArray("data");
            if (array == null) {
                return list;
            }
            JSONObject json1;
            for (int i = 0; i < array.length(); i++) {
                bean = new PayRecordlistBean();
                json1 = array.getJSONObject(i);
                // Every field is read with getString, so one missing key aborts that record and
                // all records after it.
                bean.order_number = json1.getString("order_number");
                bean.pay_amount = json1.getString("pay_amount");
                bean.pay_status = json1.getString("pay_status");
                bean.game_name = json1.getString("game_name");
                bean.pay_time = json1.getString("pay_time");
                bean.pay_way = json1.getString("pay_way");
                bean.notify_status = json1.getString("notify_status");
                bean.message = json1.getString("message");
                bean.order_amount = json1.getString("order_amount");
                bean.platform_name = json1.getString("platform_name");
                bean.order_game_id = json1.getString("order_game_id");
                bean.platform_game_id = json1.getString("platform_game_id");
                bean.platform_game_status = json1.getString("platform_game_status");
                bean.agent_type = json1.getString("agent_type");
                bean.pay_account = json1.getString("pay_account");
                bean.account = json1.getString("account");
                bean.account_password = json1.getString("account_password");
                bean.account_server_name = json1.getString("account_server_name");
                bean.account_role_name = json1.getString("account_role_name");
                bean.platform_account = json1.getString("platform_account");
                bean.platform_ticket = json1.getString("platform_ticket");
                bean.platform_ticket_time = json1.getString("platform_ticket_time");
                bean.platform_ticket_control = json1.getString("platform_ticket_control");
                bean.platform_ticket_more = json1.getString("platform_ticket_more");
                bean.order_message = json1.getString("order_message");
                list.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            com.ixtalor.hw.utils.shadow.LogUtils.d("解析充值记录失败", e.toString());
        }

        return list;
    }
}
