/*
 * Lets a logged-in user enter a game account, password, server, role and note, checks that account
 * with the server, and on approval passes the details to StartPayActivity for a recharge. onCreate
 * reads the PlatformDownInfo extra into info, may prefill the form, and calls ininIDList, whose
 * reply fills accountRecords for the drop-down picker. The next button runs toYnazheng, which
 * checks the fields, shows chuliDialog and posts the account. zHandler gets the reply, closes that
 * dialog, and then either calls toPay or shows a refusal dialog, logging each outcome through
 * DaDianUtils. lookPrompt and platformtHandler fetch and show recharge help for the game.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.StartPayActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.StartPayInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.bean.home.AccountRecordBean;
import com.ixtalor.hw.dialog.ConfirmDialog;
import com.ixtalor.hw.dialog.LoadingDialog;
import com.ixtalor.hw.dialog.RechargeAccountDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.DaDianUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.pulldown.PopDropWindow;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three Handler fields are built with the no-argument constructor while the activity is
 * created, so their replies run on the main thread, where the views may be touched.
 */
public class YanZhengSHActivity extends BaseActivity {
    private static String TAG = "YanZhengSHActivity";
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pay_caption)
    ImageView payCaption;
    @BindView(R.id.pay_doubt)
    ImageView pay_doubt;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.server_name)
    EditText server_name;
    @BindView(R.id.role_name)
    EditText role_name;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.tv_platform)
    TextView tv_platform;
    @BindView(R.id.tv_platform1)
    TextView tv_platform1;
    @BindView(R.id.tv_account_number)
    TextView tv_account_number;
    /**
     * The "info" extra replaces this object in onCreate. Its platform_game_id, platform_game_name,
     * is_fast and display fields are read by every request and by toPay with no null check, so
     * callers must supply that extra.
     */
    private PlatformDownInfo info = new PlatformDownInfo();
    /**
     * A new dialog is made on each toYnazheng call and shown only after validation and the login
     * check pass. dialogDismiss and zHandler both assume it was created before any verification
     * reply arrives.
     */
    private LoadingDialog chuliDialog;
    /**
     * Handles the account check reply. On what 1 it reads data.check_account. For "1" and "-1" it
     * calls toPay when bind_user is "1", and otherwise says another user has bound the account.
     * For "0" it says the account was not registered through the app. Any other value, including a
     * missing one that optString reads as an empty string, only closes the loading dialog.
     */
    Handler zHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closing first means the loading dialog goes away whatever the outcome, including
            // what values that no case handles.
            dialogDismiss();
            LogUtils.loger(TAG, "账号验证结果：" + msg.obj.toString());
            switch (msg.what) {
                case 1:
                    dialogDismiss();
                    try {
                        // optDouble returns NaN for missing numeric keys instead of failing, and
                        // toPay receives those values unchanged.
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        String is_adopt = jsonObject1.optString("check_account");
                        Double discount = jsonObject1.optDouble("discount");
                        Double vip_discount = jsonObject1.optDouble("vip_discount");
                        String bind_user = jsonObject1.optString("bind_user");
                        Double platform_game_first_up_amount = jsonObject1.optDouble("platform_game_first_up_amount");
                        Double platform_game_first_low_amount = jsonObject1.optDouble("platform_game_first_low_amount");
                        Double platform_game_follow_up_amount = jsonObject1.optDouble("platform_game_follow_up_amount");
                        Double platform_game_follow_low_amount = jsonObject1.optDouble("platform_game_follow_low_amount");
                        String is_first = jsonObject1.optString("is_first");
                        if (is_adopt.equals("1")) {
                            if (bind_user.equals("1")) {
                                // toPay starts StartPayActivity and calls finish, so the tracking
                                // event below is logged while this screen is already finishing.
                                toPay(discount, vip_discount,platform_game_first_up_amount,platform_game_first_low_amount,platform_game_follow_up_amount,platform_game_follow_low_amount,is_first);
                                JSONObject jsonObject = new JSONObject();
                                // isAdopt "1" marks the outcomes that went on to payment. Every
                                // refusal branch and the what 2 case log "0" under the same event
                                // name and code, so the event only tells pass from fail.
                                jsonObject.put("isAdopt", "1");
                                jsonObject.put("account", account.getText().toString().trim());
                                jsonObject.put("server_name", server_name.getText().toString().trim());
                                jsonObject.put("role_name", role_name.getText().toString().trim());
                                jsonObject.put("message", message.getText().toString().trim());
                                DaDianUtils.setDaDianData(YanZhengSHActivity.this, "HUIWAN_GAME_SIGNINPAY_NEXT_BUTTON", "117", jsonObject.toString());
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanZhengSHActivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("isAdopt", "0");
                                jsonObject.put("account", account.getText().toString().trim());
                                jsonObject.put("server_name", server_name.getText().toString().trim());
                                jsonObject.put("role_name", role_name.getText().toString().trim());
                                jsonObject.put("message", message.getText().toString().trim());
                                DaDianUtils.setDaDianData(YanZhengSHActivity.this, "HUIWAN_GAME_SIGNINPAY_NEXT_BUTTON", "117", jsonObject.toString());
                            }
                        }
                        // Handled like "1" except for an extra toast saying the game's credit is
                        // not instant. For example, check_account "-1" with bind_user "1" opens
                        // the payment screen and shows that toast.
                        if (is_adopt.equals("-1")) {
                            if (bind_user.equals("1")) {
                                toPay(discount, vip_discount,platform_game_first_up_amount,platform_game_first_low_amount,platform_game_follow_up_amount,platform_game_follow_low_amount,is_first);
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("isAdopt", "1");
                                jsonObject.put("account", account.getText().toString().trim());
                                jsonObject.put("server_name", server_name.getText().toString().trim());
                                jsonObject.put("role_name", role_name.getText().toString().trim());
                                jsonObject.put("message", message.getText().toString().trim());
                                DaDianUtils.setDaDianData(YanZhengSHActivity.this, "HUIWAN_GAME_SIGNINPAY_NEXT_BUTTON", "117", jsonObject.toString());
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanZhengSHActivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("isAdopt", "0");
                                jsonObject.put("account", account.getText().toString().trim());
                                jsonObject.put("server_name", server_name.getText().toString().trim());
                                jsonObject.put("role_name", role_name.getText().toString().trim());
                                jsonObject.put("message", message.getText().toString().trim());
                                DaDianUtils.setDaDianData(YanZhengSHActivity.this, "HUIWAN_GAME_SIGNINPAY_NEXT_BUTTON", "117", jsonObject.toString());
                            }
                        }
                        // bind_user is not checked here. The dialog lists four checks: whether the
                        // account was registered through the app, whether it has logged into the
                        // game, whether it matches the game being recharged, and whether it has
                        // the required format, such as an account name rather than a phone number.
                        if (is_adopt.equals("0")) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(YanZhengSHActivity.this, R.style.MillionDialogStyle);
                            confirmDialog.setTitle("充值提示");
                            confirmDialog.setContext("该账号非APP内下载注册的游戏账号\n①检查是否通过APP下载游戏注册的游戏账号\n②检查注册的游戏账号是否登录过该游戏\n③检查注册的游戏是否和充值的游戏一致\n④检查账号是否为充值要求，例支持账号不支持手机号。");
                            confirmDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("isAdopt", "0");
                            jsonObject.put("account", account.getText().toString().trim());
                            jsonObject.put("server_name", server_name.getText().toString().trim());
                            jsonObject.put("role_name", role_name.getText().toString().trim());
                            jsonObject.put("message", message.getText().toString().trim());
                            DaDianUtils.setDaDianData(YanZhengSHActivity.this, "HUIWAN_GAME_SIGNINPAY_NEXT_BUTTON", "117", jsonObject.toString());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Shows the server's own msg field as a toast. The loading dialog was already
                // closed at the top of the handler.
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Shows a dialog that blames an unstable network or a silent remote server and
                // suggests a retry, then logs the attempt as not adopted.
                case 2:
                    dialogDismiss();
                    final ConfirmDialog confirmDialog = new ConfirmDialog(YanZhengSHActivity.this, R.style.MillionDialogStyle);
                    confirmDialog.setTitle("充值提示");
                    confirmDialog.setContext("账号校验失败，可能存在以下问题：\n1、网络不稳定；\n2、对方服务器未响应；\n建议您重新尝试。");
                    confirmDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("isAdopt", "0");
                        jsonObject.put("account", account.getText().toString().trim());
                        jsonObject.put("server_name", server_name.getText().toString().trim());
                        jsonObject.put("role_name", role_name.getText().toString().trim());
                        jsonObject.put("message", message.getText().toString().trim());
                        DaDianUtils.setDaDianData(YanZhengSHActivity.this, "HUIWAN_GAME_SIGNINPAY_NEXT_BUTTON", "117", jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * ButterKnife.bind must run before any bound view is used. info must be read from the intent
     * before ininIDList, which sends its platform_game_id.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng_sh);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("上号充值");
        // getSerializableExtra returns null when the extra is missing, and the lines below
        // dereference info directly.
        info = (PlatformDownInfo) getIntent().getSerializableExtra("info");
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            // Only the "oneKeyBuy" type prefills the form, using the account, account_password,
            // account_server_name, account_role_name and order_message extras. Any other or
            // missing type leaves the fields empty.
            if (type.equals("oneKeyBuy")) {
                String account_password = getIntent().getStringExtra("account_password");
                String account_server_name = getIntent().getStringExtra("account_server_name");
                String account_role_name = getIntent().getStringExtra("account_role_name");
                String message = getIntent().getStringExtra("order_message");
                account.setText(getIntent().getStringExtra("account"));
                password.setText("" + account_password);
                server_name.setText("" + account_server_name);
                role_name.setText("" + account_role_name);
                // this.message names the EditText field, because the local String message declared
                // above hides it.
                this.message.setText("" + message);
            }
        }
        tv_platform.setText(info.platform_name);
        tv_platform1.setText(info.platform_name);
        tv_account_number.setText(info.platform_account);
        // The caption icon is made visible here. Its tap case in onClick shows a bubble describing
        // this recharge method, in which staff log into the game account and buy the items.
        payCaption.setVisibility(View.VISIBLE);
        // Starts as soon as the screen opens. Until the reply has filled accountRecords,
        // showPopwindow reports that there are no bound accounts.
        ininIDList();
    }

    /**
     * ButterKnife sends taps on these six views here. tv_look has no bound field and is reached
     * only through this annotation.
     */
    @OnClick({R.id.back, R.id.pay_caption,R.id.pay_doubt,R.id.next, R.id.img_down,R.id.tv_look})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                toYnazheng();
                break;
            case R.id.img_down:
                showPopwindow();
                break;
            case R.id.pay_doubt:
                // mBubbleDialog is shared with the pay_caption case and built only once. Whichever
                // icon is tapped first sets the bubble's text and anchor, and later taps on either
                // icon show that same bubble.
                if (mBubbleDialog == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(this)
                            .addContentView(view1)
                            .setClickedView(pay_doubt)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);
                    TextView text = (TextView) view1.findViewById(R.id.tv_title);
                    // The tip explains what the note field is for, gives sample purchase lists,
                    // and says that without a note the submitted order amount is spent in full.
                    text.setText("会玩的您肯定对游戏非常了解，对有明确需要您来备注订单。\n⊙30元每日礼包+60元月卡\n⊙2次648，1次30，7次6元\n⊙商城第四个活动栏的755勇者套装\n⊙无备注根据您提交的订单充分消费完");
                }
                mBubbleDialog.show();
                break;
            case R.id.pay_caption:
                if (mBubbleDialog == null) {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(this)
                            .addContentView(view1)
                            .setClickedView(payCaption)
                            .setOffsetY(-12)
                            .setPosition(BubbleDialog.Position.BOTTOM)
                            .calBar(true);
                    TextView text = (TextView) view1.findViewById(R.id.tv_title);
                    text.setText("工作人员登录游戏账号直接购买游戏道具的操作方式。");
                }
                mBubbleDialog.show();
                break;
            case R.id.tv_look:
                lookPrompt();
                break;
        }
    }


    /**
     * Asks the server for this game's recharge help, and platformtHandler receives the reply. If
     * nobody is logged in it opens LoginActivity and sends no request.
     */
    private void lookPrompt() {
        final UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("game_id", info.platform_game_id + "");
            params.put("user_uuid", userInfo.uid + "");
            params.put("token", userInfo.token + "");
            HttpCom.POST(platformtHandler, "https://app.example/app.php/v3.pay/getPlatform", params, false);
        } else {
            final Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * When the reply has a data object, shows RechargeAccountDialog with platform_recharge_message
     * as its text and platform_search_img as its image address. A missing data object and what -2
     * both show the same "no explanation yet" toast. what 2 shows a network error toast.
     */
    Handler platformtHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        LogUtils.loger("平台帮助信息：", msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString()).optJSONObject("data");
                        if (object != null) {
                            String explainStr = object.optString("platform_recharge_message");
                            String explainUrl = object.optString("platform_search_img");
                            //弹窗
                            final RechargeAccountDialog dialog = new RechargeAccountDialog(YanZhengSHActivity.this, R.style.loading_dialog);
                            dialog.setExplainStr(explainStr);
                            dialog.setExplainUrl(explainUrl);
                            dialog.show();
                        } else {
                            ToastUtil.showToast("暂无说明");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -2:
                    ToastUtil.showToast("暂无说明");
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Only accountHandler fills this list. showPopwindow and the picker listener read it, and the
     * listener's position is an index into it. Nothing here clears it, so every reply adds entries
     * to it.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();

    /**
     * Requests the user's saved accounts for this game. With no logged-in user it sends nothing,
     * and the list stays empty.
     */
    private void ininIDList() {
        final UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("game_id", info.platform_game_id + "");
            params.put("user_uuid", userInfo.uid + "");
            params.put("token", userInfo.token + "");
            HttpCom.POST(accountHandler, "https://app.example/app.php/v3.pay/getBindAccounts", params, false);
        }
    }

    /**
     * On what 1, turns each element of the data array into an AccountRecordBean. The loop guard
     * skips a missing array, and optString turns absent keys into empty strings.
     */
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = object.optJSONArray("data");
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.optJSONObject(i);
                            AccountRecordBean bean = new AccountRecordBean();
                            bean.account = jo.optString("account");
                            bean.password = jo.optString("password");
                            bean.serverName = jo.optString("serverName");
                            bean.roleName = jo.optString("roleName");
                            bean.msg = jo.optString("msg");
                            accountRecords.add(bean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Created on the first showPopwindow call that finds bound accounts, and reused after that.
     */
    PopDropWindow typePopWindow;

    /**
     * Toggles the bound-account drop-down under the account field. The popup is built only when
     * accountRecords has entries. Once it exists, the empty check is skipped and each tap shows or
     * hides the same window.
     */
    private void showPopwindow() {
        if (typePopWindow == null) {
            if (accountRecords.size() == 0) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            } else {
                typePopWindow = new PopDropWindow(YanZhengSHActivity.this, accountRecords);
            }
        }
        if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(account);
        } else {
            typePopWindow.dismiss();
        }
        // The listener is set again on every call. Picking a row copies that record's account,
        // password, server, role and note into the form, replacing whatever was typed.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int position) {
                AccountRecordBean recordBean = accountRecords.get(position);
                String account1 = recordBean.account;
                account.setText(account1);
                password.setText(recordBean.password);
                server_name.setText(recordBean.serverName);
                role_name.setText(recordBean.roleName);
                message.setText(recordBean.msg);

            }
        });
    }

    /**
     * Checks account, password, server and role in that order and stops at the first empty one
     * with a matching toast. The note is optional. Only the account is trimmed before its check,
     * so the other fields pass if they hold only spaces. With a logged-in user it shows the
     * loading dialog and posts the game id, trimmed account, user id and token, and zHandler
     * receives the reply.
     */
    private void toYnazheng() {
        // A new dialog on each attempt means dialogDismiss always acts on the dialog from the
        // latest attempt.
        chuliDialog = new LoadingDialog(this, R.style.MillionDialogStyle);
        if ("".equals(account.getText().toString().trim())) {
            ToastUtil.showToast("请输入游戏账号");
            // The dialog has not been shown yet, so this call finds it not showing and does
            // nothing.
            dialogDismiss();
        } else if ("".equals(password.getText().toString())) {
            ToastUtil.showToast("请输入密码");
            dialogDismiss();
        } else if ("".equals(server_name.getText().toString())) {
            ToastUtil.showToast("请输入区服信息");
            dialogDismiss();
        } else if ("".equals(role_name.getText().toString())) {
            ToastUtil.showToast("请输入角色名");
            dialogDismiss();
        } else {
            //登录判断
            final UserInfo userInfo = Utils.getLoginUser();
            if (userInfo != null) {
                chuliDialog.show();
                HashMap<String, String> params = new HashMap<>();
                params.put("game_id", info.platform_game_id + "");
                params.put("account", account.getText().toString().trim());
                params.put("user_uuid", userInfo.uid + "");
                params.put("token", userInfo.token + "");
                HttpCom.POST(zHandler, "https://app.example/app.php/v3.pay/getDiscount", params, false);
            } else {
                dialogDismiss();
                ToastUtil.showToast("登录信息过期，请重新登录");
            }
        }
    }

    /**
     * Needs chuliDialog to have been created by toYnazheng. It dismisses only while the dialog is
     * showing, so repeated calls, such as the two zHandler makes, have no further effect.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * Built lazily by onClick for whichever tip icon is tapped first.
     */
    BubbleDialog mBubbleDialog;

    /**
     * Copies the game fields from info and the form fields into a StartPayInfo. It adds the
     * discounts and the first and follow-up upper and lower amount limits from the check reply,
     * then starts StartPayActivity with it under the "info" key.
     */
    private void toPay(Double discount, Double vip_discount, Double platform_game_first_up_amount, Double platform_game_first_low_amount, Double platform_game_follow_up_amount, Double platform_game_follow_low_amount, String is_first) {
        StartPayInfo info1 = new StartPayInfo();
        info1.setPlatform_game_id(info.platform_game_id + "");
        info1.setPlatform_game_name(info.platform_game_name);
        // The account is sent trimmed, matching what the server checked. Password, server, role
        // and note are sent as typed.
        info1.setAccount(account.getText().toString().trim());
        info1.setDiscount(discount);
        info1.setVip_discount(vip_discount);
        info1.setIs_fast(info.is_fast + "");
        info1.setPassword(password.getText().toString());
        info1.setServer_name(server_name.getText().toString());
        info1.setRole_name(role_name.getText().toString());
        info1.setMessage(message.getText().toString());
        info1.setPlatform_game_first_up_amount(platform_game_first_up_amount);
        info1.setPlatform_game_first_low_amount(platform_game_first_low_amount);
        info1.setPlatform_game_follow_low_amount(platform_game_follow_low_amount);
        info1.setPlatform_game_follow_up_amount(platform_game_follow_up_amount);
        info1.setIs_first(is_first);
        // Every order from this screen has recharge mode 2.
        info1.setRecharge_mode(2);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info1);
        Intent intent = new Intent(this, StartPayActivity.class);
        intent.putExtras(bundle);
        LogUtils.e("YanzhengSHAvtivity发送的：", info1.toString());
        startActivity(intent);
        // Finishing removes this form from the back stack, so leaving the payment screen does not
        // return here.
        finish();
    }

}
