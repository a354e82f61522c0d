/*
 * Shows a reminder that no Alipay receiving account is set, using the shared tip layout. The
 * constructor inflates the layout, and onCreate fills in the text, shows the cancel button and
 * wires both buttons. Cancel only closes the dialog; confirm closes it and then opens
 * AlipayAccountActivity.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.AlipayAccountActivity;

/**
 * 出售商品前未设置支付宝收款账号时的提示，"去设置"打开支付宝账号页面。
 */
public class AlipayAccountDialog extends Dialog {
    private View inflate;

    public AlipayAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated in the constructor, before onCreate runs, so the view exists as soon as the
        // dialog is built.
        inflate = LinearLayout.inflate(context, R.layout.dialog_core_tip, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        ((TextView) inflate.findViewById(R.id.tv_tip_content)).setText("您还没有设置支付宝收款账号，设置后才能出售商品");
        TextView ok = (TextView) inflate.findViewById(R.id.tv_tip_ok);
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_tip_cancel);
        ok.setText("去设置");
        // Made visible explicitly so this dialog shows two buttons whatever the layout's default
        // visibility for cancel is.
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getContext().startActivity(new Intent(getContext(), AlipayAccountActivity.class));
            }
        });
    }
}
