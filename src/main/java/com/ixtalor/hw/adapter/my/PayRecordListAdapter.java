/*
 * Shows a user's pay records in a RecyclerView and turns each row's buttons into actions.
 * onBindViewHolder fills the row's text, picks the status badge from notify_status and enables or
 * disables both buy buttons from platform_game_status, then wires click handlers that capture that
 * row's bean. One-key buy stores the row in orderBeanOneKeyBuy and posts a request whose reply
 * goes to zHandler, which checks the account binding and opens one of three verification screens
 * chosen by agent_type. The support button needs a logged-in user and asks the server whether chat
 * is open; a long press passes the order number to the listener from setOnItemLongClick, which
 * must be set first.
 */
package com.ixtalor.hw.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.activity.home.YanZhengRGActivity;
import com.ixtalor.hw.activity.home.YanZhengSHActivity;
import com.ixtalor.hw.activity.home.YanZhengZActivity;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.bean.PayRecordlistBean;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.OrderRecordLongClickListener;
import com.ixtalor.hw.dialog.ConfirmDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.MCUtils;
import com.ixtalor.hw.utils.NewCustomerServiceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRecordListAdapter extends RecyclerView.Adapter<PayRecordListAdapter.PayRecordListHolder> {
    private static String TAG = PayRecordListAdapter.class.getSimpleName();
    /**
     * The adapter's own backing list; setList and addList copy element references into it, so the
     * caller's list can change later without affecting the rows.
     */
    public List<PayRecordlistBean> list = new ArrayList<>();
    private final Activity con;
    private LayoutInflater inflater;
    private OrderRecordLongClickListener orderRecordLongClickListener;
    /**
     * Set just before the discount request is posted and read back in zHandler, so the reply
     * always acts on the row of the most recent one-key buy tap.
     */
    private PayRecordlistBean orderBeanOneKeyBuy;
    /**
     * Set by the support button before connectNewCustomerService is called with it.
     */
    private PayRecordlistBean orderBean;

    public PayRecordListAdapter(Activity con) {
        this.con = con;
        this.inflater = LayoutInflater.from(con);
    }

    /**
     * Replaces all rows: clears first, then copies, then redraws the whole list.
     */
    public void setList(List<PayRecordlistBean> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Appends rows for paging, keeping the existing ones, and redraws the whole list rather than
     * only the new range.
     */
    public void addList(List<PayRecordlistBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }


    /**
     * Returns the live backing list, so changes made through it skip notifyDataSetChanged until
     * one of the setters runs.
     */
    public List<PayRecordlistBean> getList() {
        return list;
    }

    @Override
    public PayRecordListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so the layout's own layout params apply.
        View view = inflater.inflate(R.layout.holder_payrecord_list, parent, false);
        return new PayRecordListHolder(view);
    }

    @Override
    public void onBindViewHolder(final PayRecordListHolder holder, int position) {
        final PayRecordlistBean payRecordlistBean = list.get(position);
        holder.orderNumber.setText(payRecordlistBean.order_number);
        holder.payAccount.setText(payRecordlistBean.pay_account);
        holder.gameName.setText(payRecordlistBean.game_name);
        // The amount string is parsed as a double and truncated toward zero, so "12.9" shows "12"
        // and "-3.7" shows "-3".
        holder.payAmount.setText(Integer.valueOf(Double.valueOf(Double.parseDouble(payRecordlistBean.order_amount)).intValue())+"");
        holder.payTime.setText(MCUtils.getData(payRecordlistBean.pay_time, "yyyy-MM-dd HH:mm:ss"));
        // The platform name is wrapped in parentheses, for example "Foo" shows as "(Foo)".
        holder.platformName.setText("(" + payRecordlistBean.platform_name + ")");
        holder.payStatus.setText(payRecordlistBean.pay_status);
//        设置通知状态的文字
        holder.orderStatus.setText(payRecordlistBean.notify_status);

        // Three notify_status strings get their own badge drawable; only the "被驳回" branch shows
        // the message row, and any other status falls through to the reimburse badge.
        if ("未发货".equals(payRecordlistBean.notify_status)) {

            holder.orderStatus.setBackgroundResource(R.drawable.order_not_shipped_shape);
            holder.messageLl.setVisibility(View.GONE);

        } else if ("已发货".equals(payRecordlistBean.notify_status)) {
            holder.orderStatus.setBackgroundResource(R.drawable.order_shipped_shape);
            holder.messageLl.setVisibility(View.GONE);
        }else if ("被驳回".equals(payRecordlistBean.notify_status)) {
            // For this status the raw status text set above is replaced with "订单退回", and the row's
            // message is shown under it.
            holder.orderStatus.setText("订单退回");
            holder.orderStatus.setBackgroundResource(R.drawable.order_dismissed_shape);
            holder.messageLl.setVisibility(View.VISIBLE);
            holder.message.setText(payRecordlistBean.message);

        }else{
            // Every branch sets both the badge background and the message row visibility, so a
            // recycled holder never keeps the previous row's look.
            holder.orderStatus.setBackgroundResource(R.drawable.order_reimburse_shape);
            holder.messageLl.setVisibility(View.GONE);
        }


        //        按游戏状态启用或禁用购买按钮
        String platform_game_status = payRecordlistBean.platform_game_status;
        // "1", "3" and "5" grey out and disable both buy buttons; "0", "2" and "4" enable them
        // with black text. Any other value matches no case, so the buttons keep whatever state the
        // recycled holder last had.
        switch (platform_game_status) {
            case "1":
            case "3":
            case "5":
                holder.tvOneKeyBuy.setEnabled(false);
                //                设置字体的颜色
                holder.tvOneKeyBuy.setTextColor(ContextCompat.getColor(con, R.color.zi_hui));

//                设置背景
                holder.tvOneKeyBuy.setBackgroundResource(R.drawable.btn_again_buy_no_enabled_shape);

                holder.tvAgainBuy.setEnabled(false);
                //                设置字体的颜色
                holder.tvAgainBuy.setTextColor(ContextCompat.getColor(con, R.color.zi_hui));

//                设置背景
                holder.tvAgainBuy.setBackgroundResource(R.drawable.btn_again_buy_no_enabled_shape);
                break;
            case "0":
            case "2":
            case "4":
                holder.tvOneKeyBuy.setEnabled(true);
                //                设置字体的颜色
                holder.tvOneKeyBuy.setTextColor(ContextCompat.getColor(con, R.color.zi_black));

//                设置背景
                holder.tvOneKeyBuy.setBackgroundResource(R.drawable.btn_again_buy_shape);

                holder.tvAgainBuy.setEnabled(true);
                //                设置字体的颜色
                holder.tvAgainBuy.setTextColor(ContextCompat.getColor(con, R.color.zi_black));

//                设置背景
                holder.tvAgainBuy.setBackgroundResource(R.drawable.btn_again_buy_shape);
                break;
        }
//        一键购买的事件
        holder.tvOneKeyBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listeners are replaced on every bind and capture this bind's bean, so a
                // recycled holder acts on the row it now shows.
                oneKeyBuy(payRecordlistBean);
            }
        });

//        再次购买---跳转到游戏详情页面
        holder.tvAgainBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the game detail page for the order's game id, always with the same fixed
                // is_bt, is_new and discount extras.
                Intent intent = new Intent();
                intent.putExtra("id", payRecordlistBean.order_game_id);
                intent.putExtra("is_bt", "1");
                intent.putExtra("is_new", "1");
                intent.putExtra("discount", "0");
                intent.setClass(con, GameInfoNewActivity.class);
                con.startActivity(intent);
            }
        });
//        联系客服的事件
        holder.tvKefu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bean is stored in orderBean and then passed on; without a logged-in user the
                // login screen opens instead of support.
                orderBean = payRecordlistBean;
                UserInfo loginUser = Utils.getLoginUser();
                if (loginUser != null) {
                    connectNewCustomerService(loginUser, con, orderBean);
                } else {
                    con.startActivity(new Intent(con, LoginActivity.class));

                }


            }
        });
//        长按监听
        holder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning false reports the long press as not consumed.
                orderRecordLongClickListener.onItemLongListener(payRecordlistBean.order_number);
                return false;
            }
        });
    }

//    一键购买的事件
private void oneKeyBuy(PayRecordlistBean bean) {
    // Without a login the user only sees a toast and no request is sent.
    UserInfo loginUser = Utils.getLoginUser();
    if (loginUser == null) {
        ToastUtil.showToast("请先登录~");
        return;
    }
    // The bean must be stored before the post, because zHandler has no other way to know which row
    // the reply belongs to.
    orderBeanOneKeyBuy = bean;
    HashMap<String, String> options = new HashMap<>();
    options.put("game_id", orderBeanOneKeyBuy.platform_game_id + "");
    options.put("account", orderBeanOneKeyBuy.pay_account);
    options.put("user_uuid", loginUser.uid + "");
    options.put("token", loginUser.token + "");
    // The request sends the row's platform game id and pay account with the user's uid and token;
    // the reply arrives in zHandler as what 1 on success or -1 with an error message.
    HttpCom.POST(zHandler, "https://server.example/app.php/v3.pay/getDiscount", options, false);
}
    /**
     * Receives the one-key buy reply on the main thread; case 1 validates the account and launches
     * a verification screen, and case -1 toasts the server's msg.
     */
    Handler zHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger(TAG, "验证返回数据: " + msg.obj.toString());
                        JSONObject o = new JSONObject(msg.obj.toString());
                        JSONObject data = o.optJSONObject("data");
                        String check_account = data.optString("check_account");
                        // check_account "-1" with bind_user "1" only shows a toast and then
                        // carries on to the purchase flow; with any other bind_user a dialog
                        // explains the account is bound elsewhere and the flow stops.
                        if ("-1".equals(check_account)) {
                            String bind_user = data.optString("bind_user");
                            if ("1".equals(bind_user)) {
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                            } else {
//                                        -1 该当前游戏已被绑定:
                                ConfirmDialog confirmDialog = new ConfirmDialog(con, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                                // Returning here skips building the purchase info, so no
                                // verification screen opens for a bound account.
                                return;
                            }
                        }
                        // The purchase info is copied from the stored row rather than from the
                        // reply, which is only used for the account check above.
                        PlatformDownInfo platformDownInfo = new PlatformDownInfo();
                        // agent_type and platform_game_id are parsed as integers; a non-numeric
                        // value throws and lands in the catch below, so nothing is launched.
                        platformDownInfo.is_fast = Integer.parseInt(orderBeanOneKeyBuy.agent_type);
                        platformDownInfo.platform_name = orderBeanOneKeyBuy.platform_name;

                        platformDownInfo.platform_game_name = orderBeanOneKeyBuy.game_name;
                        platformDownInfo.platform_account = orderBeanOneKeyBuy.platform_account;
                        platformDownInfo.platform_ticket = orderBeanOneKeyBuy.platform_ticket;
                        platformDownInfo.platform_ticket_time = orderBeanOneKeyBuy.platform_ticket_time;
                        platformDownInfo.platform_ticket_control = orderBeanOneKeyBuy.platform_ticket_control;
                        platformDownInfo.platform_ticket_more = orderBeanOneKeyBuy.platform_ticket_more;
                        platformDownInfo.platform_game_id = Integer.parseInt(orderBeanOneKeyBuy.platform_game_id);
                        String agent_type = orderBeanOneKeyBuy.agent_type;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", platformDownInfo);
                        // agent_type picks the screen: "0" opens YanZhengZActivity, "1" opens
                        // YanZhengRGActivity and "2" opens YanZhengSHActivity; any other value
                        // opens none.
                        if ("0".equals(agent_type)) {
                            Intent intent = new Intent(con, YanZhengZActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("type", "oneKeyBuy");
                            intent.putExtra("account", orderBeanOneKeyBuy.account);
                            LogUtils.e("PlatformPayHolder发送的自动：", platformDownInfo.toString());
                            con.startActivity(intent);
                        }
                        if ("1".equals(agent_type)) {
                            Intent intent = new Intent(con, YanZhengRGActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("type", "oneKeyBuy");
                            intent.putExtra("account", orderBeanOneKeyBuy.account);
                            LogUtils.e("PlatformPayHolder发送的人工：", platformDownInfo.toString());
                            con.startActivity(intent);

                        }
                        // Only this branch also passes the account password, server name, role
                        // name and order message from the stored row.
                        if ("2".equals(agent_type)) {
                            Intent intent = new Intent(con, YanZhengSHActivity.class);
                            intent.putExtras(bundle);
                            intent.putExtra("type", "oneKeyBuy");
                            intent.putExtra("account", orderBeanOneKeyBuy.account);
                            intent.putExtra("account_password", orderBeanOneKeyBuy.account_password);

                            intent.putExtra("account_server_name", orderBeanOneKeyBuy.account_server_name);
                            intent.putExtra("account_role_name", orderBeanOneKeyBuy.account_role_name);

                            intent.putExtra("order_message", orderBeanOneKeyBuy.order_message);
                            LogUtils.e("发送的上号充值：", platformDownInfo.toString());
                            con.startActivity(intent);
                        }

                    } catch (Exception e) {
                        // Both JSON errors and parse failures end here, so the user gets no
                        // feedback beyond the log.
                        e.printStackTrace();
                        LogUtils.e(TAG, "验证数据解析:" + e.toString());
                    }

                    break;
                // On failure the reply is expected to be JSON with a msg field, which is shown as
                // a toast.
                case -1:
                    JSONObject json1;
                    try {

                        json1 = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json1.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    public int getItemCount() {
        // Row count follows the backing list, which only changes through setList, addList or the
        // list returned by getList.
        return list.size();
    }

    /**
     * Must be called before any row is long pressed, since the long-press handler calls this
     * listener directly.
     */
    public void setOnItemLongClick(OrderRecordLongClickListener orderRecordLongClickListener) {
        this.orderRecordLongClickListener = orderRecordLongClickListener;

    }

    //    联系客服的事件
    public void connectNewCustomerService(UserInfo loginUser, final Context context, final PayRecordlistBean myorderBean) {

        // Sends only the user's token and uid; the bean is not posted but kept for the reply
        // handler.
        HashMap<String, String> options = new HashMap<>();
        options.put("token", loginUser.token);
        options.put("user_uuid", loginUser.uid);
        // The handler is a new anonymous instance per call, so each request's reply is tied to its
        // own context and bean.
        HttpCom.POST(new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        try {
                            JSONObject o = new JSONObject(msg.obj.toString());
                            JSONObject data = o.optJSONObject("data");
                            // A missing data object is treated as an empty chat value, which means
                            // support does not open.
                            String chat = data != null ? data.optString("chat") : "";
                            if ("1".equals(chat)) {
                                // Support opens only when chat is exactly "1", with the row's bean
                                // and the mode value 2; any reply other than what 1 is ignored.
                                NewCustomerServiceUtils.getInstance().newCustomerService(context, myorderBean, 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                }
            }

        }, "https://server.example/app.php/v3.user/getChatValue", options, false);
    }

    /**
     * Row holder whose view fields are filled by ButterKnife when it is constructed.
     */
    public class PayRecordListHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-private so the generated binding class in the same package can
         * assign them.
         */
        TextView orderNumber;
        LinearLayout rootLayout;
        LinearLayout ll2;

        TextView gameName;
        TextView platformName;
        LinearLayout ll1;
        TextView payAccount;
        TextView payTime;
        TextView payAmount;
        TextView payStatus;
        TextView message;
        LinearLayout messageLl;
        TextView orderStatus;
        TextView tvKefu;
        TextView tvAgainBuy;
        TextView tvOneKeyBuy;

        public PayRecordListHolder(View itemView) {
            super(itemView);
            // Binds this holder's fields from itemView through
            // PayRecordListAdapter$PayRecordListHolder_ViewBinding; the returned Unbinder is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }

}
