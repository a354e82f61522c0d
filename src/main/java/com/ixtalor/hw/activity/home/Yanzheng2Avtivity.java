/*
 * Lets a signed-in user pick or type a game account, checks it with the server and, when the
 * server accepts it, opens the payment screen with the discounts it returned. onCreate reads the
 * game info passed in and at once requests the user's bound accounts. accountHandler collects
 * those accounts into accountRecords for the drop-down list. Pressing next posts the typed account
 * with zHandler as the reply target. zHandler closes the progress dialog and then either calls
 * toPay or shows a ConfirmDialog explaining the refusal, depending on check_account and bind_user.
 * Both requests are sent only when Utils.getLoginUser returns a user.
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

public class Yanzheng2Avtivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.next)
    TextView next;

    @BindView(R.id.img_down)
    ImageView imgDown;
    /**
     * onCreate replaces this with the object from the launching intent, so the default instance is
     * seen only before that; both requests and toPay read platform_game_id, platform_game_name and
     * is_fast from it.
     */
    private PlatformDownInfo info = new PlatformDownInfo();
    //账号验证结果
    @SuppressLint("HandlerLeak")
    Handler zHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread creating the activity, which
        // is the main thread, so the UI calls below run there.
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            JSONObject jsonObject;
            // Every branch first closes the progress dialog, which relies on toYnazheng having
            // created chuliDialog before the request was sent.
            switch (what) {
                case 1://成功
                    dialogDismiss();
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        // The opt getters below give an empty string for a missing string field
                        // and NaN for a missing number, so a reply without check_account matches
                        // none of the three checks and only the progress dialog closes.
                        JSONObject data = jsonObject.optJSONObject("data");
                        //判断状态
                        String check_account = data.optString("check_account");//0:非APP内下载的游戏账号
                        Double discount = data.optDouble("discount");//返回折扣
                        Double vip_discount = data.optDouble("vip_discount");//返回折扣
                        String  bind_user = data.optString("bind_user");//不为1时账号已被其他账号绑定
                        //根据返回，跳转下一步
                        if (check_account.equals("1")) {
                            if(bind_user.equals("1")){
                                // The discounts are passed on unchanged; a missing discount
                                // arrives as NaN.
                                toPay(discount,vip_discount);
                            }else {
                                final ConfirmDialog confirmDialog=new ConfirmDialog(Yanzheng2Avtivity.this, R.style.MillionDialogStyle);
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
                        if (check_account.equals("-1")) {
                            if (bind_user.equals("1")) {
                                // Same path as check code 1, but it adds a toast warning that
                                // payment for this game is not credited instantly; the toast is
                                // shown after the new screen has been requested.
                                toPay(discount,vip_discount);
                                ToastUtil.showToast("该游戏为非即时到账,请随时关注订单");
                            }else {
                                final ConfirmDialog confirmDialog=new ConfirmDialog(Yanzheng2Avtivity.this, R.style.MillionDialogStyle);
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
                        // Code 0 ignores bind_user: the account is refused as not registered
                        // through the app, and the dialog lists three things to check.
                        if (check_account.equals("0")) {
                            final ConfirmDialog confirmDialog=new ConfirmDialog(Yanzheng2Avtivity.this, R.style.MillionDialogStyle);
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
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case -1://后台错误信息
                    dialogDismiss();
                    try {
                        // Error replies are expected to carry a msg field; if it is absent,
                        // optString yields an empty toast text.
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        String s = jsonObject1.optString("msg");
                        ToastUtil.showToast(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: //网络请求失败
                    dialogDismiss();
                    ToastUtil.showToast("网络异常");
                    break;
                // Any other code is handled the same way as -1, by toasting the server's msg.
                default://其他错误信息
                    dialogDismiss();
                    try {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        String s = jsonObject1.optString("msg");
                        ToastUtil.showToast(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //对话框
    private ChuliDialog chuliDialog;
    /**
     * Created lazily on the first showPopwindow call that finds records, then reused for later
     * taps.
     */
    PopDropWindow typePopWindow;
    /**
     * Filled by accountHandler; positions in this list are the indexes the pop window reports to
     * onConfirmClick.
     */
    private ArrayList<AccountRecordBean> accountRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yanzheng2);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        back.setVisibility(View.VISIBLE);
        title.setText("自动充值");
        // The launching intent must carry a PlatformDownInfo under "info"; the log line and
        // ininIDList use it right away.
        info = (PlatformDownInfo) getIntent().getSerializableExtra("info");
        Log.e("Yanzheng2接收的", info.toString());
        // Starts the bound-account fetch early so the list is usually ready before the user opens
        // the drop-down.
        ininIDList();
    }

    @OnClick({R.id.back, R.id.next, R.id.img_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.next: //按钮提交
                toYnazheng();
                break;
            case R.id.img_down:
                showPopwindow();
                break;
        }
    }

    /**
     * Skipped with no message when nobody is logged in, which leaves accountRecords empty so the
     * drop-down only shows the no-bound-account toast.
     */
    private void ininIDList() {
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("game_id", "" + info.platform_game_id);
            map.put("user_uuid", "" + loginUser.uid);
            map.put("token", "" + loginUser.token);
            HttpCom.POST(accountHandler, "https://app.example/app.php/v3.pay/getBindAccounts", map, false);
        }

    }

    @SuppressLint("HandlerLeak")
    Handler accountHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1 changes state; network failure and server errors just toast, and other
            // codes are ignored.
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        JSONArray datas = jsonObject1.optJSONArray("data");

                        // Records are appended to whatever the list already holds; the null check
                        // covers a reply with no data array.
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
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        String errormsg = jsonObject1.optString("msg");
                        ToastUtil.showToast(errormsg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    private void showPopwindow() {
        // With an empty list the method returns before creating the window, so a later tap, after
        // accountHandler has filled the list, can still create it.
        if (typePopWindow == null) {
            if (0 == accountRecords.size()) {
                ToastUtil.showToast("暂无绑定账号！");
                return;
            }
            typePopWindow = new PopDropWindow(this, accountRecords);
        }
        // Tapping the arrow toggles the window: it is shown under the account field when hidden
        // and dismissed when visible.
        if (!typePopWindow.isShowing()) {
            typePopWindow.showAsDropDown(account);
        } else {
            typePopWindow.dismiss();
        }

        // A new listener is registered on every tap. type is an index into accountRecords, e.g.
        // type 2 copies the third record's account into the input field.
        typePopWindow.setOnConfirmClickListener(new PopDropWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(int type) {
                String str = accountRecords.get(type).account;
                account.setText(str);
            }
        });
    }

    /**
     * 验证账号
     */
    private void toYnazheng() {
        // A fresh progress dialog is created on every tap, even when the input is empty; zHandler
        // dismisses whichever dialog this field refers to when the reply arrives.
        chuliDialog = new ChuliDialog(this, R.style.MillionDialogStyle);
        // Only a completely empty field is refused; whitespace-only input is sent to the server as
        // typed.
        if ("".equals(account.getText().toString())) {
            ToastUtil.showToast("请输入充值账号");
        } else {
            UserInfo loginUser = Utils.getLoginUser();
            // Without a logged-in user nothing is sent and no message is shown.
            if (loginUser != null) {
                chuliDialog.show();
                HashMap<String, String> map = new HashMap<>();
                map.put("game_id", "" + info.platform_game_id);
                map.put("account", account.getText().toString());
                map.put("user_uuid", "" + loginUser.uid);
                map.put("token", "" + loginUser.token);
                HttpCom.POST(zHandler, "https://app.example/app.php/v3.pay/getDiscount", map, false);
            }
        }
    }

    /**
     * 隐藏Dialog
     */
    private void dialogDismiss() {
        // The dialog is dismissed only while showing, so a second call, or a call for a dialog
        // already closed, does nothing.
        if (chuliDialog.isShowing()) {
            chuliDialog.dismiss();
        }
    }

    /**
     * 跳转充值页面
     */
    private void toPay(Double discount, Double vip_discount) {
        // The account is read from the input field when the reply arrives, so it is whatever the
        // field holds then. platform_game_id and is_fast become strings through concatenation,
        // e.g. id 57 becomes "57".
        StartPayInfo startPayInfo = new StartPayInfo();
        startPayInfo.setPlatform_game_id("" + info.platform_game_id);
        startPayInfo.setPlatform_game_name(info.platform_game_name);
        startPayInfo.setAccount(account.getText().toString());
        startPayInfo.setDiscount(discount);
        startPayInfo.setVip_discount(vip_discount);
        startPayInfo.setIs_fast("" + info.is_fast);
        Bundle bundle = new Bundle();
        // StartPayActivity receives the bundle under the key "info", the same key this activity
        // reads its own input from.
        bundle.putSerializable("info", startPayInfo);
        Intent intent = new Intent(this, StartPayActivity.class);
        intent.putExtras(bundle);
        // Logs the incoming game info, not the StartPayInfo being sent.
        Log.e("Yanzheng2Avtivity发送的：", info.toString());
        startActivity(intent);
    }
}
