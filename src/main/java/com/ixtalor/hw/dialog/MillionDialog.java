/*
 * Shows an optional title, optional text, an OK button and a cancel button, with the layout chosen
 * when the dialog is built. AppUtils.isNewbieTask equal to 2 selects the newbie-guide layout and
 * also blocks the cancel button. The chainable setters store the title, text, visibility flag and
 * OK listener for onCreate to apply, so they must be called before the first show.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.utils.AppUtils;

public class MillionDialog extends Dialog {

    private View inflate;
    private String name;
    private String neirong;
    TextView ok;
    TextView cancel;
    TextView title;
    TextView context;
    private boolean niu = true;
    private View.OnClickListener dianji;

    public MillionDialog(Context context) {
        super(context);
    }

    public MillionDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The flag is read once here, so changing it later does not swap the layout. onClick,
        // however, reads it again on each tap.
        if (AppUtils.isNewbieTask == 2) {
            inflate = View.inflate(context, R.layout.dialog_million_newbit_guide, null);
        } else {
            inflate = View.inflate(context, R.layout.dialog_million, null);
        }
    }

    protected MillionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);
        // A null or empty title hides the title view instead of leaving blank space.
        if (name != null && !name.equals("")){
            title.setText(name);
            title.setVisibility(View.VISIBLE);
        }else {
            title.setVisibility(View.GONE);
        }
        if (niu){
            context.setText(neirong);
            context.setVisibility(View.VISIBLE);
        }else {
            context.setVisibility(View.GONE);
        }
        // The OK button gets only the caller's listener and never dismisses by itself, so that
        // listener must close the dialog when needed.
        ok.setOnClickListener(dianji);

    }

    public MillionDialog setTitle(String name){
        this.name = name;
        return this;
    }
    public MillionDialog setContext(String neirong) {
        this.neirong = neirong;
        return this;
    }
    public MillionDialog setBool(boolean niu){
        this.niu = niu;
        return this;
    }
    public MillionDialog setOkListener(View.OnClickListener dianji){
        this.dianji = dianji;
        return this;
    }
    //取消
    @OnClick(R.id.cancel)
    public void onClick() {
        //新人任务期间，不允许取消这个弹框
        if (AppUtils.isNewbieTask != 2) {
            MillionDialog.this.dismiss();
        }
    }
}
