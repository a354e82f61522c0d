/*
 * Presents a two-choice dialog whose cancel and OK listeners are both fixed in the constructor,
 * where the layout is also inflated from the given Activity. onCreate sets that layout as content,
 * then finds the two TextViews by id and attaches the listeners. No dismiss is added, so each
 * listener decides whether to close the dialog.
 */
package com.ixtalor.hw.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;

public class NetworkTypeDialog extends Dialog {
    private Activity activity;
    private View inflate;
    private View.OnClickListener OK;
    private android.view.View.OnClickListener QuXiao;
    private TextView tvCancle;
    private TextView tvOk;

    public NetworkTypeDialog(@NonNull Activity activity, int themeResId, android.view.View.OnClickListener Quxiao, android.view.View.OnClickListener Ok) {
        super(activity, themeResId);
        this.activity = activity;
        inflate = LinearLayout.inflate(activity, R.layout.dialog_network_type, null);
        this.OK = Ok;
        this.QuXiao = Quxiao;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        // These lookups must follow setContentView, because findViewById searches the dialog's
        // content.
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(QuXiao);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(OK);
    }


}
