/*
 * Lets the logged-in user request a refund of their balance. On start it posts the user's uid and
 * token to the balance endpoint, and handlerMoney stores the returned balance and pay_balance. A
 * watcher on the amount field strips a leading zero, shows the amount in jine, and shows the hint
 * with a grey button when the whole-number amount is above either stored balance. The confirm
 * button accepts at most one tap every 2 seconds and runs Pay, which checks each input in turn,
 * builds a ReimburseInfo and posts it through ZFB or WX. thandler then shows the result and closes
 * the screen.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.ReimburseInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReimburseActivity extends BaseActivity {
    RelativeLayout back;
    TextView title;
    TextView jine;
    TextView queren;
    TextView tv_hint;
    EditText reimburse_money;
    EditText reimburse_real_name;
    EditText reimburse_account;
    EditText reimburse_cause;

    /**
     * Payout method choices. initView lets at most one be checked at a time, and Pay sends type
     * "1" for zfb and "2" for wx.
     */
    CheckBox zfb;
    CheckBox wx;

    /**
     * Both start at 0.00 until handlerMoney parses the server reply, so before that any positive
     * amount shows the hint and fails the balance checks in Pay.
     */
    private Double refundableBalance = 0.00;
    private Double pay_balance = 0.00;
    /**
     * Last text seen by the amount watcher; null until the user first types, which Pay treats the
     * same as empty.
     */
    private String moneyText;
    /**
     * Time in milliseconds of the last confirm tap that was let through, used by onClick's
     * 2-second guard.
     */
    private long lastDownTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimburse);
        // Fills every view field through ReimburseActivity_ViewBinding, so it must run after
        // setContentView and before any view is touched below.
        ButterKnife.bind(this);
        title.setText("申请退款");

        initView();
        initData();
    }

    private void initView() {
        // Starts with zfb chosen, so a method is selected unless the user unchecks it.
        zfb.setChecked(true);
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check clears the other box; unchecking leaves both empty, a case Pay
                // reports with a toast.
                if (isChecked) {
                    wx.setChecked(false);
                }
            }
        });
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                }
            }
        });
        reimburse_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text starts with "0", the replace below runs this watcher again with
                // the shorter text, and that nested call overwrites moneyText. For example, typing
                // "05" ends with moneyText "5", and a lone "0" becomes "" and shows ￥0.
                moneyText = s.toString();
                if (moneyText.length() >= 1) {
                    if (moneyText.startsWith("0")) {
                        s.replace(0, 1, "");
                    }
                }
                // Empty amount: the label resets to ￥0 and the hint and button look return to
                // normal.
                if (moneyText.equals("")) {
                    jine.setText("￥" + "0");
                    tv_hint.setVisibility(View.GONE);
                    queren.setBackgroundResource(R.drawable.btn_my_wallet_shape);
                } else {
                    LogUtils.e("余额和可退款","kereimburse=" +  String.valueOf(refundableBalance) + "   pay_balance=" + String.valueOf(pay_balance));
                    // The amount is read as a whole number and compared with both balances. With
                    // balance 80, pay_balance 30 and amount 50, 50 > 30 shows the hint and grey
                    // button. Only the look changes here; Pay repeats the checks before sending.
                    if (Integer.valueOf(moneyText) > refundableBalance || Integer.valueOf(moneyText) > pay_balance) {
                        tv_hint.setVisibility(View.VISIBLE);
                        queren.setBackgroundResource(R.drawable.btn_my_wallet_hui_shape);
                    } else {
                        queren.setBackgroundResource(R.drawable.btn_my_wallet_shape);
                        tv_hint.setVisibility(View.GONE);
                    }
                    jine.setText("￥" + moneyText);
                }
            }
        });

    }

    private void initData() {
        // 获取用户余额
        UserInfo user = Utils.getLoginUser();
        if (user != null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("user_uuid", user.uid);
            param.put("token", user.token);
            // The reply is handled by handlerMoney.
            HttpCom.POST(handlerMoney, "https://api.example/app.php/v3.user/getMoney", param, false);
        }
    }

    /**
     * Called by the view binding for the back and queren views.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.queren:
                long currentTimeMillis = System.currentTimeMillis();
//              防止多次点击,
                if (currentTimeMillis - lastDownTime > 2000) {
                    lastDownTime = currentTimeMillis;
                    Pay();
                }
                break;
        }
    }

    /**
     * Runs its checks in a fixed order: amount, name, account, cause, amount of at least 1, both
     * balances, then a payout method. The first failing check shows a toast and stops before
     * anything is sent.
     */
    private void Pay() {
        String real_names = reimburse_real_name.getText().toString();
        String account = reimburse_account.getText().toString();
        String cause = reimburse_cause.getText().toString();
        if (moneyText == null || "".equals(moneyText)) {
            ToastUtil.showToast("请输入退款金额");
            return;
        }
        if (real_names == null || "".equals(real_names)) {
            ToastUtil.showToast("请输入真实姓名");
            return;
        }
        if (account == null || "".equals(account)) {
            ToastUtil.showToast("请输入支付宝账号");
            return;
        }
        if (cause == null || "".equals(cause)) {
            ToastUtil.showToast("请输入退款原因");
            return;
        }

        // Rejects amounts below 1.
        if (moneyText != null && Integer.valueOf(moneyText) >= 1) {
        } else {
            ToastUtil.showToast("退款金额必须大于1元");
            return;
        }
        // The amount must fit within both balances. With balance 80 and pay_balance 30, an amount
        // of 40 passes this check but is stopped by the next one.
        if(refundableBalance != null && Integer.valueOf(moneyText) > refundableBalance){
            ToastUtil.showToast("可退款余额不足");
            return;
        }
        if(pay_balance != null && Integer.valueOf(moneyText) > pay_balance){
            ToastUtil.showToast("可退款余额不足");
            return;
        }
        if (zfb.isChecked() || wx.isChecked()) {
        } else {
            ToastUtil.showToast("请选择一种支付方式");
            return;
        }
        UserInfo user = Utils.getLoginUser();
        // If the user logged out since the screen opened, nothing is sent and no message is shown.
        if (user == null) return;
        ReimburseInfo info = new ReimburseInfo();
        info.account = account;
        info.real_name = real_names;
        info.money = moneyText;
        info.uid = user.uid;
        info.token = user.token;
        info.cause = cause;

        // zfb is tested first, so it decides the type if both boxes were somehow checked.
        if (zfb.isChecked()) {
            info.type = "1";
            ZFB(info);
        } else if (wx.isChecked()) {
            info.type = "2";
            WX(info);
        }


    }

    /**
     * Builds the same parameters as ZFB and posts to the same endpoint; the two differ only in the
     * type value that Pay has already set on info.
     */
    private void WX(ReimburseInfo info) {
        HashMap<String, String> param = new HashMap<>();
        param.put("user_uuid", info.uid);
        param.put("token", info.token);
        param.put("account", info.account);
        param.put("real_name", info.real_name);
        param.put("money", info.money);
        param.put("type", info.type);//1支付宝，2微信
        param.put("message", info.cause);
        HttpCom.POST(thandler, "https://api.example/app.php/v3.user/balanceTixian", param, false);
    }

    private void ZFB(ReimburseInfo info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_uuid", info.uid);
        map.put("token", info.token);
        map.put("account", info.account);
        map.put("real_name", info.real_name);
        map.put("money", info.money);
        map.put("type", info.type);//1支付宝，2微信
        map.put("message", info.cause);
        HttpCom.POST(thandler, "https://api.example/app.php/v3.user/balanceTixian", map, false);
    }

    /**
     * Handles the refund reply by msg.what: -1 shows the server's msg text and closes, 1 shows a
     * fixed success text and closes, and 2 shows a network error and keeps the screen open for
     * another try. If the body is not JSON, only a stack trace is printed and the screen stays
     * open.
     */
    Handler thandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        object.optJSONObject("data");
                        ToastUtil.showToast(object.optString("msg"));
                        com.ixtalor.hw.utils.shadow.LogUtils.d("退款失败", "" + object.optString("msg"));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    LogUtils.e("退款结果", msg.obj.toString());
                    try {
                        JSONObject order = new JSONObject(msg.obj.toString());
                        order.optJSONObject("data");
                        ToastUtil.showToast("退款成功,等待审核");
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    com.ixtalor.hw.utils.shadow.LogUtils.d("退款成功,等待审核", "");
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };

    /**
     * Only msg.what 1 is handled; other codes leave both balances unchanged. A missing data object
     * or a non-numeric value is caught and shows a toast. Because the fields are set in order,
     * refundableBalance may already be updated when pay_balance fails to parse.
     */
    Handler handlerMoney = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    com.ixtalor.hw.utils.shadow.LogUtils.d("获取余额返回的json", msg.obj.toString());
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String balance = object.optJSONObject("data").optString("balance");
                        object.optJSONObject("data").optString("profit");
                        String pay_balance = object.optJSONObject("data").optString("pay_balance");
                        refundableBalance = Double.valueOf(balance);
                        // Qualified with the outer instance because the local pay_balance string
                        // hides the field.
                        ReimburseActivity.this.pay_balance = Double.valueOf(pay_balance);
                    } catch (Exception e) {
                        ToastUtil.showToast("获取余额失败！");
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析异常", "获取余额失败！数据解析异常");
                    }
                    break;
            }
        }
    };
}
