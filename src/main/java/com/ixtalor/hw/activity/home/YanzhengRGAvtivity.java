/*
 * Runs a manual top-up screen for one game platform. It shows platform and currency details passed
 * in by the intent, lets the user type or pick a game account, and checks that account with the
 * server before payment. On creation it fills the labels from the passed PlatformDownInfo and
 * requests the user's bound accounts, which accountHandler collects into accountRecords for the
 * drop-down. Tapping next sends the account to the discount endpoint. zHandler then either builds
 * a StartPayInfo and opens StartPayActivity or shows a ConfirmDialog, depending on the
 * check_account and bind_user flags; every step reads the shared info field.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.StartPayActivity;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.AccountRecordBean;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.StartPayInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.dialog.ConfirmDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.pulldown.PopDropWindow;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YanzhengRGAvtivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.tv_account_number)
    TextView tv_account_number;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    @BindView(R.id.tv_currency1)
    TextView tv_currency1;
    @BindView(R.id.tv_currency2)
    TextView tv_currency2;
    @BindView(R.id.tv_currency3)
    TextView tv_currency3;
    @BindView(R.id.tv_platform)
    TextView tv_platform;
    @BindView(R.id.tv_platform1)
    TextView tv_platform1;
    @BindView(R.id.tv_ticket_time)
    TextView tv_ticket_time;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.next)
    TextView next;
    /**
     * Created lazily on the first drop-down tap that finds at least one bound account, then reused
     * for later taps.
     */
    PopDropWindow typePopWindow;
    @BindView(R.id.img_down)
    ImageView imgDown;
    /**
     * The default instance is replaced in onCreate by the intent extra; every label and both
     * request parameter maps read their game id and texts from this field.
     */
    private PlatformDownInfo info = new PlatformDownInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng_rg);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("人工充值");
        // The caller must put a PlatformDownInfo under the key "info", because the log call and
        // every label below dereference it straight away.
        info = (PlatformDownInfo) getIntent().getSerializableExtra("info");
        Log.e("Yanzheng接收的", info.toString());
        // 设置界面值
        tv_platform.setText(info.platform_name);
        tv_platform1.setText(info.platform_name);
        tv_account_number.setText(info.platform_account);
        tv_currency.setText(info.platform_ticket);
        tv_currency1.setText("  充值成功后登录游戏选择" + info.platform_ticket + "支付");
        tv_currency2.setText(info.platform_ticket);
        tv_ticket_time.setText(info.platform_ticket_time);
        // The hint text is built by concatenation: the control, more and ticket values from info
        // are dropped into a fixed sentence about splitting and stacking top-ups.
        tv_currency3.setText("  使用" + info.platform_ticket_control + "拆分，再次充值" + info.platform_ticket_more + "叠加" + info.platform_ticket);

        // Starts the bound-account request during creation, so the drop-down list can be ready
        // before the arrow is tapped.
        ininIDList();
    }

    /**
     * ButterKnife routes clicks from the three bound views here; the switch picks the action by
     * view id.
     */
    @OnClick({R.id.back, R.id.next,R.id.img_down})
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
        }
    }

    /**
     * Handler处理消息
     */
    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Handles the reply to the discount request. what 1 is read as a JSON body whose data
            // object holds flags and amount limits. -1 and unknown codes toast the server's msg,
            // and 2 toasts a network error. Each branch first closes the processing dialog opened
            // in toYnazheng.
            switch (msg.what) {
                case 1:
                    dialogDismiss();
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONObject data = json.optJSONObject("data");
                        String check_account = data.optString("check_account");//账号验证
                        // The numeric fields arrive as strings and are parsed with Double.valueOf.
                        // A parse failure lands in the catch below, so nothing else happens after
                        // the dialog has closed.
                        Double discount = Double.valueOf(data.optString("discount"));//折扣
                        Double vip_discount = Double.valueOf(data.optString("vip_discount"));//vip折扣
                        Double platform_game_first_up_amount = Double.valueOf(data.optString("platform_game_first_up_amount"));//首充上限
                        Double platform_game_first_low_amount = Double.valueOf(data.optString("platform_game_first_low_amount"));//首充下限
                        Double platform_game_follow_up_amount = Double.valueOf(data.optString("platform_game_follow_up_amount"));//续充上限
                        Double platform_game_follow_low_amount = Double.valueOf(data.optString("platform_game_follow_low_amount"));//续充下限
                        String is_first = data.optString("is_first");//是否是首充
                        String bind_user = data.optString("bind_user");//账号绑定
                        // check_account "1" with bind_user "1" goes straight to payment. Any other
                        // bind_user value means the account is bound to another user, so only an
                        // explanatory dialog is shown and no payment screen opens.
                        if (check_account.equals("1")) {
                            if (bind_user.equals("1")) {
                                toPay(discount,vip_discount,platform_game_first_up_amount,platform_game_first_low_amount,platform_game_follow_up_amount,platform_game_follow_low_amount,is_first);
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengRGAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }
                        }
                        // "-1" follows the same binding rule as "1". After starting payment it
                        // also toasts that crediting is not immediate, and that toast is shown
                        // after startActivity has been called.
                        if (check_account.equals("-1")) {
                            if (bind_user.equals("1")) {
                                toPay(discount,vip_discount,platform_game_first_up_amount,platform_game_first_low_amount,platform_game_follow_up_amount,platform_game_follow_low_amount,is_first);
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengRGAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }
                        }
                        // 该游戏账号非APP内下载注册的游戏账号
                        if (check_account.equals("0")) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengRGAvtivity.this, R.style.MillionDialogStyle);
                            confirmDialog.setTitle("充值提示");
                            confirmDialog.setContext("该账号非APP内下载注册的游戏账号\n①检查是否通过APP下载游戏注册的游戏账号\n②检查注册的游戏账号是否登录过该游戏\n③检查注册的游戏是否和充值的游戏一致！");
                            confirmDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // msg.obj is parsed as JSON only to read its msg field, which is toasted as is;
                // the default branch does the same for any other code.
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // This branch never reads msg.obj, so it works even when no body came back.
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    dialogDismiss();
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }

    };

    /**
     * Filled only by accountHandler and read by showPopwindow and its selection listener. In the
     * shown code it is only ever appended to.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();

    /**
     * Posts the game id, user uid and token. When getLoginUser returns null no request is sent,
     * accountRecords stays empty, and the drop-down later reports that there are no bound
     * accounts.
     */
    private void ininIDList() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("game_id", "" + info.platform_game_id);
            params.put("user_uuid", "" + userInfo.uid);
            params.put("token", "" + userInfo.token);
            HttpCom.POST(accountHandler, "https://app.example/app.php/v3.pay/getBindAccounts", params, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Unlike zHandler, no processing dialog was shown for this request, so none of these
            // branches closes one.
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONArray jAccountList = json.optJSONArray("data");
                        // The null check in the loop condition turns a missing or non-array data
                        // field into zero iterations instead of an exception.
                        for (int i = 0; jAccountList != null && i < jAccountList.length(); i++) {
                            JSONObject item = jAccountList.optJSONObject(i);
                            AccountRecordBean account = new AccountRecordBean();
                            // optString returns an empty string for a missing key, so each
                            // record's five fields are never null.
                            account.account = item.optString("account");
                            account.password = item.optString("password");
                            account.serverName = item.optString("serverName");
                            account.roleName = item.optString("roleName");
                            account.msg = item.optString("msg");
                            accountRecords.add(account);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String errormsg = json.optString("msg");
                        ToastUtil.showToast(errormsg);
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
     * Toggles the drop-down under the account field. For example, with 3 records the first tap
     * creates the window and shows it, and a second tap while it is showing dismisses it. If the
     * list is still empty on a tap, the method toasts and returns before creating the window, so a
     * later tap tries again once records have arrived.
     */
    private void showPopwindow() {
        if (typePopWindow == null) {
            if (accountRecords.size() == 0) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            }
            typePopWindow = new PopDropWindow(this, accountRecords);
        }
        if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(account);
        } else {
            typePopWindow.dismiss();
        }

        // The listener is set again on every call and replaces the previous one. position indexes
        // accountRecords, and the chosen record's account text is copied into the input field.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int position) {
                String accountN = accountRecords.get(position).account;
                account.setText(accountN);
            }
        });
    }

    private ChuliDialog chuliDialog;
    /**
     * 验证角色
     */
    private void toYnazheng() {
         // The dialog is reassigned on every tap, even before the empty-input check, so
         // dialogDismiss always works on the instance from the most recent attempt.
         chuliDialog = new ChuliDialog(YanzhengRGAvtivity.this, R.style.MillionDialogStyle);
        // Input is trimmed first, so a field holding only spaces counts as empty and triggers the
        // prompt instead of a request.
        if ("".equals(account.getText().toString().trim())) {
            ToastUtil.showToast("请输入充值账号");
        } else {
            UserInfo userInfo = Utils.getLoginUser();
            // With no logged-in user the tap does nothing: no dialog, no toast and no request.
            if (userInfo != null) {
                chuliDialog.show();
                HashMap<String, String> params = new HashMap<>();
                params.put("game_id","" + info.platform_game_id);
                params.put("account",account.getText().toString().trim());
                params.put("user_uuid", "" + userInfo.uid);
                params.put("token", "" + userInfo.token);
                HttpCom.POST(zHandler, "https://app.example/app.php/v3.pay/getDiscount", params, false);
            }
        }
    }

    /**
     * 关闭处理中弹窗
     */
    private void dialogDismiss() {
        // The handler branches call this whatever path they took, so it dismisses only when the
        // dialog is actually showing.
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * 跳转充值界面
     */
    private void toPay(Double discount, Double vip_discount, Double platform_game_first_up_amount, Double platform_game_first_low_amount, Double platform_game_follow_up_amount, Double platform_game_follow_low_amount, String is_first) {
        // Packs the server's discounts, the first-charge and follow-up amount limits and the
        // first-charge flag into a StartPayInfo. It then passes that object as the serializable
        // "info" extra to StartPayActivity.
        StartPayInfo startPayInfo = new StartPayInfo();
        startPayInfo.setPlatform_game_id(""+info.platform_game_id);
        startPayInfo.setPlatform_game_name(info.platform_game_name);
        // The account is read again from the input field when the reply is handled, so it holds
        // the field text at that moment.
        startPayInfo.setAccount(account.getText().toString().trim());
        startPayInfo.setDiscount(discount);
        startPayInfo.setVip_discount(vip_discount);
        // The game id and is_fast are turned into strings by concatenating them with an empty
        // string before they are stored.
        startPayInfo.setIs_fast(""+info.is_fast);
        startPayInfo.setPlatform_game_first_up_amount(platform_game_first_up_amount);
        startPayInfo.setPlatform_game_first_low_amount(platform_game_first_low_amount);
        startPayInfo.setPlatform_game_follow_low_amount(platform_game_follow_low_amount);
        startPayInfo.setPlatform_game_follow_up_amount(platform_game_follow_up_amount);
        startPayInfo.setIs_first(is_first);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", startPayInfo);
        Intent intent = new Intent(YanzhengRGAvtivity.this,
                StartPayActivity.class);
        intent.putExtras(bundle);
        Log.e("YanzhengAvtivity发送的：", info.toString());
        startActivity(intent);
    }
}
