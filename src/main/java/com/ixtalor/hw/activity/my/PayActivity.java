/*
 * Shows a platform-coin top-up order built from the account, amount and coin count passed in the
 * Intent. The user picks one of two payment providers, and the order goes to the matching message
 * class. The two checkboxes are kept mutually exclusive both by their own listeners and by the row
 * click handlers. canPay allows only one payment attempt per screen once a provider has been
 * chosen.
 */
package com.ixtalor.hw.activity.my;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.WFTmessage;
import com.ixtalor.hw.activity.base.ZFBmessage;
import com.ixtalor.hw.base.BaseActivity;
import com.ixtalor.hw.utils.Utils;

import org.xutils.x;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private View zfb;
    private View wx;
    private View queren;

    private CheckBox zhifubao;
    private CheckBox weixinzhifu;

    private TextView mingcheng;
    private TextView jieshao;
    private TextView zongjia;

    /**
     * Order name, description and price, copied from the labels after they are filled so that the
     * payment calls receive exactly the shown text.
     */
    private String shangpinName;
    private String shangpinDel;
    private String shangpinJai;

    private String zhanghao;//账号
    private String jine;//金额
    private String jinbi;//金币

    /**
     * Cleared after the first attempt that has a provider selected and not set back in this class,
     * so later confirm taps do nothing.
     */
    private Boolean canPay = true;//是否可以点击支付按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        // getStringExtra returns null for a missing extra, and the labels then show the text null.
        // For example, a missing jinbi gives null平台币, while jinbi "100" gives 100平台币.
        zhanghao = getIntent().getStringExtra("zhanghao");
        jine = getIntent().getStringExtra("jine");
        jinbi = getIntent().getStringExtra("jinbi");
        init();
        initdata();
    }

    private void init() {
        mingcheng = (TextView) findViewById(R.id.mc);
        jieshao = (TextView) findViewById(R.id.js);
        zongjia = (TextView) findViewById(R.id.zj);
        zfb = findViewById(R.id.popo);
        wx = findViewById(R.id.wowo);
        queren = findViewById(R.id.queren);
        zhifubao = (CheckBox) findViewById(R.id.zfb);
        weixinzhifu = (CheckBox) findViewById(R.id.wxzf);
    }

    private void initdata() {
        // Checking either box unchecks the other; unchecking a box changes nothing, so both boxes
        // can end up unchecked.
        zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weixinzhifu.setChecked(false);
                }
            }
        });
        weixinzhifu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    zhifubao.setChecked(false);
                }
            }
        });
        mingcheng.setText("平台币充值");
        jieshao.setText(jinbi + "平台币");
        zongjia.setText("" + jine);

        shangpinName = mingcheng.getText().toString();
        shangpinDel = jieshao.getText().toString();
        shangpinJai = zongjia.getText().toString();

        zfb.setOnClickListener(this);
        wx.setOnClickListener(this);
        queren.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popo:
                zhifubao.setChecked(true);
                weixinzhifu.setChecked(false);
                break;
            case R.id.wowo:
                zhifubao.setChecked(false);
                weixinzhifu.setChecked(true);
                break;
            case R.id.queren:
                if (canPay) {
                    Pay();
                }
                break;
        }
    }

    /**
     * With no box checked, it only warns and leaves canPay set. Since the listeners keep at most
     * one box checked, at most one provider runs. The button is greyed and canPay is cleared even
     * if that provider's call rejects the order.
     */
    private void Pay() {
        if (!zhifubao.isChecked() && !weixinzhifu.isChecked()) {
            Utils.TS("未选择支付方式");
        } else {
            if (zhifubao.isChecked()) {
                zfbPay();
            }
            if (weixinzhifu.isChecked()) {
                weixinpay();
            }
            queren.setBackgroundColor(ContextCompat.getColor(x.app(), R.color.gray1));
            canPay = false;
        }
    }

    private void weixinpay() {
        // Rejects the order with error 154 when any product text is null or the account is the
        // empty string. Otherwise, WFTmessage receives the name, description, price, coin count
        // and account.
        if (shangpinName != null && shangpinDel != null && shangpinJai != null && !"".equals(zhanghao)) {
            WFTmessage message = new WFTmessage(this);
            message.weixinpay(shangpinName, shangpinDel, shangpinJai, jinbi, zhanghao);
        } else {
            Utils.TS("支付失败 代码：154");
        }
    }

    /**
     * Same check and arguments as weixinpay, passed to ZFBmessage.pay instead.
     */
    private void zfbPay() {
        if (shangpinName != null && shangpinDel != null && shangpinJai != null && !"".equals(zhanghao)) {
            ZFBmessage message = new ZFBmessage(this);
            message.pay(shangpinName, shangpinDel, shangpinJai, jinbi, zhanghao);
        } else {
            Utils.TS("支付失败 代码：154");
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every close, including the default Back handling, uses the
        // left-closing animation.
        overridePendingTransition(R.anim.close_left_in, R.anim.close_left_out);
    }
}
