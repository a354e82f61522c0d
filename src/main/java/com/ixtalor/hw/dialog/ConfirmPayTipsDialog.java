/*
 * Fixed-layout tip dialog whose only behavior is to attach the supplied listener to its OK button
 * when it is created.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;

public class ConfirmPayTipsDialog extends Dialog {


    private View.OnClickListener dianji;



    private View inflate;
    TextView ok;

    /**
     * Only this constructor inflates the layout that onCreate uses as content.
     */
    public ConfirmPayTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 加载布局
        View linearLayout = LinearLayout.inflate(context, R.layout.dialog_confirm_pay_tips, null);
        inflate = linearLayout;
    }

    public ConfirmPayTipsDialog(Context context) {
        super(context);
    }

    protected ConfirmPayTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);


        // The listener is read only once, here, so setOkListener must be called before the first
        // show(). OK does not close the dialog unless the listener does.
        ok.setOnClickListener(dianji);
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public ConfirmPayTipsDialog setOkListener(View.OnClickListener dianji){
        this.dianji = dianji;
        return this;

    }

}
