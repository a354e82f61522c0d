/*
 * Opens the customer-service chat for the login user. A singleton created on first use holds the
 * caller's context plus optional type, game name and order; each newCustomerService overload sets
 * some of these and calls customerService, which either posts the user's token and uid to request
 * a chat link or, without a login, opens LoginActivity. The reply reaches handlerNewChat, which on
 * success hands the returned link to startChatActivity to open NewCustomerServiceActivity with the
 * stored details. Because these fields stay on the singleton, a type, game name or order set by an
 * earlier call carries into later calls that do not overwrite them.
 */
package com.ixtalor.hw.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.stx.xhb.xbanner.OnDoubleClickListener;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.NewCustomerServiceActivity;
import com.ixtalor.hw.bean.PayRecordlistBean;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版客服
 */
public class NewCustomerServiceUtils {
    private String TAG = "NewCustomerServiceUtils";
    private static NewCustomerServiceUtils mNewCustomerServiceUtils;
    /**
     * Values for type, passed unchanged to the chat activity as the "type" extra.
     */
    public static final int TYPE_GAME = 1;
    public static final int TYPE_ORDER = 2;
    public static final int TYPE_OTHER = 3;
    private Context mContext;
    private int type;//类型

    private PayRecordlistBean orderBean;//订单
    private String gameName;//游戏名称
    /**
     * Built with no explicit Looper, so it binds to the looper of the thread that first creates
     * the singleton; what is -1 for a server reply carrying a msg field, 2 for a network failure
     * and 1 for a reply whose data.link holds the chat URL.
     */
    private Handler handlerNewChat = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    LogUtils.i(TAG, "新客服: " + msg.obj.toString());
                    String msg1 = "";
                    try {
                        JSONObject JSON = new JSONObject(msg.obj.toString());
                        msg1 = JSON.optString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // When msg cannot be read, msg1 stays empty and the toast shows empty text.
                    ToastUtil.showToast(msg1);
                    break;
                case 2:
                    LogUtils.d("MyFragment新客服", "网络失败");
                    break;
                case 1://获取新客服链接
                    LogUtils.i(TAG, "新客服: " + msg.obj.toString());
                    String chat_url = "";
                    try {
                        JSONObject JSON = new JSONObject(msg.obj.toString());
                        JSONObject data = JSON.optJSONObject("data");
                        chat_url = data.optString("link");//客服链接

                        // An empty link means no chat screen opens and nothing is shown to the
                        // user.
                        if (!TextUtils.isEmpty(chat_url)) {
                            try {
                                startChatActivity(chat_url);
                                LogUtils.d(TAG, "chat_url" + chat_url);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.d(TAG, "get char_url intent is null !");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    LogUtils.d("MyFragment新客服", "default");
                    break;
            }
            // The context is dropped after every reply, whatever its what code, so each new
            // request must store it again through customerService.
            mContext = null;

        }
    };

    /**
     * Created on first call and reused afterwards, so all callers share its type, game name, order
     * and context.
     */
    public static NewCustomerServiceUtils getInstance() {
        if (null == mNewCustomerServiceUtils) {
            mNewCustomerServiceUtils = new NewCustomerServiceUtils();
        }
        return mNewCustomerServiceUtils;
    }

    /**
     * Sets nothing, so the type, game name and order from any earlier call stay in effect.
     */
    public void newCustomerService(Context mContext) {
        customerService(mContext);
    }

    public void newCustomerService(Context context, int type, String gameName) {
        this.type = type;
        this.gameName = gameName;
        customerService(context);
    }

    public void newCustomerService(Context context, PayRecordlistBean orderBean, int type) {
        this.orderBean = orderBean;
        this.type = type;
        customerService(context);
    }

    public void newCustomerService(Context context, int type) {
        this.type = type;
        customerService(context);
    }

    private void customerService(Context mContext) {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            // mContext is stored only when a request is actually sent; the login branch below uses
            // the parameter and leaves the field untouched.
            this.mContext = mContext;
            Map<String, String> param = new HashMap<>();
            param.put("token", loginUser.token);
            param.put("user_uuid", loginUser.uid);
            HttpCom.POST(handlerNewChat, "https://app.chat-service.example/app.php/v3.user/getChatLink", param, false);
        } else {
            Intent mIntent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(mIntent);
        }
    }

    private void startChatActivity(String chat_url) {
        // Wraps the launch in an OnDoubleClickListener and calls onClick(null) at once, so the
        // launch passes through that listener's repeated-click check.
        new OnDoubleClickListener() {//防止连续点击
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, NewCustomerServiceActivity.class);
                intent.putExtra("chat_url", chat_url);
                intent.putExtra("type", type);
                // Order details are added only when an order was set; if gameName is also set, the
                // game_name extra below overwrites the order's game name.
                if (null != orderBean) {
                    intent.putExtra("order_num", orderBean.order_number);
                    intent.putExtra("game_name", orderBean.game_name);
                    intent.putExtra("game_account", orderBean.pay_account);
                    // pay_time is reformatted by MCUtils.getData into a full date-time string
                    // before it is sent.
                    intent.putExtra("order_time", MCUtils.getData(orderBean.pay_time, "yyyy-MM-dd HH:mm:ss"));
                    intent.putExtra("order_amount", orderBean.order_amount);
                    intent.putExtra("order_states", orderBean.notify_status);
                }
                if (!TextUtils.isEmpty(gameName)) {
                    intent.putExtra("game_name", gameName);
                }
                mContext.startActivity(intent);
            }
        }.onClick(null);
    }
    
}
