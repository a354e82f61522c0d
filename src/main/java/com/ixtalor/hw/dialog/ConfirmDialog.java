/*
 * Confirm dialog built through chained setters that store a title, body text, button label,
 * listener and visibility flags; onCreate applies them once, when the dialog is first created. The
 * OK button runs only the supplied listener and does not close the dialog itself. The close icon
 * is hidden by default and dismisses the dialog when shown.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;

public class ConfirmDialog extends Dialog {
    private String name;
    private String neirong;
    private String okText;
    /**
     * When false, the body text view is removed from the layout instead of being filled.
     */
    private boolean niu = true;
    private boolean lineGone = false;
    /**
     * Defaults to true, so the close icon stays hidden unless setVisibieClose is called.
     */
    private boolean closeGone = true;
    private View.OnClickListener dianji;



    private View inflate;
    TextView title;
    TextView context;
    View line;
    TextView ok;
    ImageView ivClose;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 加载布局
        View linearLayout = LinearLayout.inflate(context, R.layout.dialog_confirm, null);
        inflate = linearLayout;
    }

    protected ConfirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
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

        // Values are read only here, so the setters take effect only if called before the first
        // show().
        title.setText(name);
        if (niu){
            context.setText(neirong);
        }else {
            context.setVisibility(View.GONE);
        }
        // A null or empty label keeps the layout's own button text.
        if (okText!=null&&!okText.equals("")){
            ok.setText(okText);

        }
        if (lineGone){
            // INVISIBLE keeps the divider's space, so hiding it does not shift the button.
            line.setVisibility(View.INVISIBLE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        if (closeGone){
            ivClose.setVisibility(View.GONE);
        }else {
            ivClose.setVisibility(View.VISIBLE);
        }

        // A null listener leaves the button with no action. Closing the dialog on OK is the
        // listener's job.
        ok.setOnClickListener(dianji);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public ConfirmDialog setOkText(String okText) {
        this.okText = okText;
        return this;
    }


    /**
     * With a String argument this overload wins over Dialog.setTitle(CharSequence). It only stores
     * the text for onCreate and does not set the window title.
     */
    public ConfirmDialog setTitle(String name) {
        this.name = name;
        return this;
    }

    public ConfirmDialog setContext(String neirong) {
        this.neirong = neirong;
        return this;
    }

    /**
     * Chooses between showing the body text and removing its view.
     */
    public ConfirmDialog setBool(boolean niu){
        this.niu=niu;
        return this;
    }


    public ConfirmDialog setOkListener(View.OnClickListener dianji){
        this.dianji = dianji;
        return this;

    }
    public ConfirmDialog setVisibieLine(){
        this.lineGone=false;
        return this;
    }
    public ConfirmDialog setGoneLine(){
        this.lineGone=true;
        return this;
    }
    public ConfirmDialog setVisibieClose(){
        this.closeGone=false;
        return this;
    }
    public ConfirmDialog setGoneClose(){
        this.closeGone=true;
        return this;
    }


}
