/*
 * Shows the caller's message on the shared core tip layout with one button whose label and action
 * depend on inQuery.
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
import com.ixtalor.hw.activity.home.HuiwanZhibeiActivity;
import com.ixtalor.hw.utils.AppUtils;

/**
 * 新手任务完成提示。按钮结束当前的新手任务状态；可领取时回到新手任务页领取奖励，
 * 充值查询中（inQuery）时只关闭弹窗。
 */
public class NewbieDialog extends Dialog {
    private View inflate;
    private String msg;
    private boolean inQuery;

    public NewbieDialog(Context context, int themeResId, String msg) {
        this(context, themeResId, msg, false);
    }

    public NewbieDialog(Context context, int themeResId, String msg, boolean inQuery) {
        super(context, themeResId);
        this.msg = msg;
        this.inQuery = inQuery;
        // Inflated once in the constructor and reused by onCreate, so the views exist before the
        // dialog is first shown.
        inflate = LinearLayout.inflate(context, R.layout.dialog_core_tip, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        ((TextView) inflate.findViewById(R.id.tv_tip_content)).setText(msg);
        TextView ok = (TextView) inflate.findViewById(R.id.tv_tip_ok);
        ok.setText(inQuery ? "我知道了" : "去领取");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset happens before dismiss and before any navigation, so it applies even
                // when inQuery skips the activity start.
                AppUtils.isNewbieTask = 0;
                dismiss();
                if (!inQuery) {
                    Intent intent = new Intent(getContext(), HuiwanZhibeiActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing HuiwanZhibeiActivity in the
                    // back stack, closing the activities above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getContext().startActivity(intent);
                }
            }
        });
    }
}
