/*
 * Lets the user pick a top-up amount and a payment route, then hands the order to MCThirdPartyPay.
 * The field money holds the amount and is shared by everything here: the three preset buttons set
 * it to 200, 500 or 1000, and the watcher on the custom EditText rewrites it as the user types,
 * clamping it at 50000. jine shows money with two decimals. The listeners on the two check boxes
 * keep at most one route checked. Confirming calls pay(), which is throttled to once per second.
 * pay() validates the amount and route, then dispatches to ZFB with type "1" or to WX with type
 * "2"; the result of ZFB comes back through zfbPayResult.
 */
package com.ixtalor.hw.activity.my;

import android.content.Context;
import android.os.Bundle;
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
import com.ixtalor.hw.pay.MCThirdPartyPay;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值
 */

public class PtbPayAvtivity extends BaseActivity implements AliPayListener {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_chongzdy)
    TextView textChongzdy;

    @BindView(R.id.chaxun)
    TextView chaxun;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.zfb)
    CheckBox zfb;
    @BindView(R.id.tu1)
    ImageView tu1;
    @BindView(R.id.wx)
    CheckBox wx;
    @BindView(R.id.tu2)
    ImageView tu2;
    @BindView(R.id.shifu)
    TextView shifu;
    @BindView(R.id.text_chong6)
    TextView textChong6;
    @BindView(R.id.text_chong30)
    TextView textChong30;
    @BindView(R.id.text_chong198)
    TextView textChong198;

    @BindView(R.id.queren)
    TextView queren;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.edit_text_money)
    EditText editTextMoney;

    private String TAG = "PtbPayAvtivity";
    //金额
    private double money = 0D;
    //确保确定提交 的点击事件只能是一秒钟执行一次  不能在快速连续点击
    private long lastClickTime = 0;
    private DecimalFormat format ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ptb_pay);
        ButterKnife.bind(this);
        title.setText("充值支付");

        // This must run before initView and initListener, because both format money with it.
        format = new DecimalFormat("0.00");
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        jine.setText("￥"+format.format(money));
        zfb.setChecked(true);

        // The screen opens with the first preset selected and money set to 200 to match it, with
        // zfb as the default route.
        textChong6.setSelected(true);
        money =  200;
        jine.setText("￥"+format.format(money));


    }

    private void initListener() {
        //点击
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏键盘
                boolean hidden=false;
                // A tap on the root layout hides the keyboard. Returning hidden consumes the touch
                // only when a keyboard was actually dismissed.
                if (getCurrentFocus() != null) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    hidden= mInputMethodManager.hideSoftInputFromWindow(PtbPayAvtivity.this.getCurrentFocus().getWindowToken(), 0);
                }
                return hidden;
            }
        });
        //设置充值自定义
        editTextMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips one leading zero. Editing s inside afterTextChanged fires this watcher
                // again, so "0012" loses one zero per nested call until "12" remains; the outer
                // call then reads the updated text.
                if (s.toString().length() >= 1 && s.toString().startsWith("0")) {
                    s.replace(0, 1, "");
                }
                // Amounts above 50000 are clamped. For example, typing "60000" replaces the text
                // with "50000", which fires the watcher again, and money becomes 50000 with the
                // cursor moved to the end.
                if (s.toString().length()>=1 && Double.parseDouble(s.toString())>50000){
                    editTextMoney.setText("50000");
                    editTextMoney.setSelection(editTextMoney.getText().length());
                    money =  Double.parseDouble("50000");
                    jine.setText("￥"+format.format(money));
                }else {
                    // Empty text, such as after a preset button clears the field, resets money to
                    // 0.
                    if (s.toString().trim().isEmpty()) {
                        money =  0D;
                    }else {
                        money =  Double.parseDouble(s.toString());
                    }
                    jine.setText("￥"+format.format(money));
                }

            }
        });
        //设置支付类型自定义
        zfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one route unchecks the other. Unchecking the current route leaves both
                // unchecked, and pay() rejects that.
                if (isChecked) {
                    wx.setChecked(false);
                }
            }
        });
        //设置支付类型自定义
        wx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    zfb.setChecked(false);
                }
            }
        });
    }


    @OnClick({R.id.back, R.id.queren ,R.id.text_chong6,R.id.text_chong30,R.id.text_chong198,R.id.text_chongzdy})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.queren:
                // A tap within 1000 ms of the last accepted tap is ignored. For example, taps at 0
                // ms and 600 ms call pay() only once; the first tap always passes because
                // lastClickTime starts at 0.
                if(System.currentTimeMillis() - lastClickTime > 1000){
                    lastClickTime = System.currentTimeMillis();
                    pay();
                }
                break;
            case R.id.text_chong6:
                hideInput();
                // Clearing the field fires the text watcher, which sets money to 0. money is
                // therefore assigned after this line; swapping the order would lose the preset
                // amount.
                editTextMoney.setText("");
                money =  200;
                isSelected(textChong6);
                break;
            case R.id.text_chong30:
                hideInput();
                editTextMoney.setText("");
                money =  500;
                isSelected(textChong30);
                break;
            case R.id.text_chong198:
                hideInput();
                editTextMoney.setText("");
                money =  1000;
                isSelected(textChong198);
                break;
            case R.id.text_chongzdy:
                // Custom entry starts from an empty field, so money stays 0 until the user types
                // an amount.
                editTextMoney.setText("");
                editTextMoney.setVisibility(View.VISIBLE);
                showInput();
                isSelected(textChongzdy);
                break;
            default:
                break;
        }
    }

    private void pay() {
        // Rejects a zero amount, which is what the custom option holds until something is typed.
        if (money==0){
            ToastUtil.showToast("请输入充值金额");
            return;
        }
        if (!zfb.isChecked() && !wx.isChecked()){
            ToastUtil.showToast("请选择一种支付方式");
            return;
        }
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser!=null){
            PTBPayInfo ptbPayInfo = new PTBPayInfo();
            // money is sent as the text of a double, so the preset 200 is sent as "200.0".
            ptbPayInfo.money = "" + money;
            ptbPayInfo.uid = loginUser.uid;
            ptbPayInfo.token = loginUser.token;
            if (money<=0){
                ToastUtil.showToast("实付金额小于0");
                return;
            }
            // zfb is checked first; type "1" goes with ZFB and type "2" with WX.
            if (zfb.isChecked()){
                ptbPayInfo.type="1";
                ZFB(ptbPayInfo);
            } else if (wx.isChecked()){
                ptbPayInfo.type="2";
                WX(ptbPayInfo);
            }
        }
    }


    /**
     * Clears all four options, then toggles v; because v was just cleared, it always ends up
     * selected. For a preset option it also hides the custom field and shows the money the caller
     * has already set.
     */
    private  void isSelected(View v ){
        textChong6.setSelected(false);
        textChong30.setSelected(false);
        textChong198.setSelected(false);
        textChongzdy.setSelected(false);

        TextView tv = (TextView) v;
        if (tv.isSelected()) {
            tv.setSelected(false);
        } else {
            tv.setSelected(true);
        }
        if (tv.getId()!=textChongzdy.getId()){
            editTextMoney.setVisibility(View.GONE);
            jine.setText("￥"+format.format(money));
        }

    }
    // 隐藏软键盘
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and the keyboard is then
        // left alone.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
    // 弹出软键盘
    protected void showInput() {
        // The field takes focus first because showSoftInput acts on the view that has focus.
        editTextMoney.setFocusable(true);
        editTextMoney.setFocusableInTouchMode(true);
        editTextMoney.requestFocus();
        //获取焦点 光标出现

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editTextMoney, 0);
    }

    /**
     * 微信支付
     */
    private void WX(PTBPayInfo ptbPayInfo) {
        try {
            // An exception thrown while starting the order is shown as a parameter-error toast
            // rather than crashing the screen.
            MCThirdPartyPay.getInstance().wxPTBPay(getActivity(), "https://api.example/app.php/v3.user/ptbPay",ptbPayInfo,"YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }

    /**
     * 支付宝
     */
    private void ZFB(PTBPayInfo ptbPayInfo) {
        try {
            // Passing this as the AliPayListener makes the outcome arrive in zfbPayResult.
            MCThirdPartyPay.getInstance().aliPTBPay(getActivity(),"https://api.example/app.php/v3.user/ptbPay",ptbPayInfo,this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }

    @Override
    public void zfbPayResult(String result) {
        try {
            Log.e("支付宝返回", result);
            // The result is expected as JSON with code and msg. Code 9000 closes this screen and
            // then shows msg; any other code only shows msg. A result that cannot be parsed is
            // only logged.
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code==9000){
                finish();
                ToastUtil.showToast(msg);
            }else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
