/*
 * Shows a reward notice on the shared core tip layout: it makes the title view visible, puts the
 * coin count in the message and dismisses on OK.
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
 * 新手任务奖励到账：领取的会玩币数。
 */
public class NewbitHuiWanCoinArrivalDiaLog extends Dialog {
    private View inflate;
    private int coins;

    public NewbitHuiWanCoinArrivalDiaLog(Context context, int themeResId, int coins) {
        super(context, themeResId);
        this.coins = coins;
        inflate = LinearLayout.inflate(context, R.layout.dialog_core_tip, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        TextView title = (TextView) inflate.findViewById(R.id.tv_tip_title);
        title.setText("奖励已到账");
        // Turned visible here; the other tip dialogs on this layout leave the title untouched.
        title.setVisibility(View.VISIBLE);
        ((TextView) inflate.findViewById(R.id.tv_tip_content)).setText("恭喜您获得" + coins + "会玩币");
        inflate.findViewById(R.id.tv_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
