/*
 * Collects comment text in a dialog with an EditText, OK and cancel buttons, and a hint showing
 * how many characters remain out of 255. Callers chain setters before showing. onCreate applies
 * the title if one was given and attaches the OK listener, while ButterKnife binds cancel to
 * dismiss. edtCon is public, so callers can read the typed text, for instance from their OK
 * listener.
 */
package com.ixtalor.hw.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;

public class PingLunDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_con)
    public EditText edtCon;
    @BindView(R.id.numHint)
    TextView tvNumHint;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    private View inflate;
    private String name, neirong;
    private boolean niu = true;
    private View.OnClickListener dianji;

    public PingLunDialog(@NonNull Context context) {
        super(context);
        inflate = LinearLayout.inflate(context, R.layout.dialog_pinglun, null);
    }

    public PingLunDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_pinglun, null);
    }

    protected PingLunDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
        // Without a setTitle call, the title text defined in the layout is left as it is.
        if (name != null) {
            title.setText(name);
        }
        // The OK listener is attached as given, so reading edtCon and dismissing are up to that
        // listener.
        ok.setOnClickListener(dianji);
        // The watcher reacts only after edits. Until the first change, the hint shows whatever the
        // layout defines.
        edtCon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s) && s.length() == 0) {
                    tvNumHint.setText("还可以输入255个字符");
                } else {
                    // The remaining count is 255 minus the current length; for example, 20 typed
                    // characters give 235. The value is recomputed after every edit, including
                    // deletions.
                    int num = 255 - s.length();
                    tvNumHint.setText("还可以输入" + num + "个字符");
                }
            }
        });
    }

    public PingLunDialog setTitle(String text) {
        this.name = text;
        return this;
    }

    public PingLunDialog setContext(String content) {
        this.neirong = content;
        return this;
    }

    public PingLunDialog setBool(boolean b) {
        this.niu = b;
        return this;
    }

    public PingLunDialog setOkListener(View.OnClickListener onClickListener) {
        this.dianji = onClickListener;
        return this;
    }

    /**
     * ButterKnife attaches this to the cancel view in onCreate. It closes the dialog without
     * notifying the caller.
     */
    @OnClick(R.id.cancel)
    public void onClick() {
        dismiss();
    }
}
