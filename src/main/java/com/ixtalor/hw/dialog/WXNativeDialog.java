/*
 * Shows a payment QR code for codeUrl with the price and a 120-second countdown, and polls the
 * server for the order's payment status. setCodeUrl, setPrice and setOrderNumber must be called
 * before the dialog is shown, because onCreate and checkNativePay read them. A MyTimeTask posts
 * TIMER messages to mHandler, which updates the countdown text and calls checkNativePay at most
 * once every five seconds. Replies arrive at hander, which on a success reply passes the amount to
 * the listener and dismisses. Both dismiss and cancel stop the timer.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.WxNativePayListener;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.MyTimeTask;
import com.ixtalor.hw.utils.QRCodeUtil;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

public class WXNativeDialog extends Dialog {

    private static String TAG = "WXNativeDialog";

    /**
     * Message code posted by the timer task. mHandler ignores every other what.
     */
    private static final int TIMER = 999;

    private Context mContext;
    private View inflater;
    TextView tvAmount;
    ImageView ivQrCode;
    TextView tvHint;
    TextView tvTime;

    private String codeUrl;
    private String price;
    private String orderNumber;
    private WxNativePayListener listener;

    /**
     * Seconds left. Each TIMER message shows this value and then decrements it, and the message
     * that finds it at 0 closes the dialog, so the text runs from 120 down to 1.
     */
    private int time = 120;

    private MyTimeTask task;

    public WXNativeDialog(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that inflates dialog_wx_native, which onCreate needs as its
     * content view.
     */
    public WXNativeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        inflater = LinearLayout.inflate(context, R.layout.dialog_wx_native, null);
    }

    protected WXNativeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflater);
        ButterKnife.bind(this);
        SpannableString span = new SpannableString("￥" + price);
        // Shrinks only the first character, the currency sign, to 60% of the text size, leaving
        // the amount at full size.
        span.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAmount.setText(span);
        TypefaceUtils.setTextTypeface(tvAmount, TypefaceUtils.DIN_Bold);
        // Encodes codeUrl as a 500 by 500 bitmap with black modules on white.
        Bitmap bt = QRCodeUtil.createQRCodeBitmap(codeUrl, 500, 500, "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE);
        ivQrCode.setImageBitmap(bt);
        setTimer();
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setListener(WxNativePayListener listener) {
        this.listener = listener;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_close) {
            cancel();
        }
    }

    /**
     * Sends the login token, user id and order number, and the reply is delivered to hander.
     * Without a logged-in user it only shows a toast, and the countdown still calls it again on
     * later polls.
     */
    private void checkNativePay() {
        UserInfo userInfo = Utils.getLoginUser();
        if (userInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("token", userInfo.token);
            params.put("user_uuid", userInfo.uid);
            params.put("id", orderNumber);
            HttpCom.POST(hander, "https://api.example/app.php/v3.pay/getNativePayOrderInfo", params, false);
        } else {
            ToastUtil.showToast("登录信息过期，请重新登录");
        }
    }

    /**
     * Handles server replies. what -1 shows the msg field of the body, and what 1 reports payment
     * only when code is 1 and msg equals the success text exactly.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    try {
                        JSONObject jo = new JSONObject(msg.obj.toString());
                        String m = jo.optString("msg");
                        ToastUtil.showToast(m);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "查询支付结果异常：" + e.getMessage().toString());
                    }
                    break;
                case 1:
                    try {
                        LogUtils.loger(TAG, "查询支付结果：" + msg.obj.toString());
                        JSONObject data = new JSONObject(msg.obj.toString());
                        int code = data.optInt("code");
                        if (code == 1) {
                            String mes = data.optString("msg");
                            JSONObject json = data.optJSONObject("data");
                            if (mes.equals("支付成功")) {
                                // total_fee is parsed as an integer and divided using integer
                                // division, so "1999" reports 19. A non-numeric value throws and
                                // is only logged.
                                int price = Integer.parseInt(json.optString("total_fee"));
                                // setListener must have been called before a successful reply
                                // arrives, because the result goes straight to listener.
                                listener.wxNativePayResult("支付成功", price / 100);
                                dismiss();
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "查询支付结果异常：" + e);
                    }
                    break;
            }
        }
    };

    private void setTimer() {
        // The TimerTask only posts a message, leaving every view change to mHandler.
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    private void stopTimer() {
        task.stop();
    }

    /**
     * Time of the last poll. Starting at 0 makes the first TIMER message poll at once.
     */
    private long lastTime = 0;

    @Override
    public void dismiss() {
        super.dismiss();
        LogUtils.loger(TAG, "dismiss");
        // Stopping here ends the ticks however the dialog closes, including the timeout branch in
        // mHandler.
        stopTimer();
    }

    @Override
    public void cancel() {
        super.cancel();
        LogUtils.loger(TAG, "cancel");
        stopTimer();
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                if (time == 0) {
                    dismiss();
                } else {
                    tvTime.setText("请在" + time + "s内完成支付");
                    time--;
                }
                //5秒轮循查询一次
                long now = System.currentTimeMillis();
                // Polls only once 5000 ms have passed since the last poll, so the polling rate
                // does not depend on how often TIMER messages arrive.
                if ((now - lastTime) >= 5000) {
                    checkNativePay();
                    lastTime = now;
                }
            }
        }
    };
}
