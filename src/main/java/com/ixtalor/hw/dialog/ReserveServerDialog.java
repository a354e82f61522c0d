/*
 * Shows a fixed booking-success message in the shared dialog_core_tip layout, and its OK button
 * closes the dialog. The layout is inflated in the constructor but attached and filled in
 * onCreate, which runs when the dialog is first shown.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;

/**
 * 开服提醒预约成功。
 */
public class ReserveServerDialog extends Dialog {
    private View inflate;

    public ReserveServerDialog(Context context, int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_core_tip, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        ((TextView) inflate.findViewById(R.id.tv_tip_content)).setText("预约成功，开服前我们会提醒您");
        // Tapping OK only dismisses; no result is reported to the caller.
        inflate.findViewById(R.id.tv_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
