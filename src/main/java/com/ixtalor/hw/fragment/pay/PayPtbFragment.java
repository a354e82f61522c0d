/*
 * Recharge screen. It shows the logged-in user's account, copies the typed amount into the ptb
 * text at one to one, and lets the user choose Alipay or WeChat through two checkboxes that behave
 * like radio buttons. When the user confirms, Pay checks the amount and the payment choice and
 * fills a GetPaidInfo with the amount and a good type. WX and ZFB hand such an item to
 * MCThirdPartyPay with the unionPay URL and turn any exception into a toast. The Alipay result
 * comes back through zfbPayResult, because ZFB passes this fragment as the AliPayListener.
 */
package com.ixtalor.hw.fragment.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.bean.GetPaidInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.AliPayListener;
import com.ixtalor.hw.view.ChuliDialog;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.pay.MCThirdPartyPay;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.shadow.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;

public class PayPtbFragment extends Fragment implements View.OnClickListener, AliPayListener {
    private final String TAG = "PayPtbFragment";
    private TextView zhanghu;
    private EditText jine;
    private TextView ptb;
    private TextView queren;
    private CheckBox zfb;
    private CheckBox wx;
    private TextView maodouyue;


    private ChuliDialog chuliDialog;

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_ptb,null);
        initview(view);

        // With no logged-in user it opens LoginActivity, but view setup still finishes and
        // getUserPtb returns without sending a request.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser!=null){
            zhanghu.setText(loginUser.account);
        }else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

        getUserPtb();
        return view;
    }

    /**
     * 获取用户猫豆余额
     */
    private void getUserPtb(){
        // Posts only the login token to getUserInfo; the reply goes to handler.
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser == null) {
            return;
        }
        String url = "https://app.example/app.php/v3.user/getUserInfo";
        HashMap<String,String> params = new HashMap<>();
        params.put("token",loginUser.token);
        HttpCom.POST(handler,url,params,false);
    }




    private void initview(View view) {
        zhanghu = view.findViewById(R.id.zhanghu);
        jine = view.findViewById(R.id.jine);
        ptb = view.findViewById(R.id.ptb);
        queren = view.findViewById(R.id.queren);
        zfb = view.findViewById(R.id.zfb);
        wx = view.findViewById(R.id.wx);
        maodouyue = view.findViewById(R.id.maodouyue);

        queren.setOnClickListener(this);

        // Alipay starts selected. Each listener clears the other box when its own box is checked.
        // Unchecking a box does not check the other one, so both can end up off, and Pay checks
        // for that.
        zfb.setChecked(true);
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

        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty box, text that is not a number, or a value beyond int range throws
                    // NumberFormatException and clears ptb. For input "50", ptb shows "50"; for
                    // input "0", ptb is cleared.
                    int money = Integer.parseInt(s.toString());
                    if (money!=0){
                        ptb.setText(""+money*1);
                    }else {
                        ptb.setText("");
                    }

                }catch (Exception e){
                    LogUtils.d("afterTextChanged异常",e.toString());
                    ptb.setText("");
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queren:
                Pay();
                break;
        }
    }

    private void Pay() {
        String money = jine.getText().toString();
        // Checks run in this order: an empty amount, then a leading zero, then no payment method
        // chosen. Only the first failure is reported.
        if ("".equals(money)){
            ToastUtil.showToast("请输入充值金额");
        }else if (!jin(money)){
            ToastUtil.showToast("充值金额不正确");
        }else if (!zfb.isChecked() && !wx.isChecked()){
            ToastUtil.showToast("请选择一种支付方式");
        }else {
            Utils.getLoginUser();
            // Amount is stored as the string the user typed, and the good type is 1.
            GetPaidInfo gpi = new GetPaidInfo();
            gpi.pay_amount = money;
            gpi.good_type = 1;
        }

    }
    /**
     * 充值金额输入规则
     */
    public boolean jin(String input) {
        // Only the first character is checked: "100" gives 1 and passes, "05" gives 0 and fails.
        int firstDigit = Integer.parseInt(input.substring(0,1));
        return firstDigit>=1;//首位数字不能为零
    }
    /**
     * 调起微信支付
     */
    private void WX(GetPaidInfo item) {
        String payUrl = "https://app.example/app.php/v3.Pay/unionPay";
        try {
            // Passes the activity, the order URL, the item and the WeChat app id; any exception
            // becomes a failure toast.
            MCThirdPartyPay.getInstance().wx2wftPay(getActivity(), payUrl, item,"YOUR_WX_APP_ID");
        } catch (Exception e) {
            ToastUtil.showToast("微信支付失败:支付参数异常");
        }
    }

    /**
     * 调起支付宝支付
     */
    private void ZFB(GetPaidInfo item) {
        String payUrl = "https://app.example/app.php/v3.Pay/unionPay";
        try {
            // Passes this fragment as the listener, so Alipay's result code reaches zfbPayResult.
            MCThirdPartyPay.getInstance().aliPay(getActivity(), payUrl, item, this);
        } catch (Exception e) {
            ToastUtil.showToast("支付宝支付失败:支付参数异常");
        }
    }
    /**
     * 支付宝支付回调
     */
    @Override
    public void zfbPayResult(String code) {
        // The result code is only logged.
        LogUtils.d("支付宝返回",code);
    }
}
