/*
 * Shows the caller's description on the shared core tip layout with a single OK button that only
 * dismisses.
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
 * 新手任务条件未满足的提示（先完成前一个任务）。
 */
public class NewbitTaskConditionDiaLog extends Dialog {
    private View inflate;
    private String describe;

    public NewbitTaskConditionDiaLog(Context context, int themeResId, String describe) {
        super(context, themeResId);
        this.describe = describe;
        // The view is inflated in the constructor and attached in onCreate, so describe must be
        // passed at construction; it is not updated later.
        inflate = LinearLayout.inflate(context, R.layout.dialog_core_tip, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        ((TextView) inflate.findViewById(R.id.tv_tip_content)).setText(describe);
        // Only tv_tip_ok is wired; the title and cancel views keep whatever state the layout gives
        // them.
        inflate.findViewById(R.id.tv_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
