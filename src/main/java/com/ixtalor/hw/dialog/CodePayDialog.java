/*
 * Shows a payment QR code with the order amount and a countdown, and keeps asking the server for
 * the order's payment status while it is open. onCreate renders the price and the QR image from
 * the values given to the setters, then starts a repeating timer task that posts TIMER to
 * mHandler. Each TIMER message lowers the remaining time and, at most once per 5000 ms, sends a
 * status query whose reply lands in hander. A successful reply passes the amount, converted from
 * hundredths, to the listener and dismisses the dialog, which stops the timer; reaching zero
 * seconds also dismisses it.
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
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.callback.CodePayListener;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.MyTimeTask;
import com.ixtalor.hw.utils.QRCodeUtil;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.LogUtils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONObject;

public class CodePayDialog extends Dialog {
    private static String TAG = "CodePayDialog";

    /**
     * Message code that the timer task posts and mHandler acts on.
     */
    private static final int TIMER = 999;
    /**
     * Remaining seconds shown in the hint. It starts at 120, drops by one per TIMER message and is
     * never reset, so one instance counts down only once.
     */
    private int time = 120;

    private String codeUrl, price, orderNumber;
    private CodePayListener listener;
    private Context mContext;
    private View inflater;
    ImageView ivQrCode;
    TextView tvAmount,tvHint,tvTime;

    /**
     * Receives the reply to the status query from HttpCom.POST: what 1 carries a reply body and -1
     * an error body, both read from msg.obj as JSON text.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    try {
                        // Any parse failure is only logged, so an error body that is not JSON
                        // produces no toast.
                        JSONObject object = new JSONObject(msg.obj.toString());
                        String msg1 = object.optString("msg");
                        ToastUtil.showToast(msg1);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "查询支付结果异常：" + e.getMessage().toString());
                    }
                    break;
                case 1:
                    try {
                        LogUtils.loger(TAG, "查询支付结果：" + msg.obj.toString());
                        JSONObject object = new JSONObject(msg.obj.toString());
                        int code = object.optInt("code");
                        if (code == 1) {
                            String msg1 = object.optString("msg");
                            JSONObject data = object.optJSONObject("data");
                            // Only a code of 1 together with this exact msg text counts as paid;
                            // any other reply is ignored, and polling goes on at the next due
                            // tick.
                            if (msg1.equals("支付成功")) {
                                // total_fee arrives as a string of hundredths, e.g. "1990" parses
                                // to 1990 and is passed as 1990 / 100.0f = 19.9f. A missing or
                                // non-integer value throws and is logged by the catch below.
                                int total_fee = Integer.parseInt(data.optString("total_fee"));
                                listener.codePayResult(msg1, total_fee / 100.0f);

                                // The dismiss override also stops the timer, which ends polling.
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
    /**
     * Time of the last status query in milliseconds. Starting at 0 makes the first tick query at
     * once, because the current time minus 0 is far above 5000.
     */
    private long lastTime = 0;
    private MyTimeTask task;
    /**
     * 倒计时
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMER) {
                // At zero the dialog closes, but the status check below still runs on this tick.
                if (time == 0) {
                    dismiss();
                } else {
                    tvTime.setText("请在" + time + "s内完成支付");
                    time--;
                }
                //支付过程中，进行查询支付结果，如成功返回码值，关闭弹出窗
                long now = System.currentTimeMillis();
                //限制5S查询一次
                if (now - lastTime >= 5000) {
                    // The check is paced by wall-clock time rather than by counting ticks, so
                    // queries stay at least 5000 ms apart however often TIMER arrives.
                    checkNativePay();
                    lastTime = now;
                }
            }
        }
    };

    public CodePayDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor keeps the context and inflates the layout that onCreate sets as
     * content.
     */
    public CodePayDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // 加载布局
        View layout = LinearLayout.inflate(context, R.layout.dialog_code_play, null);
        inflater = layout;
    }

    protected CodePayDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflater);
        // Binding must follow setContentView so that the @OnClick close handler attaches to views
        // that exist.
        ButterKnife.bind(this);

        String tempPrice = "0.00";
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // A null or empty price shows 0.00. Otherwise the price is formatted to two decimals, e.g.
        // "5" becomes "5.00". A non-numeric price makes Float.valueOf throw.
        if (!TextUtils.isEmpty(price)) {
            tempPrice = decimalFormat.format(Float.valueOf(price));
        }
        SpannableString ss = new SpannableString("￥" + tempPrice);
        // Shrinks only the first character, the currency sign, to 60% of the amount's size.
        ss.setSpan(new RelativeSizeSpan(0.6f),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAmount.setText(ss);
        TypefaceUtils.setTextTypeface(tvAmount,TypefaceUtils.DIN_Bold);

        // codeUrl must be set before show(), because the QR bitmap is drawn from it only once,
        // here, at 500 by 500 pixels in black on white.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(codeUrl, 500, 500, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        ivQrCode.setImageBitmap(bitmap);
        // The timer starts only after the views are filled, because the first tick writes to
        // tvTime.
        setTimer();
    }

    /**
     * The setters only store values. Call them before the dialog is first shown, because onCreate
     * and the status query read them.
     */
    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setListener(CodePayListener listener) {
        this.listener = listener;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Calls both dismiss and cancel, and each override calls stopTimer, so the timer stop
            // runs more than once on this path.
            case R.id.iv_close:
                dismiss();
                cancel();
                break;
        }
    }

    /**
     * 查询支付结果
     */
    private void checkNativePay() {
        //进行查询
        UserInfo temp = Utils.getLoginUser();
        // Without a logged-in user no query is sent and a toast appears instead; this repeats on
        // every due tick.
        if (temp != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", temp.token);
            map.put("user_uuid", temp.uid);
            map.put("id", orderNumber);
            // The order number from setOrderNumber is sent with the user's token and id; the reply
            // goes to hander.
            HttpCom.POST(hander, "https://app.paysite.example/app.php/v3.pay/getUnionNativePayOrderInfo", map, false);
        } else {
            ToastUtil.showToast("登录信息过期，请重新登录");
        }
    }

    /**
     * 开启倒计时
     */
    private void setTimer() {
        // The task only posts TIMER to mHandler, so the countdown and the status query run on that
        // handler's thread and not inside the task.
        task = new MyTimeTask(1000, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }

    /**
     * 停止倒计时
     */
    private void stopTimer() {
        // task is created by setTimer during onCreate, so this relies on onCreate having run.
        task.stop();
    }

    @Override
    public void dismiss() {
        // Because the timer stops here, every closing path, including the success reply and the
        // end of the countdown, ends polling.
        super.dismiss();
        LogUtils.loger(TAG, "dismiss");
        stopTimer();
    }

    @Override
    public void cancel() {
        super.cancel();
        LogUtils.loger(TAG, "cancel");
        stopTimer();
    }
}
