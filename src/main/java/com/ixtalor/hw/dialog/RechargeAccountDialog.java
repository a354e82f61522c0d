/*
 * A dialog that shows an explanation text and an image loaded from a URL, and closes when the
 * confirm view is tapped. Call the setters before the dialog is first shown, because onCreate
 * reads the stored values only once.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.utils.Utils;

public class RechargeAccountDialog extends Dialog {
    private static String TAG = "RechargeAccountDialog";
    public View inflate;
    ImageView ivExplain;
    TextView tvConfirm;
    TextView tvExplain;
    private String explainStr;
    private String explainUrl;

    public RechargeAccountDialog(@NonNull Context context) {
        super(context, 0);
    }

    /**
     * Only this constructor inflates the layout. The other constructors leave inflate null, and
     * onCreate passes it straight to setContentView.
     */
    public RechargeAccountDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        //填充布局
        inflate = LinearLayout.inflate(context, R.layout.dialog_recharge_account, null);
    }

    protected RechargeAccountDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On KitKat and newer, makes the status bar translucent over the dialog window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);

        setCancelable(true);

        // Empty or null values leave the layout's default text and image in place.
        if (!TextUtils.isEmpty(explainStr)) {
            tvExplain.setText(explainStr);
        }
        if (!TextUtils.isEmpty(explainUrl)) {
            Utils.fillImageGlide(ivExplain, explainUrl);
        }
        // Confirm only dismisses. No result is passed back to the caller.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setExplainStr(String explainStr) {
        this.explainStr = explainStr;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }
}
