/*
 * Builds a one-button confirmation dialog through chained setters that store a title, body text,
 * the niu flag and the OK listener. onCreate applies the stored values after ButterKnife binds the
 * views. onCreate runs once per dialog, so values set after the first show are not applied.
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

public class ConfirmDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.ok)
    TextView ok;
    private View inflate;
    private String name, neirong;
    /**
     * Defaults to true, so the body text is shown unless setBool(false) is called before showing.
     */
    private boolean niu = true;
    private View.OnClickListener dianji;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        inflate = LinearLayout.inflate(context, R.layout.dialog_confirm, null);
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_confirm, null);
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // dialog's content view.
        ButterKnife.bind(this);
        title.setText(name);
        // When niu is false, the body view is set to GONE, so it takes no space in the layout.
        if(niu){
            context.setText(neirong);
        }else {
            context.setVisibility(View.GONE);
        }
        ok.setOnClickListener(dianji);
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so no window
     * title is set. The text only goes to the title TextView in onCreate. Returning this allows
     * chains such as setTitle(a).setOkListener(l).show().
     */
    public ConfirmDialog setTitle(String text){
        this.name = text;
        return this;
    }

    public ConfirmDialog setContext(String content){
        this.neirong = content;
        return this;
    }

    public ConfirmDialog setBool(boolean b){
        this.niu = b;
        return this;
    }

    /**
     * The listener is attached as given, and the dialog adds no dismiss of its own on OK, so the
     * listener decides whether to close it.
     */
    public ConfirmDialog setOkListener(View.OnClickListener onClickListener){
        this.dianji = onClickListener;
        return this;
    }

}
