/*
 * Shows a fixed-layout payment tips dialog with one OK button. The caller supplies the listener
 * through setOkListener, and onCreate attaches it after setting the inflated content and binding
 * views with ButterKnife. Only the constructor that takes a style resource inflates the layout.
 */
package com.ixtalor.hw.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;

public class ConfirmPayTipsDialog extends Dialog {

    @BindView(R.id.ok)
    TextView ok;
    private View inflate;
    private View.OnClickListener dianji;

    public ConfirmPayTipsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_confirm_pay_tips, null);
    }

    public ConfirmPayTipsDialog(@NonNull Context context) {
        super(context);
    }

    protected ConfirmPayTipsDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above, the window gets a translucent status bar flag.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);

        ok.setOnClickListener(dianji);
    }

    /**
     * Stores the listener for onCreate to attach. Returning this lets the call be chained with
     * show().
     */
    public ConfirmPayTipsDialog setOkListener(View.OnClickListener onClickListener) {
        this.dianji = onClickListener;
        return this;
    }

}
