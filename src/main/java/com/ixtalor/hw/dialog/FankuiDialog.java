/*
 * Message dialog whose body text and OK listener are set before showing and applied once in
 * onCreate.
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

public class FankuiDialog extends Dialog {
    /**
     * Starts empty. A null or empty value leaves the layout's default text in place.
     */
    private String strContext = "";
    private View.OnClickListener dianji;


    private View inflate;
    TextView context;
    TextView ok;

    public FankuiDialog(Context context) {
        super(context);
    }

    public FankuiDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 加载布局
        View linearLayout = LinearLayout.inflate(context, R.layout.dialog_fankui, null);
        inflate = linearLayout;
    }

    protected FankuiDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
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
        if (strContext != null && !strContext.isEmpty()) {
            context.setText(strContext);
        }
        // OK only runs the given listener. The dialog stays open unless the listener dismisses it.
        ok.setOnClickListener(dianji);
    }

    public FankuiDialog setOkListener(View.OnClickListener dianji) {
        this.dianji = dianji;
        return this;

    }

    /**
     * Unlike setOkListener, this returns nothing, so it cannot be chained.
     */
    public void setStrContext(String strContext) {
        this.strContext = strContext;
    }

}
