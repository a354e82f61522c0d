/*
 * Collects a game login (account, password, server, role, optional note) for a selected platform
 * game, checks it with the server, and on success opens the payment screen with the returned
 * discounts and amount limits. On creation it shows the platform details from the launching intent
 * and fetches the user's previously bound accounts into a list that a drop-down offers for
 * autofill. Tapping next validates the form, shows a progress dialog and posts a discount request
 * whose reply reaches zHandler. zHandler either blocks the account with a ConfirmDialog or calls
 * toPay, which packs the form and server values into a StartPayInfo for StartPayActivity.
 */
package com.ixtalor.hw.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YanzhengSHAvtivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    /**
     * Precondition: the launching intent must carry a PlatformDownInfo under the "info" extra,
     * because it is read and dereferenced straight away to fill the header views and later to
     * supply the game id for both requests.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng_sh);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);

        title.setText("上号充值");

        info = (PlatformDownInfo) this.getIntent().getSerializableExtra("info");
        tv_platform.setText(info.platform_name);
        tv_platform1.setText(info.platform_name);
        tv_account_number.setText(info.platform_account);

        // Starts the bound-account fetch once per creation, so the drop-down list can only be
        // filled by this one request.
        ininIDList();
    }

    @BindView(R.id.account)
    EditText account;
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
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_account_number)
    TextView tv_account_number;
    @BindView(R.id.tv_platform)
    TextView tv_platform;
    @BindView(R.id.tv_platform1)
    TextView tv_platform1;
    /**
     * Created anew on every next tap, before validation, so it is never null by the time zHandler
     * calls dialogDismiss.
     */
    private ChuliDialog chuliDialog;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.pay_doubt)
    ImageView pay_doubt;
    /**
     * Built lazily on the first tap of the help icon and reused on later taps, so the tip text is
     * set only once.
     */
    BubbleDialog mBubbleDialog;
    /**
     * Built lazily by showPopwindow from accountRecords and kept for the life of the screen.
     */
    PopDropWindow typePopWindow;

    /**
     * Replaced in onCreate by the intent extra; toPay and both requests read platform_game_id from
     * it.
     */
    private PlatformDownInfo info = new PlatformDownInfo();


    /**
     * Back closes the screen, next runs validation and the discount request, the arrow toggles the
     * bound-account list, and the help icon shows the recharge-note tips bubble.
     */
    @OnClick({R.id.back, R.id.next, R.id.img_down, R.id.pay_doubt})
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
                // On the first tap the bubble is anchored to pay_doubt, offset 8 pixels vertically
                // and placed above or below it automatically; later taps only show the existing
                // bubble.
                if (mBubbleDialog == null) {
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_view_tips, null);
                    mBubbleDialog = new BubbleDialog(this)
                            .addContentView(inflate)
                            .setClickedView(pay_doubt)
                            .setOffsetY(8)
                            .autoPosition(Auto.UP_AND_DOWN)
                            .calBar(true);

                    TextView tv_title = inflate.findViewById(R.id.tv_title);
                    tv_title.setText("会玩的您肯定对游戏非常了解，对有明确需要您来备注订单。" +
                            "\n⊙30元每日礼包+60元月卡" +
                            "\n⊙2次648，1次30，7次6元" +
                            "\n⊙商城第四个活动栏的755勇者套装" +
                            "\n⊙无备注根据您提交的订单充分消费完");
                }
                mBubbleDialog.show();
                break;
        }
    }

    /**
     * Receives the getDiscount reply: what 1 carries the response JSON, -1 carries a JSON body
     * whose "msg" is shown, and 2 shows a network error toast. Every branch first closes the
     * progress dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dialogDismiss();
                    try {
                        Log.i("验证", "验证返回数据: " + msg.obj.toString());
                        // The response's "data" object holds the verification result; numeric
                        // fields read with optDouble become NaN when absent and are passed on
                        // unchanged to toPay.
                        JSONObject json1 = new JSONObject(msg.obj.toString());
                        JSONObject data = json1.optJSONObject("data");
                        String check_account = data.optString("check_account");
                        Double discount = data.optDouble("discount");
                        Double vip_discount = data.optDouble("vip_discount");
                        String bind_user = data.optString("bind_user");
                        Double platform_game_first_up_amount = data.optDouble("platform_game_first_up_amount");
                        Double platform_game_first_low_amount = data.optDouble("platform_game_first_low_amount");
                        Double platform_game_follow_up_amount = data.optDouble("platform_game_follow_up_amount");
                        Double platform_game_follow_low_amount = data.optDouble("platform_game_follow_low_amount");
                        String is_first = data.optString("is_first");
                        /**
                         * check_account:
                         * 1 账号可充值，非本人绑定时提示已被其他会玩账号绑定
                         * -1 该游戏为非即时到账
                         * 0 该账号非APP内下载注册的游戏账号
                         * <p>
                         * bind_user 为 1 时表示是本人绑定的账号
                         */
                        if (check_account.equals("1")) {
                            // For a chargeable account, only an account bound to the current user
                            // (bind_user "1") proceeds to payment; any other value shows a
                            // blocking dialog and stops here.
                            if (!bind_user.equals("1")) {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengSHAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            } else {
                                toPay(discount, vip_discount, platform_game_first_up_amount, platform_game_first_low_amount, platform_game_follow_up_amount, platform_game_follow_low_amount, is_first);
                            }

                        }
                        // The -1 result follows the same binding rule as 1, but after starting
                        // payment it adds a toast warning that the recharge is not credited
                        // instantly.
                        if (check_account.equals("-1")) {
                            if (!bind_user.equals("1")) {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengSHAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            } else {
                                toPay(discount, vip_discount, platform_game_first_up_amount, platform_game_first_low_amount, platform_game_follow_up_amount, platform_game_follow_low_amount, is_first);
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                            }
                        }
                        // Result 0 is rejected regardless of bind_user, with a dialog listing
                        // checks about registering and logging into the game through the app. A
                        // check_account value other than 1, -1 or 0 only closes the progress
                        // dialog.
                        if (check_account.equals("0")) {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengSHAvtivity.this, R.style.MillionDialogStyle);
                            confirmDialog.setTitle("充值提示");
                            confirmDialog.setContext("该账号非APP内下载注册的游戏账号\n①检查是否通过APP下载游戏注册的游戏账号\n②检查注册的游戏账号是否登录过该游戏\n③检查注册的游戏是否和充值的游戏一致");
                            confirmDialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                            confirmDialog.show();

                        }

                    } catch (JSONException e1) {

                        e1.printStackTrace();
                    }
                    break;
                // The break inside the try skips the catch; if the body is not JSON, the stack
                // trace is printed and the outer break ends the case without a toast.
                case -1:

                    dialogDismiss();
                    try {
                        JSONObject json1 = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(json1.optString("msg"));
                        break;
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    break;
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Does nothing when no user is logged in, which leaves accountRecords empty, so the drop-down
     * then reports that no bound accounts exist.
     */
    private void ininIDList() {
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> params = new HashMap<>();
            // game_id, user_uuid and token are sent as strings; a null uid or token is
            // concatenated into the text "null" rather than omitted.
            params.put("game_id", "" + info.platform_game_id);
            params.put("user_uuid", "" + user.uid);
            params.put("token", "" + user.token);
            HttpCom.POST(accountHandler, "https://app.service.example/app.php/v3.pay/getBindAccounts", params, false);
        }
    }

    /**
     * Filled only by accountHandler and never cleared, so a second successful reply would append
     * duplicates. Positions match the indexes PopDropWindow reports back.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();

    /**
     * On what 1 each entry of the "data" array becomes an AccountRecordBean, with missing keys
     * read as empty strings; a missing or non-array "data" adds nothing. On -1 the server's "msg"
     * is toasted, and on 2 a network error.
     */
    @SuppressLint("HandlerLeak")
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONArray datas = json.optJSONArray("data");
                        for (int i = 0; datas != null && i < datas.length(); i++) {
                            JSONObject data = datas.optJSONObject(i);
                            AccountRecordBean accountRecordBean = new AccountRecordBean();
                            accountRecordBean.account = data.optString("account");
                            accountRecordBean.password = data.optString("password");
                            accountRecordBean.serverName = data.optString("serverName");
                            accountRecordBean.roleName = data.optString("roleName");
                            accountRecordBean.msg = data.optString("msg");
                            accountRecords.add(accountRecordBean);
                        }
                        break;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        String errormsg = json.optString("msg");
                        ToastUtil.showToast(errormsg);
                        break;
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
     * Toggles the bound-account drop-down under the account field and wires its selection to
     * autofill the form.
     */
    private void showPopwindow() {

        // The window is built only once accountRecords has entries; while the list is empty each
        // tap shows a toast and returns without creating it, so a tap after the fetch completes
        // can still create it.
        if (typePopWindow == null) {
            if (accountRecords.size() == 0) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            }
            typePopWindow = new PopDropWindow(this, accountRecords);
        }
        // A tap while the list is open closes it instead of reopening it.
        if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(account);
        } else {
            typePopWindow.dismiss();
        }

        // The listener is reattached on every call; the last one set replaces the earlier ones, so
        // selection still behaves the same.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                // type is the tapped row's index, for example 0 for the first bound account, and
                // selects the matching record, whose five fields overwrite the form.
                AccountRecordBean accountRecord = accountRecords.get(type);
                String s = accountRecord.account;
                account.setText(s);
                password.setText(accountRecord.password);
                server_name.setText(accountRecord.serverName);
                role_name.setText(accountRecord.roleName);
                message.setText(accountRecord.msg);
            }
        });
    }

    /**
     * Validates the form in order and stops at the first empty field, then posts getDiscount with
     * the game id and trimmed account; the reply goes to zHandler.
     */
    private void toYnazheng() {
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        // Only the account is trimmed before the empty check; password, server and role are
        // checked as typed, so a value of spaces alone passes. The note field is optional and not
        // checked.
        if ("".equals(account.getText().toString().trim())) {
            ToastUtil.showToast("请输入游戏账号");
            return;
        }
        if ("".equals(password.getText().toString())) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        if ("".equals(server_name.getText().toString())) {
            ToastUtil.showToast("请输入区服信息");
            return;
        }
        if ("".equals(role_name.getText().toString())) {
            ToastUtil.showToast("请输入角色名");
            return;
        }
        // Without a logged-in user nothing is shown or sent, and the freshly created progress
        // dialog stays hidden.
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            chuliDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("game_id", "" + info.platform_game_id);
            params.put("account", account.getText().toString().trim());
            params.put("user_uuid", "" + user.uid);
            params.put("token", "" + user.token);
            HttpCom.POST(zHandler, "https://app.service.example/app.php/v3.pay/getDiscount", params, false);
        }

    }

    /**
     * Guards against dismissing a dialog that is not showing; it relies on toYnazheng having
     * created chuliDialog first.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * Copies the server's discount figures, first-recharge and follow-up amount bounds and
     * first-recharge flag, together with the form fields and platform info, into a StartPayInfo
     * and opens StartPayActivity with it under "info".
     */
    private void toPay(Double discount, Double vip_discount, Double platform_game_first_up_amount, Double platform_game_first_low_amount,
                       Double platform_game_follow_up_amount, Double platform_game_follow_low_amount, String is_first) {
        StartPayInfo startPayInfo = new StartPayInfo();
        startPayInfo.setPlatform_game_id("" + info.platform_game_id);
        startPayInfo.setPlatform_game_name(info.platform_game_name);
        // Form values are read when the verification reply arrives, so edits made while the
        // request was pending are the ones sent to payment.
        startPayInfo.setAccount(account.getText().toString().trim());
        startPayInfo.setDiscount(discount);
        startPayInfo.setVip_discount(vip_discount);
        startPayInfo.setIs_fast("" + info.is_fast);
        startPayInfo.setPassword(password.getText().toString());
        startPayInfo.setServer_name(server_name.getText().toString());
        startPayInfo.setRole_name(role_name.getText().toString());
        startPayInfo.setMessage(message.getText().toString());
        startPayInfo.setPlatform_game_first_up_amount(platform_game_first_up_amount);
        startPayInfo.setPlatform_game_first_low_amount(platform_game_first_low_amount);
        startPayInfo.setPlatform_game_follow_low_amount(platform_game_follow_low_amount);
        startPayInfo.setPlatform_game_follow_up_amount(platform_game_follow_up_amount);
        startPayInfo.setIs_first(is_first);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", startPayInfo);
        // The bundle key "info" matches the key this screen reads its own extra from, so the
        // payment screen receives it under the same name.
        Intent intent = new Intent(this, StartPayActivity.class);
        intent.putExtras(bundle);
        Log.e("Yanzheng2Avtivity发送的：", startPayInfo.toString());
        startActivity(intent);
    }


}
