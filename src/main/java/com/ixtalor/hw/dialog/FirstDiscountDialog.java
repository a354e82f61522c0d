/*
 * Promotional dialog showing an activity countdown that starts from a random 20 to 29 minutes each
 * time it is created. onCreate seeds lastTime in seconds and posts the first TIME_ONE message.
 * Each message renders the time and posts itself again one second later, until the count drops
 * below zero. dismiss and cancel remove the pending message, which is the only thing that ends the
 * loop early.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;

import java.util.Random;

public class FirstDiscountDialog extends Dialog {
    private static final int TIME_ONE = 0X01;
    private String fistStr, activityStr;
    private View.OnClickListener onClickListener;

    private View inflate;
    TextView firstTv, activityTv, timeTv;
    /**
     * Remaining seconds of the countdown, seeded in onCreate.
     */
    private long lastTime = 0;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_ONE) {
                // At 0 the text shows 00:00:00 once, the value drops to -1 and no further message
                // is posted.
                if (lastTime >= 0) {
                    // Worked example: 1500 gives 25 minutes and 0 seconds, shown as 00:25:00. The
                    // hour part is fixed text, which fits because the start is at most 1740
                    // seconds.
                    int minutes = (int) (lastTime / 60 % 60);
                    int second = (int) (lastTime % 60);
                    String minutesStr = timeJoint(minutes);
                    String secondStr = timeJoint(second);
                    String str = "活动剩余时间 00:" + minutesStr + ":" + secondStr;
                    timeTv.setText(str);
                    lastTime--;
                    sendEmptyMessageDelayed(TIME_ONE, 1000);
                }
            }
        }

        private String timeJoint(int num) {
            // Pads single digits, e.g. 7 becomes "07" while 12 stays "12".
            String numStr = String.valueOf(num > 9 ? num : "0" + num);
            return numStr;
        }
    };

    public FirstDiscountDialog(Context context) {
        super(context);
    }

    public FirstDiscountDialog(Context context, int themeResId) {
        super(context, themeResId);
        View layout = LinearLayout.inflate(context, R.layout.dialog_first_discount, null);
        inflate = layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);

        // nextInt(10) yields 0 to 9, so the start is 1200 to 1740 seconds.
        int time = (new Random().nextInt(10) + 20) * 60;
        lastTime = time;
        // The first render comes after one second, so the text shows its layout default until
        // then.
        handler.sendEmptyMessageDelayed(TIME_ONE, 1000);
    }

    public void setFistStr(String fistStr) {
        this.fistStr = fistStr;
    }

    public void setActivityStr(String activityStr) {
        this.activityStr = activityStr;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Forwards the click to the listener when one is set, then dismisses in either case.
     */
    public void onClick(View view) {
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        dismiss();
    }

    private void stopTime() {
        handler.removeMessages(TIME_ONE);
    }

    @Override
    public void dismiss() {
        // Pending messages are removed before closing, which stops the self-reposting loop.
        stopTime();
        super.dismiss();
    }

    @Override
    public void cancel() {
        stopTime();
        super.cancel();
    }
}
