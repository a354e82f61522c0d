/*
 * A non-cancelable dialog that shows an order's number, game, account, time, status and amount,
 * with send and cancel actions. Callers store the values through the setters before the first
 * show, because onCreate copies each non-empty one into its view only once. Send hands control to
 * the caller's listener without closing the dialog. Cancel notifies its optional listener and then
 * closes the dialog.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;

public class SendOrderNumberDialog extends Dialog {
    private static String TAG = "SendOrderNumberDialog";
    private TextView tvOrderId;
    private TextView tvGameName;
    private TextView tvGameAccount;
    private TextView tvOrderTime;
    private TextView tvOrderStatus;
    private TextView tvRechargeAmount;
    private TextView tvCancel;
    private TextView tvSend;
    public View inflate;
    private String orderNumber;
    private String gameName;
    private String gameAccount;
    private String orderTime;
    private String orderStates;
    private String orderAmount;
    private View.OnClickListener onClickListenerl;
    private View.OnClickListener cancelClickListener;

    public SendOrderNumberDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout into inflate. The others leave it null for
     * setContentView in onCreate.
     */
    public SendOrderNumberDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        //填充布局
        inflate = LinearLayout.inflate(context, R.layout.dialog_send_order_number, null);

    }

    protected SendOrderNumberDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        // Views are looked up after setContentView, since findViewById searches the dialog's
        // content.
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvGameName = (TextView) findViewById(R.id.tv_game_name);
        tvGameAccount = (TextView) findViewById(R.id.tv_game_account);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvRechargeAmount = (TextView) findViewById(R.id.tv_recharge_amount);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSend = (TextView) findViewById(R.id.tv_send);

        // Each field is applied only if it is non-empty. Otherwise the view keeps its layout text.
        if (!TextUtils.isEmpty(gameName)) {
            tvGameName.setText(gameName);
        }
        if (!TextUtils.isEmpty(gameAccount)) {
            tvGameAccount.setText(gameAccount);
        }
        if (!TextUtils.isEmpty(orderTime)) {
            tvOrderTime.setText(orderTime);
        }
        if (!TextUtils.isEmpty(orderStates)) {
            tvOrderStatus.setText(orderStates);
        }
        if (!TextUtils.isEmpty(orderAmount)) {
            // The amount is prefixed with a currency sign, so "30" shows as "￥30".
            tvRechargeAmount.setText("￥" + orderAmount);
        }
        if (!TextUtils.isEmpty(orderNumber)) {
            tvOrderId.setText(orderNumber);
        }


        // Back presses and outside touches do not close the dialog. Only the cancel view, or the
        // caller after send, can dismiss it.
        setCancelable(false);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must be set through setOnClickListenerl before send is tapped. The dialog stays
                // open, so the listener has to dismiss it if needed.
                onClickListenerl.onClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel listener is optional and runs before the dialog is dismissed.
                if (cancelClickListener != null)
                    cancelClickListener.onClick(view);
                dismiss();
            }
        });
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setGameAccount(String gameAccount) {
        this.gameAccount = gameAccount;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderStates(String orderStates) {
        this.orderStates = orderStates;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOnClickListenerl(View.OnClickListener onClickListenerl) {
        this.onClickListenerl = onClickListenerl;
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }
}
