/*
 * Checks a game account the user enters before a recharge and, if the server accepts it, opens
 * StartPayActivity with the recharge terms. onCreate reads a PlatformDownInfo from the intent
 * extra "info", fills the labels from it, and asynchronously loads the user's bound accounts into
 * accountRecords, which the drop-down under the account field offers. Tapping next posts the game
 * id, trimmed account and login credentials through HttpCom while a progress dialog shows.
 * zHandler closes that dialog on every reply, then either opens payment or explains the refusal in
 * a ConfirmDialog. As both handlers read them, what 1 carries a JSON body, 2 means a network
 * failure and -1 carries a server "msg".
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

/**
 * @功能描述：验证
 */
public class YanzhengZAvtivity extends BaseActivity {

    @BindView(R.id.tv_currency1)
    TextView tv_currency1;
    @BindView(R.id.tv_currency)
    TextView tv_currency;
    @BindView(R.id.tv_platform)
    TextView tv_platform;//充值平台
    @BindView(R.id.tv_currency2)
    TextView tv_currency2;
    @BindView(R.id.tv_ticket_time)
    TextView tv_ticket_time;
    @BindView(R.id.tv_currency3)
    TextView tv_currency3;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.tv_platform1)
    TextView tv_platform1;
    @BindView(R.id.tv_account_number)
    TextView tv_account_number;
    @BindView(R.id.account)
    EditText account;


    /**
     * Progress dialog shown during the account check; it is created anew on each tap of next, so
     * dialogDismiss always acts on the latest one.
     */
    private ChuliDialog chuliDialog;
    /**
     * Created lazily on the first drop-down tap that finds bound accounts, then reused, so
     * accounts that arrive later are not added to an existing window.
     */
    PopDropWindow typePopWindow;
    /**
     * Replaced in onCreate by the intent extra; its game id, names and is_fast are later sent to
     * the server and copied into the payment info.
     */
    private PlatformDownInfo info = new PlatformDownInfo();

    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject data = jsonObject.optJSONObject("data");
                        String check_account = data.optString("check_account");
                        // optDouble yields NaN when a key is absent, so missing discounts or
                        // limits reach toPay as NaN rather than failing here.
                        Double discount = data.optDouble("discount");
                        Double vip_discount = data.optDouble("vip_discount");
                        String bind_user = data.optString("bind_user");
                        Double p_f_u_a = data.optDouble("platform_game_first_up_amount");
                        Double p_f_l_a = data.optDouble("platform_game_first_low_amount");
                        Double p_f_u_a1 = data.optDouble("platform_game_follow_up_amount");
                        Double p_f_l_a1 = data.optDouble("platform_game_follow_low_amount");
                        // optString returns an empty string for absent keys, so a missing
                        // check_account matches none of the branches below, and the screen only
                        // closes the dialog.
                        String is_first = data.optString("is_first");
                        //已绑定则直接跳转
                        if (check_account.equals("1")) {
                            if (bind_user.equals("1")) {
                                toPay(discount, vip_discount, p_f_u_a, p_f_l_a, p_f_u_a1, p_f_l_a1, is_first);
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengZAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n" +
                                        "暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }
                        }
                        //-1为非即时到账
                        if (check_account.equals("-1")) {
                            if (bind_user.equals("1")) {
                                toPay(discount, vip_discount, p_f_u_a, p_f_l_a, p_f_u_a1, p_f_l_a1, is_first);
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengZAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n" +
                                        "暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }

                        }
                        //非APP内注册的账号
                        if (check_account.equals("0")) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengZAvtivity.this, R.style.MillionDialogStyle);
                            confirmDialog.setTitle("充值提示");
                            confirmDialog.setContext("该账号非APP内下载注册的游戏账号\n" +
                                    "①检查是否通过APP下载游戏注册的游戏账号\n" +
                                    "②检查注册的游戏账号是否登录过该游戏\n" +
                                    "③检查注册的游戏是否和充值的游戏一致");
                            confirmDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Network failure: closes the progress dialog and shows a generic error toast.
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络异常");
                    break;
                // Server-side error: the body's "msg" text is shown as is.
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Any other code is handled like -1, toasting the body's "msg".
                default:
                    dialogDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng3);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("自动充值");
        // The extra must be present; every label below and both requests read from this object.
        info = (PlatformDownInfo) getIntent().getSerializableExtra("info");
        Log.e("Yanzheng3接收的", info.toString());
        tv_platform.setText(info.platform_name);
        tv_platform1.setText(info.platform_name);
        tv_account_number.setText(info.platform_account);

        tv_currency.setText(info.platform_ticket);
        // The same ticket name fills several labels, once inside an instruction sentence.
        tv_currency1.setText("  充值成功后登录游戏选择" + info.platform_ticket + "支付");
        tv_currency2.setText(info.platform_ticket);
        tv_ticket_time.setText(info.platform_ticket_time);

        // Builds one hint sentence from the control, more and ticket names of the platform.
        tv_currency3.setText("  使用" + info.platform_ticket_control + "拆分，再次充值" + info.platform_ticket_more + "叠加" + info.platform_ticket);

        // Started after info is set, because the request needs platform_game_id.
        ininIDList();
    }

    @OnClick({R.id.back, R.id.next, R.id.img_down})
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
     * Filled by accountHandler and read by the drop-down; the index passed back by the popup
     * selects from this list.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();

    /**
     * Requests the accounts already bound for this game; nothing is requested when no user is
     * logged in.
     */
    private void ininIDList() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("game_id", info.platform_game_id + "");
            maps.put("user_uuid", user.uid + "");
            maps.put("token", user.token + "");
            HttpCom.POST(accountHandler, "https://api.example/app.php/v3.pay/getBindAccounts", maps, false);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object2 = new JSONObject(msg.obj.toString());
                        JSONArray data = object2.optJSONArray("data");
                        // A missing or non-array "data" gives null, which simply ends the loop
                        // with no records.
                        for (int i = 0; data != null && i < data.length(); i++) {
                            JSONObject object = data.optJSONObject(i);
                            AccountRecordBean accountRecordBean = new AccountRecordBean();
                            accountRecordBean.account = object.optString("account");
                            accountRecordBean.password = object.optString("password");
                            accountRecordBean.serverName = object.optString("serverName");
                            accountRecordBean.roleName = object.optString("roleName");
                            accountRecordBean.msg = object.optString("msg");
                            // Records are appended, never cleared, so a repeated request would add
                            // duplicates.
                            accountRecords.add(accountRecordBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        String m = new JSONObject(msg.obj.toString()).optString("msg");
                        ToastUtil.showToast(m);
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
     * Toggles the bound-account drop-down under the account field and wires its selection to fill
     * that field.
     */
    private void showPopwindow() {
        if (typePopWindow == null) {
            // With no records yet, a toast is shown and no window is built, so a later tap can
            // still create one once the list has loaded.
            if (accountRecords.size() == 0) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            }
            typePopWindow = new PopDropWindow(this, accountRecords);
        }
        // A second tap while the window is showing closes it.
        if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(account);
        } else {
            typePopWindow.dismiss();
        }
        // The listener is set on each call, replacing the previous one on the same window.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                // The popup reports a position, used as an index into accountRecords to copy that
                // entry's account into the input.
                String value = accountRecords.get(type).account;
                account.setText(value);
            }
        });
    }

    //点击验证按钮
    private void toYnazheng() {
        // Built before validation, so dialogDismiss always finds a dialog even when no request was
        // sent.
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        // Input is trimmed first, so whitespace alone counts as empty.
        if ("".equals(account.getText().toString().trim())) {
            ToastUtil.showToast("请输入充值账号");
        } else {
            UserInfo info1 = Utils.getLoginUser();
            // Without a logged-in user, nothing is sent and no dialog is shown.
            if (info1 != null) {
                // Shown before posting so the reply in zHandler always has a visible dialog to
                // close.
                chuliDialog.show();
                HashMap<String, String> map = new HashMap<>();
                map.put("game_id", info.platform_game_id + "");
                map.put("account", account.getText().toString().trim());
                map.put("user_uuid", info1.uid + "");
                map.put("token", info1.token + "");
                // The reply arrives in zHandler, which decides between payment and an explanatory
                // dialog.
                HttpCom.POST(zHandler, "https://api.example/app.php/v3.pay/getDiscount", map, false);
            }
        }
    }

    /**
     * Closes the progress dialog only if it is still visible, so repeated replies do not dismiss
     * it twice.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * Packs the server terms together with the platform data and the current account text into a
     * StartPayInfo, then opens the payment screen. The discount and limit values come from the
     * parsed discount reply, and is_first is passed through as a string.
     */
    private void toPay(Double discount, Double vip_discount, Double p_f_u_a, Double p_f_l_a, Double p_f_u_a1, Double p_f_l_a1, String is_first) {
        StartPayInfo startPayInfo = new StartPayInfo();
        // Ids and flags are converted to strings by concatenating with an empty string.
        startPayInfo.setPlatform_game_id("" + info.platform_game_id);
        startPayInfo.setPlatform_game_name(info.platform_game_name);
        startPayInfo.setAccount(account.getText().toString().trim());
        startPayInfo.setDiscount(discount);
        startPayInfo.setVip_discount(vip_discount);
        startPayInfo.setIs_fast("" + info.is_fast);
        startPayInfo.setPlatform_game_first_up_amount(p_f_u_a);
        startPayInfo.setPlatform_game_first_low_amount(p_f_l_a);
        // The follow limits are set low before up, the reverse of the first pair; each still goes
        // to its matching setter.
        startPayInfo.setPlatform_game_follow_low_amount(p_f_l_a1);
        startPayInfo.setPlatform_game_follow_up_amount(p_f_u_a1);
        startPayInfo.setIs_first(is_first);
        Bundle bundle = new Bundle();
        // Sent under the same "info" key this screen itself reads, now as a StartPayInfo.
        bundle.putSerializable("info", startPayInfo);
        Intent intent = new Intent(this, StartPayActivity.class);
        intent.putExtras(bundle);
        Log.e("Yanzheng3Avtivity发送的：", info.toString());
        // This screen stays on the back stack, so returning from payment shows it again with the
        // account still entered.
        startActivity(intent);
    }
}
