/*
 * Checks a game account before a recharge and then hands off to the payment screen. When the
 * screen opens, it reads the game details passed in under "info" and requests the user's bound
 * accounts; accountHandler stores them in accountRecords. The drop-down arrow shows those accounts
 * in a PopDropWindow, and picking one fills the account field. The next button posts the game id,
 * the typed account, the user's uid and token to the discount endpoint, with a progress dialog
 * showing. zHandler then closes that dialog and, depending on check_account and bind_user, either
 * starts StartPayActivity with the discounts or shows a ConfirmDialog. Both requests are sent only
 * when a logged-in user exists.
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
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.view.ConfirmDialog;
import com.ixtalor.hw.view.pulldown.PopDropWindow;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YanzhengAvtivity extends BaseActivity {

    /**
     * Replaced in onCreate by the intent extra, so every later use reads the caller's object
     * rather than this empty one.
     */
    private PlatformDownInfo info = new PlatformDownInfo();
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.next)
    TextView next;
    /**
     * A new instance is made on each next click; dialogDismiss needs it to be set, so it relies on
     * toYnazheng having run first.
     */
    private ChuliDialog chuliDialog;
    /**
     * Built lazily on the first drop-down tap once accounts are loaded, then reused for later
     * taps.
     */
    PopDropWindow typePopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("自动充值");
        // The caller must put a PlatformDownInfo under "info"; toString on the next line and both
        // request builders dereference it.
        info = (PlatformDownInfo) getIntent().getSerializableExtra("info");
        Log.e("Yanzheng接收的", info.toString());
        // Starts loading the bound accounts at once, so the drop-down has data by the time the
        // user taps it.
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
            default:
                break;
        }
    }

    /**
     * Handles the getDiscount reply posted by toYnazheng. Codes 1, -1 and the default case parse
     * msg.obj as JSON, and code 2 shows a network error. Every branch first closes the progress
     * dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // handler处理信息
                    dialogDismiss();

                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        // optString gives "" for a missing key and optDouble gives NaN, so an
                        // incomplete reply passes NaN discounts on rather than failing here.
                        String check_account = data.optString("check_account");
                        Double discount = data.optDouble("discount");
                        Double vip_discount = data.optDouble("vip_discount");
                        String bind_user = data.optString("bind_user");

                        // The three checks on check_account are independent ifs, but their values
                        // differ, so at most one runs. Any other value only closes the progress
                        // dialog.
                        if (check_account.equals("1")) {   //可以充值，并且用户是绑定过的。继续跳转；
                            if (bind_user.equals("1")) {
                                toPay(discount, vip_discount);
                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }
                        }
                        // Same as "1", except a toast warns that the credit is not instant; it is
                        // queued after startActivity and still appears.
                        if (check_account.equals("-1")) {  //非即时到账，提示 然后正常跳转。
                            if (bind_user.equals("1")) {
                                toPay(discount, vip_discount);
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");

                            } else {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengAvtivity.this, R.style.MillionDialogStyle);
                                confirmDialog.setTitle("充值提示");
                                confirmDialog.setContext("该游戏账号已经被其他会玩账号绑定\n暂时不支持您对该账号充值，有问题请联系客服。");
                                confirmDialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                });
                                confirmDialog.show();
                            }

                        }
                        // Shown whatever bind_user says, because the account is rejected before
                        // binding matters.
                        if (check_account.equals("0")) { //非本APP注册游戏，弹窗提示
                            final ConfirmDialog confirmDialog = new ConfirmDialog(YanzhengAvtivity.this, R.style.MillionDialogStyle);
                            confirmDialog.setTitle("充值提示");
                            confirmDialog.setContext("该账号非APP内下载注册的游戏账号\n①检查是否通过APP下载游戏注册的游戏账号\n②检查注册的游戏账号是否登录过该游戏\n③检查注册的游戏是否和充值的游戏一致！");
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
                // Shows the server's "msg" text; the default branch does the same for any
                // unexpected code.
                case -1:
                    dialogDismiss();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String errormsg = object.optString("msg");
                        ToastUtil.showToast(errormsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    dialogDismiss();
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    dialogDismiss();
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String errormsg = object.optString("msg");
                        ToastUtil.showToast(errormsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Only accountHandler appends to this list, and the list is never cleared, so each onCreate
     * fills it once. The popup and its selection callback index into it.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();

    /**
     * With no logged-in user, nothing is sent, so the list stays empty and the drop-down shows the
     * "no bound account" toast.
     */
    private void ininIDList() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", "" + info.platform_game_id);
            map.put("user_uuid", "" + loginUser.uid);
            map.put("token", "" + loginUser.token);
            HttpCom.POST(accountHandler, "https://pay-api.example/app.php/v3.pay/getBindAccounts", map, false);
        }
    }

    /**
     * Handles the bound-accounts reply. Unlike zHandler, it touches no progress dialog, because
     * none is shown for this request.
     */
    @SuppressLint("HandlerLeak")
    Handler accountHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errormsg = "";
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONArray datas = object.optJSONArray("data");
                        // The null check means a reply without a "data" array simply leaves the
                        // list empty. For example, a two-item array adds two beans in server
                        // order.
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
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Errors are only toasted, and the list is left as it was.
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        errormsg = object.optString("msg");
                        ToastUtil.showToast(errormsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Toggles the drop-down under the account field. If the list is still empty on the first tap,
     * it returns before creating the popup, so a later tap after the load finishes can still build
     * it.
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
        // The listener is set again on every call, replacing the previous one; the popup keeps a
        // single listener.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                // type is the tapped row's position, so it must match the order of accountRecords.
                // For example, type 0 selects the first bound account returned by the server.
                String str = accountRecords.get(type).account;
                account.setText(str);
            }
        });
    }

    /**
     * Creates the dialog before validating, so dialogDismiss always has an instance once this
     * method has run. Only a completely empty field is rejected; whitespace passes through to the
     * server.
     */
    private void toYnazheng() {
        // 检测是否绑定过 账号与角色，
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        if ("".equals(account.getText().toString())) {
            ToastUtil.showToast("请输入充值账号");
            return;
        }
        UserInfo loginUser = Utils.getLoginUser();
        // Without a logged-in user the click does nothing: no dialog, no request, no toast.
        if (loginUser != null) {
            chuliDialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", "" + info.platform_game_id);
            map.put("account", account.getText().toString());
            map.put("user_uuid", "" + loginUser.uid);
            map.put("token", "" + loginUser.token);
            // The reply comes back to zHandler, which decides whether toPay runs.
            HttpCom.POST(zHandler, "https://pay-api.example/app.php/v3.pay/getDiscount", map, false);
        }
    }

    /**
     * Guarded by isShowing so that the several zHandler branches can call it without dismissing
     * twice.
     */
    private void dialogDismiss() {
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * Builds the StartPayInfo from the game data in info, the discounts from the reply and the
     * account field's text. The text is read now, not when the request was sent, so an edit made
     * while waiting is what gets paid.
     */
    private void toPay(Double discount, Double vip_discount) {
        StartPayInfo startPayInfo = new StartPayInfo();
        startPayInfo.setPlatform_game_id("" + info.platform_game_id);
        startPayInfo.setPlatform_game_name(info.platform_game_name);
        startPayInfo.setAccount(account.getText().toString());
        startPayInfo.setDiscount(discount);
        startPayInfo.setVip_discount(vip_discount);
        // is_fast is passed as a string through concatenation, as the game id is on the line
        // above.
        startPayInfo.setIs_fast("" + info.is_fast);
        Bundle bundle = new Bundle();
        // StartPayActivity receives the bundle under the same "info" key this screen reads from
        // its own intent.
        bundle.putSerializable("info", startPayInfo);
        Intent intent = new Intent(YanzhengAvtivity.this, StartPayActivity.class);
        intent.putExtras(bundle);
        Log.e("YanzhengAvtivity发送的：", info.toString());
        startActivity(intent);
    }

}
