/*
 * Lets a logged-in user request a withdrawal of earnings to one of two payment methods. onCreate
 * binds the views and sets up the checkboxes and amount watcher in initView. initData then posts a
 * balance request, and handlerMoney stores the withdrawable profit in ketixian. The confirm button
 * runs Pay, which checks the typed values against money (kept current by the amount watcher) and
 * ketixian, fills a TixianInfo and posts it through ZFB or WX. thandler shows the outcome. If the
 * balance reply has not arrived or failed to parse, ketixian is still null and Pay skips the
 * balance check.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.TixianInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouyiTixianActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tixian_real_name)
    EditText tixian_real_name;
    @BindView(R.id.tixian_account)
    EditText tixian_account;
    @BindView(R.id.tixian_money)
    EditText tixian_money;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.zfb)
    CheckBox zfb;
    @BindView(R.id.wx)
    CheckBox wx;
    @BindView(R.id.queren)
    TextView queren;
    /**
     * 获取提现的金额
     */
    String money;
    /**
     * 可提现的金额
     */
    Double ketixian;

    /**
     * Handles the withdrawal reply: what 1 is success, -1 a server refusal whose msg is shown, and
     * 2 a network error; msg.obj is parsed as JSON text. For 1 and -1 the screen closes only if
     * parsing succeeds, otherwise it stays open.
     */
    Handler thandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject data = jsonObject.optJSONObject("data");
                        ToastUtil.showToast("提现成功,等待审核");
                        LogUtils.d("提现成功", "" + jsonObject.optString("msg"));
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not the reply parsed.
                    LogUtils.d("提现成功,等待审核", "");
                    break;
                case -1:
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        JSONObject data = jsonObject.optJSONObject("data");
                        ToastUtil.showToast("" + jsonObject.optString("msg"));
                        LogUtils.d("提现失败", "" + jsonObject.optString("msg"));
                        finish();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouyitixian);
        ButterKnife.bind(this);
        title.setText("收益提现");
        initView();
        initData();
    }

    /**
     * 获取可提现余额用于判断
     */
    private void initData() {
        // With no logged-in user no request is sent, so ketixian stays null.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {

            HashMap<String, String> map = new HashMap<>();
            map.put("user_uuid", loginUser.uid);
            map.put("token", loginUser.token);

            HttpCom.POST(handlerMoney, "https://service.example/app.php/v3.user/getMoney", map, false);
        }
    }

    /**
     * Only what 1 is handled, so a failed balance request leaves ketixian null without notice. The
     * withdrawable amount comes from data.profit, not data.balance.
     */
    Handler handlerMoney = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LogUtils.d("获取余额返回的json", msg.obj.toString());
                    //json解析

                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        String money = jsonObject.optJSONObject("data").optString("balance");
                        String shouyi = jsonObject.optJSONObject("data").optString("profit");
                        ketixian = Double.valueOf(shouyi);
                    } catch (Exception e) {
                        ToastUtil.showToast("获取余额失败！");
                        LogUtils.d("签到解析异常", "获取余额失败！数据解析异常");
                    }
                    break;

            }
        }
    };

    private void initView() {

        // Preselects the first method so a fresh screen already passes the method check in Pay.
        zfb.setChecked(true);

        // This listener and the one below make the two boxes mutually exclusive, but unchecking
        // one does not check the other, so both can end up unchecked.
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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

        tixian_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below edits the same Editable and fires this method again with the
                // trimmed text, so the nested call overwrites money. Typing "05" sets money to
                // "05", the replace leaves "5", and the nested call sets money to "5" and shows
                // ￥5; "00" is stripped twice down to "" and shows ￥0.
                money = s.toString();
                if (money.length() >= 1) {
                    if (money.startsWith("0")) { // 验证第一位
                        s.replace(0, 1, "");
                    }
                }

                // An emptied field shows ￥0 instead of a bare symbol.
                if (money.equals("")) {
                    jine.setText("￥" + "0");
                } else {
                    jine.setText("￥" + money);
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.queren})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.queren:
                Pay();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: amount present, name, account,
     * minimum amount, balance, then method. Each failure shows one toast and sends nothing.
     */
    private void Pay() {
        /**获取真实姓名*/
        String name = tixian_real_name.getText().toString();
        /**获取支付宝账号*/
        String account = tixian_account.getText().toString();
        if (money == null || "".equals(money)) {
            ToastUtil.showToast("请输入充值金额");
            return;
        }
        if (name == null || "".equals(name)) {
            ToastUtil.showToast("请输入真实姓名");
            return;
        }
        if (account == null || "".equals(account)) {
            ToastUtil.showToast("请输入支付宝账号");
            return;
        }
        // money is parsed as a whole number: "9" is rejected and "10" passes.
        if (money == null || Integer.valueOf(money) < 10) {
            ToastUtil.showToast("提现金额必须大于10元");
            return;
        }


        if (ketixian != null) {
            // The int amount is compared with the Double balance. With ketixian 42.5, "50" is
            // rejected and "42" passes.
            if (Integer.valueOf(money) > ketixian) {
                ToastUtil.showToast("可提现余额不足");
                return;
            }
        }


        if (!zfb.isChecked() && !wx.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");
            return;
        }
        // If the login lapsed, nothing is sent and no message is shown.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            TixianInfo tixianInfo = new TixianInfo();
            tixianInfo.account = account;
            tixianInfo.real_name = name;
            tixianInfo.money = money;
            tixianInfo.uid = loginUser.uid;
            tixianInfo.token = loginUser.token;
            //1、支付宝 2、微信
            if (zfb.isChecked()) {
                tixianInfo.type = "1";
                ZFB(tixianInfo);
            } else if (wx.isChecked()) {
                tixianInfo.type = "2";
                WX(tixianInfo);
            }

        }
    }

    /**
     * Sends the same six fields that ZFB sends, to the same endpoint; the reply goes to thandler.
     */
    private void WX(TixianInfo tixianInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_uuid", tixianInfo.uid);
        map.put("token", tixianInfo.token);
        /**微信账号*/
        map.put("account", tixianInfo.account);
        /**真实姓名*/
        map.put("real_name", tixianInfo.real_name);
        /**提现金额*/
        map.put("money", tixianInfo.money);
        /**1、支付宝 2、微信*/
        map.put("type", tixianInfo.type);

        HttpCom.POST(thandler, "https://service.example/app.php/v3.user/profitTixian", map, false);
    }

    /**
     * The only difference from WX is the type value that Pay sets before calling.
     */
    private void ZFB(TixianInfo tixianInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_uuid", tixianInfo.uid);
        map.put("token", tixianInfo.token);
        /**支付宝账号*/
        map.put("account", tixianInfo.account);
        /**真实姓名*/
        map.put("real_name", tixianInfo.real_name);
        /**提现金额*/
        map.put("money", tixianInfo.money);
        /**1、支付宝 2、微信*/
        map.put("type", tixianInfo.type);

        HttpCom.POST(thandler, "https://service.example/app.php/v3.user/profitTixian", map, false);


    }
}
