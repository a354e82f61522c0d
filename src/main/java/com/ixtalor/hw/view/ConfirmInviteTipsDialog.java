/*
 * Shows a fixed-layout tips dialog with a single OK button. Its click listener is stored by
 * setOkListener and attached in onCreate after the inflated view becomes the content and
 * ButterKnife binds the button. Only the themed constructor inflates the layout.
 */
package com.ixtalor.hw.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;

public class ConfirmInviteTipsDialog extends Dialog {

    @BindView(R.id.ok)
    TextView ok;
    private View inflate;
    private View.OnClickListener dianji;

    public ConfirmInviteTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_confirm_invite_tips, null);
    }

    public ConfirmInviteTipsDialog(@NonNull Context context) {
        super(context);
    }

    protected ConfirmInviteTipsDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and above, the window is flagged for a translucent status bar.
        if(Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);

        ok.setOnClickListener(dianji);
    }

    /**
     * Call this before the first show, since onCreate reads dianji only once. A null listener
     * leaves the OK button without a click handler.
     */
    public ConfirmInviteTipsDialog setOkListener(View.OnClickListener onClickListener){
        this.dianji = onClickListener;
        return this;
    }

}
