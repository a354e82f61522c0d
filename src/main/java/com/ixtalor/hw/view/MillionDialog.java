/*
 * A two-button dialog configured by chained setters for the title, body, the niu flag and the OK
 * listener. onCreate applies them after ButterKnife binds the views, and the cancel button is
 * bound to dismiss. Only the themed constructor inflates the layout that onCreate sets as content.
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
import butterknife.OnClick;

import com.ixtalor.hw.R;

public class MillionDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    private View inflate;
    private String name, neirong;
    /**
     * Defaults to true, so the body text shows unless setBool(false) is called before the first
     * show.
     */
    private boolean niu = true;
    private View.OnClickListener dianji;

    public MillionDialog(@NonNull Context context) {
        super(context);
    }

    public MillionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_million, null);
    }

    protected MillionDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);
        // The text comes from setTitle; it is null, and so empty, if setTitle was never called.
        title.setText(name);
        if (niu) {
            context.setText(neirong);
        } else {
            context.setVisibility(View.GONE);
        }
        // The OK listener is attached as given and adds no dismiss, so closing on OK is left to
        // the caller's listener.
        ok.setOnClickListener(dianji);
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so only the title
     * TextView is affected.
     */
    public MillionDialog setTitle(String text) {
        this.name = text;
        return this;
    }

    public MillionDialog setContext(String content) {
        this.neirong = content;
        return this;
    }

    public MillionDialog setBool(boolean b) {
        this.niu = b;
        return this;
    }

    public MillionDialog setOkListener(View.OnClickListener onClickListener) {
        this.dianji = onClickListener;
        return this;
    }

    /**
     * ButterKnife attaches this to the cancel view during bind in onCreate. It only dismisses and
     * gives the caller no callback.
     */
    @OnClick(R.id.cancel)
    public void onClick() {
        dismiss();
    }
}
