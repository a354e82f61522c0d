/*
 * Runs a recharge screen where the user picks an amount and one of four payment channels, then
 * starts the payment and reacts to its result. The amount comes from a preset tile or a custom
 * text field capped at 50000 and is kept in `money`, and four mutually exclusive checkboxes choose
 * the channel. `pay()` checks these, fills a `PTBPayInfo` and hands it to one of four
 * `MCThirdPartyPay` calls. Results come back by several routes: handler messages (`nativeHandler`,
 * `rCodeHandler`), the `zfbPayResult` listener, a `WXCallback`, or a data URI that `onNewIntent`
 * stores and `onResume` reads. At start, `checkHandler` uses a server reply to show either the
 * union scan row or the WeChat scan row.
 */
package com.ixtalor.hw.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.bean.PTBPayInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.AliPayListener;
import com.ixtalor.hw.callback.CodePayListener;
import com.ixtalor.hw.callback.WXCallback;
import com.ixtalor.hw.callback.WxNativePayListener;
import com.ixtalor.hw.dialog.CodePayDialog;
import com.ixtalor.hw.dialog.WXNativeDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.pay.MCThirdPartyPay;
import com.ixtalor.hw.pay.UnifyPayHandler;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.wxapi.APICallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台币充值支付
 */
public class PtbPayActivity extends BaseActivity implements AliPayListener {

    /**
     * Log tag used by the WeChat callback, `onNewIntent` and `unionAliPayCallback`.
     */
    private String TAG = "PtbPayActivity";

    /**
     * Root container; touching it hides the soft keyboard (see `initListener`).
     */
    @BindView(R.id.rootlayout)
    RelativeLayout rootLayout;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    /**
     * Preset amount tiles: `onClick` gives `textChong6` 200, `textChong30` 500 and `textChong198`
     * 1000, and `isSelected` keeps only one tile highlighted.
     */
    @BindView(R.id.text_chong6)
    TextView textChong6;
    @BindView(R.id.text_chong30)
    TextView textChong30;
    @BindView(R.id.text_chong198)
    TextView textChong198;
    /**
     * Custom amount tile; tapping it shows and focuses `editTextMoney`.
     */
    @BindView(R.id.text_chongzdy)
    TextView textChongzdy;
    /**
     * Shows `money` through `format`, e.g. 500 becomes "￥500.00".
     */
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.tu1)
    ImageView tu1;
    @BindView(R.id.shifu)
    TextView shifu;
    /**
     * `zfb`, `wx`, `wxNative` and `unionCode` act as one radio group: each listener in
     * `initListener` unchecks the other three.
     */
    @BindView(R.id.zfb)
    CheckBox zfb;
    @BindView(R.id.tu2)
    ImageView tu2;
    @BindView(R.id.wx)
    CheckBox wx;
    @BindView(R.id.tu3)
    ImageView tu3;
    @BindView(R.id.queren)
    TextView queren;
    /**
     * `checkHandler` shows either this row and its divider or `wxCordRl`/`wxCordLine`, never both
     * pairs.
     */
    @BindView(R.id.cord_rl)
    RelativeLayout cordRl;
    @BindView(R.id.cord_line)
    View cordLine;
    @BindView(R.id.wx_cord_rl)
    RelativeLayout wxCordRl;
    @BindView(R.id.wx_cord_line)
    View wxCordLine;
    /**
     * Custom amount input; its watcher strips a leading zero, clamps the value to 50000 and
     * mirrors it into `money`.
     */
    @BindView(R.id.edit_text_money)
    EditText editTextMoney;
    @BindView(R.id.wx_native)
    CheckBox wxNative;
    @BindView(R.id.union_code)
    CheckBox unionCode;

    /**
     * Each dialog is recreated whenever a successful response arrives, so each field holds only
     * the latest one.
     */
    private WXNativeDialog giftInfoDialog;//微信扫码
    private CodePayDialog codePayDialog;//银联扫码

    /**
     * The amount `pay()` submits; tile clicks and the text watcher both write it.
     */
    private double money = 0;
    /**
     * Time of the last accepted confirm tap; `onClick` uses it to drop repeat taps within one
     * second.
     */
    private long lastClickTime = 0;

    /**
     * Two-decimal pattern for `jine`; it is created in `onCreate` before `initView`, which formats
     * with it.
     */
    private DecimalFormat format;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `ButterKnife.bind` must run before any bound view is used, and `format` must exist
        // before `initView`.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptb_pay);
        ButterKnife.bind(this);
        title.setText("充值支付");

        format = new DecimalFormat("0.00");

        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle to the unified pay helper that `initData` set up; `onDestroy`
        // releases it.
        UnifyPayHandler.getInstance().onResume();
        // A redirect back from a payment app arrives as intent data; `onNewIntent` stores it
        // before this runs, so the result is read here.
        unionAliPayCallback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnifyPayHandler.getInstance().onDestroy();
    }

    //初始化
    private void initView() {
        //默认选择金额
        jine.setText("￥" + format.format(money));
        //默认支付方式
        zfb.setChecked(true);
        //默认选择
        textChong6.setSelected(true);
        // Matches the `textChong6` tile selected just above, so the screen opens with 200 chosen.
        money = 200;
        jine.setText("￥" + format.format(money));

    }


    /**
     * Sets up the unified pay helper, then asks the server which scan channel applies. With no
     * logged-in user no request is sent, and both scan rows keep their layout visibility.
     */
    private void initData() {
        //初始化统一支付
        UnifyPayHandler.getInstance().init(this);

        //1.查询是否支持
        UserInfo userInfo = Utils.getLoginUser();
        if (null != userInfo) {
            Map<String, String> unionParam = new HashMap<>();
            unionParam.put("token", userInfo.token);
            unionParam.put("user_uuid", userInfo.uid);

            String url = "https://app.paycenter.example/app.php/v3.user/isUnion";
            // The reply goes to `checkHandler`.
            HttpCom.POST(checkHandler, url, unionParam, false);
        }

    }

    //初始化事件
    private void initListener() {

        //取消编辑框焦点
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches reach the soft-keyboard code only while some view has focus.
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The hide result is returned, so the touch counts as consumed only when a
                    // keyboard was actually hidden.
                    return inputMethodManager.hideSoftInputFromWindow(PtbPayActivity.this.getCurrentFocus().getWindowToken(), 0);

                }
                return false;
            }
        });

        //自定义金额
        editTextMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes one leading zero, e.g. "05" becomes "5"; changing the Editable here
                // calls the watcher again with the new text.
                if (s.toString().length() >= 1 && s.toString().startsWith("0")) {
                    s.replace(0, 1, "");
                }
                // Example: typing "60000" resets the field to "50000", which calls the watcher
                // again, and leaves `money` at 50000 and `jine` at "￥50000.00".
                if (s.toString().length() >= 1 && Double.parseDouble(s.toString()) > 50000) {
                    editTextMoney.setText("50000");
                    // `setText` moves the cursor to the start, so it is put back at the end.
                    editTextMoney.setSelection(editTextMoney.getText().length());
                    money = Double.parseDouble("50000");
                    jine.setText("￥" + format.format(money));
                } else {
                    // An emptied field sets `money` to 0, which `pay()` rejects with a prompt.
                    if (s.toString().trim().isEmpty()) {
                        money = 0;
                    } else {
                        money = Double.parseDouble(s.toString());
                    }
                    jine.setText("￥" + format.format(money));
                }
            }
        });

        //选择支付宝
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the others calls their listeners with `isChecked` false, and those do
                // nothing, so the listeners cannot loop.
                if (isChecked) {
                    wx.setChecked(false);
                    wxNative.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });

        //选择微信
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                    wxNative.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });

        //选择微信扫码
        wxNative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                    wx.setChecked(false);
                    unionCode.setChecked(false);
                }
            }
        });

        //选择银联扫码
        unionCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                    wx.setChecked(false);
                    wxNative.setChecked(false);
                }
            }
        });

    }


    /**
     * Handles back, the four amount tiles and the confirm button.
     */
    @OnClick({R.id.back, R.id.text_chong6, R.id.text_chong30, R.id.text_chong198, R.id.text_chongzdy, R.id.queren})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.text_chong6://200
                hideInput();
                // Clearing the field runs the watcher, which sets `money` to 0, so the preset
                // amount must be assigned after this call or it would be lost.
                editTextMoney.setText("");
                money = 200;
                isSelected(textChong6);
                break;
            case R.id.text_chong30://500
                hideInput();
                editTextMoney.setText("");
                money = 500;
                isSelected(textChong30);
                break;
            case R.id.text_chong198://1000
                hideInput();
                editTextMoney.setText("");
                money = 1000;
                isSelected(textChong198);
                break;
            case R.id.text_chongzdy:
                // Clearing the field leaves `money` at 0 through the watcher, so the custom tile
                // charges nothing until a value is typed.
                editTextMoney.setText("");
                editTextMoney.setVisibility(View.VISIBLE);
                showInput();
                isSelected(textChongzdy);
                break;
            case R.id.queren://支付
                // Example: a tap at 10500 ms after one accepted at 10000 ms is ignored, and a tap
                // at 11200 ms is accepted.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();

                    pay();
                }
                break;
        }
    }

    private void pay() {
        // Checks run in this order: amount, then channel, then login. A missing login user returns
        // without any prompt.
        if (money == 0) {
            ToastUtil.showToast("请输入充值金额");
            return;
        }

        if (!zfb.isChecked() && !wx.isChecked() && !wxNative.isChecked() && !unionCode.isChecked()) {
            ToastUtil.showToast("请选择一种支付方式");
            return;
        }

        UserInfo loginUser = Utils.getLoginUser();
        if (null == loginUser) {
            return;
        }

        PTBPayInfo payInfo = new PTBPayInfo();
        // String concatenation gives Java's double text, e.g. 200 becomes "200.0".
        payInfo.money = "" + money;
        payInfo.uid = loginUser.uid;
        payInfo.token = loginUser.token;

        //实付金额不大于0不允许提交订单
        if (money <= 0) {
            ToastUtil.showToast("实付金额小于0");
            return;
        }

        //1是支付宝，2是微信，4是微信扫码，5是银联扫码
        if (zfb.isChecked()) {
            payInfo.type = "1";
            ZFB(payInfo);
        } else if (wx.isChecked()) {
            payInfo.type = "2";
            WX(payInfo);
        } else if (wxNative.isChecked()) {
            payInfo.type = "4";
            wxNative(payInfo);
        } else if (unionCode.isChecked()) {
            payInfo.type = "5";
            unionCode(payInfo);
        }

    }

    /**
     * Highlights the tapped tile. All four are cleared first, so the tapped view reads as
     * unselected and ends selected.
     */
    private void isSelected(View view) {
        textChong6.setSelected(false);
        textChong30.setSelected(false);
        textChong198.setSelected(false);
        textChongzdy.setSelected(false);

        TextView tv = (TextView) view;
        if (tv.isSelected()) {
            tv.setSelected(false);
        } else {
            tv.setSelected(true);
        }

        // For a preset tile, this hides the custom field and shows the new `money`. For the custom
        // tile, the watcher updates `jine` instead.
        if (tv.getId() != textChongzdy.getId()) {
            editTextMoney.setVisibility(View.GONE);
            jine.setText("￥" + format.format(money));
        }

    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // `peekDecorView` can return null before the window's decor exists; in that case nothing
        // is hidden.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void showInput() {
        // Makes the field focusable and focuses it before asking for the keyboard, because
        // `showSoftInput` acts on the focused view.
        editTextMoney.setFocusable(true);
        editTextMoney.setFocusableInTouchMode(true);
        editTextMoney.requestFocus();
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editTextMoney, 0);
    }

    /**
     * 微信支付
     *
     * @param payInfo
     */
    private void WX(PTBPayInfo payInfo) {


        try {
            // The callback is registered before the payment starts so it is already set when the
            // WeChat result comes back. Clearing the intent makes the next `unionAliPayCallback`
            // take its empty-intent branch.
            APICallback.setWxCallback(new WXCallback() {
                @Override
                public void onCallback(int code) {
                    //重置intent，防止回调不断调用
                    PtbPayActivity.this.setIntent(null);

                    //0 为成功
                    if (code == 0)
                        finish();
                    else LogUtils.loger(TAG, "微信支付结果：" + code);
                }
            });
            // Any exception from building or starting the request is reported to the user as a
            // parameter error.
            MCThirdPartyPay.getInstance().wxPTBPay(getActivity(), "https://app.paycenter.example/app.php/v3.user/ptbPay", payInfo, "YOUR_WX_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }

    }

    /**
     * Receives the WeChat scan order reply. It is created during activity construction, so it runs
     * on the main thread and may touch views. `what` 1 means a reply arrived, 2 a network failure,
     * and -1 a server error whose `msg` is shown.
     */
    Handler nativeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.loger("微信扫码支付：", msg.obj.toString());
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        JSONObject data = object.optJSONObject("data");
                        // A dialog opens only when the body's `code` is 1; any other code in a
                        // what-1 message is only logged.
                        if (code == 1) {
                            final String codeUrl = data.optString("codeUrl");
                            final String orderNumber = data.optString("orderNumber");
                            final String price = data.optString("money");

                            giftInfoDialog = new WXNativeDialog(PtbPayActivity.this, R.style.MillionDialogStyle);
                            giftInfoDialog.setCodeUrl(codeUrl);
                            giftInfoDialog.setOrderNumber(orderNumber);
                            giftInfoDialog.setPrice(price);
                            // When the dialog reports success, it opens the success screen with
                            // the paid amount as `total_fee` and closes this screen.
                            giftInfoDialog.setListener(new WxNativePayListener() {
                                @Override
                                public void wxNativePayResult(String orderNumber, float payAmount) {
                                    PtbPayActivity.this.startActivity(new Intent(PtbPayActivity.this, NativePaySuccessActivity.class).putExtra("total_fee", payAmount));
                                    finish();
                                }
                            });
                            giftInfoDialog.show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析微信异常", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void wxNative(PTBPayInfo payInfo) {
        try {
            // The reply is posted to `nativeHandler`.
            MCThirdPartyPay.getInstance().wxNativePay(getActivity(), "https://app.paycenter.example/app.php/v3.user/ptbPay", payInfo, "YOUR_WX_APP_ID", nativeHandler);

        } catch (Exception e) {
            ToastUtil.showToast("微信扫码支付失败:支付参数异常");
        }
    }


    /**
     * 支付宝支付
     *
     * @param payInfo
     */
    private void ZFB(PTBPayInfo payInfo) {
        try {
            // Passes this activity as the `AliPayListener`, so the result comes back through
            // `zfbPayResult`.
            MCThirdPartyPay.getInstance().aliPTBPay(getActivity(), "https://app.paycenter.example/app.php/v3.user/ptbPay", payInfo, this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    /**
     * Receives the union scan order reply. Success uses `what` 4 here, not 1, and the data keys
     * are `code_url`, `order_id` and an integer `pay_amount`.
     */
    Handler rCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                LogUtils.i("扫码支付结果：", msg.obj.toString());
            }

            switch (msg.what) {
                case 4:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        // Unlike `nativeHandler`, no `code` field is checked; a non-null `data`
                        // object is enough to open the dialog.
                        if (data != null) {
                            final String codeUrl = data.optString("code_url");
                            final String orderNumber = data.optString("order_id");
                            // `optInt` turns a missing or non-numeric `pay_amount` into "0".
                            final String price = String.valueOf(data.optInt("pay_amount"));

                            codePayDialog = new CodePayDialog(PtbPayActivity.this, R.style.MillionDialogStyle);
                            codePayDialog.setCodeUrl(codeUrl);
                            codePayDialog.setOrderNumber(orderNumber);
                            codePayDialog.setPrice(price);
                            codePayDialog.setListener(new CodePayListener() {
                                @Override
                                public void codePayResult(String orderNumber, float payAmount) {
                                    PtbPayActivity.this.startActivity(new Intent(PtbPayActivity.this, NativePaySuccessActivity.class).putExtra("total_fee", payAmount));
                                    finish();
                                }
                            });
                            codePayDialog.show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析微信异常", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //银联扫码
    private void unionCode(PTBPayInfo payInfo) {
        try {
            // The reply is posted to `rCodeHandler`.
            MCThirdPartyPay.getInstance().unionCodePayPTB(getActivity(), "https://app.paycenter.example/app.php/v3.user/ptbPay", payInfo, rCodeHandler);

        } catch (Exception e) {
            ToastUtil.showToast("扫码支付失败:支付参数异常");
        }
    }

    @Override
    public void zfbPayResult(String msg) {
        try {

            com.ixtalor.hw.utils.shadow.LogUtils.d("支付宝返回", msg);

            JSONObject object = new JSONObject(msg);
            int code = object.optInt("code");
            String amsg = object.optString("msg");

            if (code == 9000) {
                finish();
                ToastUtil.showToast(amsg);
            } else {
                ToastUtil.showToast(amsg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the channel query from `initData`: `is_union` equal to 1 shows the union scan row,
     * and any other value, including a missing key, shows the WeChat scan row. A what-1 reply
     * without `data` leaves both rows unchanged.
     */
    Handler checkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                LogUtils.i("查询支付方式结果：", msg.obj.toString());
            }
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        JSONObject data = object.optJSONObject("data");
                        if (data != null) {
                            int isUnion = data.optInt("is_union");
                            if (1 == isUnion) {
                                wxCordLine.setVisibility(View.GONE);
                                wxCordRl.setVisibility(View.GONE);
                                cordLine.setVisibility(View.VISIBLE);
                                cordRl.setVisibility(View.VISIBLE);

                            } else {
                                wxCordLine.setVisibility(View.VISIBLE);
                                wxCordRl.setVisibility(View.VISIBLE);
                                cordLine.setVisibility(View.GONE);
                                cordRl.setVisibility(View.GONE);

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        com.ixtalor.hw.utils.shadow.LogUtils.d("解析查询支付方式", e.toString());
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    try {
                        JSONObject object = new JSONObject(msg.obj.toString());
                        ToastUtil.showToast(object.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Runs when a payment app returns to this existing activity. The new intent replaces the old
     * one so the following `onResume` reads its URI.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //接收到新的intent时更新当前intent
        this.setIntent(intent);

        Log.d(TAG, "onNewIntent: " + intent.toString());
        Uri uri = this.getIntent().getData();

        if (uri != null) {
            Log.d(TAG, "uri: " + uri.toString());
            // This check only logs; result handling is left to `unionAliPayCallback`.
            if (uri.toString().contains("ok"))
                Log.d(TAG, "uri contains ok");
        }

    }

    /**
     * 处理支付完成后返回的uri参数
     * 返回errCode=0000支付成功
     */
    private void unionAliPayCallback() {
        if (this.getIntent() != null) {
            try {
                Uri uri = this.getIntent().getData();
                // The data is cleared once read, so a later `onResume` does not report the same
                // result again.
                this.getIntent().setData(null);
                // When the intent has no data, this call throws and the catch below only logs, so
                // an ordinary resume shows nothing.
                String uriStr = uri.toString();
                String errCode = uri.getQueryParameter("errCode");  //0000为成功，其它都为失败
                String errStr = uri.getQueryParameter("errStr");    //错误描述

                if ("0000".equals(errCode)) {
                    finish();
                    ToastUtil.showToast("支付成功");
                } else {
                    ToastUtil.showToast(errStr);
                }

                LogUtils.e(TAG, "支付回调uri" + uriStr);

                StringBuilder builder = new StringBuilder();
                // This builder only feeds the log line below and does not affect the result
                // handling.
                builder.append("支付结果").append(" ===》").append(" errCode = ").append(errCode).append(" ------ ").append("errStr = ").append(errStr).append("\n 支付状态 ---> ");

                LogUtils.e(TAG, "支付回调结果：" + builder.toString());
            } catch (Exception e) {
                e.getStackTrace();
                LogUtils.e(TAG, "支付回调异常");
            }
        } else {
            LogUtils.e(TAG, "支付回调uri内容为空");
        }

    }


}
