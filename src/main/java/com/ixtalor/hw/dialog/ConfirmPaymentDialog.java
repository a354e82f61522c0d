/*
 * Payment confirmation dialog that shows a title, an amount, an icon and a confirm button. All
 * four come from chained setters, which must run before the first show(). The confirm button only
 * runs the given listener, while the close icon and the cancel text both dismiss the dialog.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;

import java.text.DecimalFormat;

public class ConfirmPaymentDialog extends Dialog {
    private static String TAG = "ConfirmPaymentDialog";


    private String title;
    /**
     * Amount shown after the currency sign; the default 0.0 displays as 0.00.
     */
    private double overage = 0.0d;
    /**
     * 0 selects the recharge icon; any other value selects the payment icon.
     */
    private int icon = 0;
    private String confirm = "立即充值";
    private View.OnClickListener onClickListener;

    private View inflate;
    TextView tvTitle, tvOverage, tvConfirm, tvCancel;
    ImageView ivClose, ivPayIcon;

    public ConfirmPaymentDialog(Context context) {
        super(context);
    }

    public ConfirmPaymentDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 加载布局
        View linearLayout = LinearLayout.inflate(context, R.layout.dialog_confirm_payment, null);
        inflate = linearLayout;

    }

    protected ConfirmPaymentDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);

        // An empty or null title keeps the layout's default text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The pattern ends with a literal space, so the text has a trailing space, e.g. 12.5 shows
        // as "￥12.50 ".
        DecimalFormat decimalFormat = new DecimalFormat("0.00 ");//构造方法的字符格式这里如果小数不足2位,会以0补足.    
        String p = decimalFormat.format(overage);//format 返回的是字符串  
        tvOverage.setText("￥" + p);

        if (icon == 0) {
            ivPayIcon.setImageResource(R.drawable.chong_zhi_icon);
        } else {
            ivPayIcon.setImageResource(R.drawable.zhi_fu_icon);
        }

        tvConfirm.setText(confirm);
        // Confirm does not dismiss the dialog; the listener decides whether to close it.
        tvConfirm.setOnClickListener(onClickListener);
    }

    public ConfirmPaymentDialog setTitle(String name) {
        this.title = name;
        return this;
    }

    public ConfirmPaymentDialog setOverage(double num) {
        overage = num;
        return this;
    }

    public ConfirmPaymentDialog setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public ConfirmPaymentDialog setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public ConfirmPaymentDialog setOkListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    /**
     * Both ids lead to the same plain dismiss.
     */
    @OnClick({R.id.iv_close, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
