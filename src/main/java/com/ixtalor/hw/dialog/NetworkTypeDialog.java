/*
 * Asks the user to confirm or cancel in a themed dialog, handing each button the listener passed
 * to the constructor, cancel first and OK second.
 */
package com.ixtalor.hw.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtalor.hw.R;

public class NetworkTypeDialog extends Dialog {

    private TextView tvCancle, tvOk;
    private Activity activity;
    private View inflate;
    private View.OnClickListener OK;
    private View.OnClickListener QuXiao;

    public NetworkTypeDialog(Activity activity, int themeResId,
                             View.OnClickListener QuXiao, View.OnClickListener OK) {
        super(activity, themeResId);
        this.activity = activity;
        inflate = View.inflate(activity, R.layout.dialog_network_type, null);
        this.OK = OK;
        this.QuXiao = QuXiao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);

        tvCancle = (TextView) this.findViewById(R.id.tv_cancle);
        tvOk = (TextView) this.findViewById(R.id.tv_ok);

        // The dialog does not dismiss itself here; each listener is responsible for closing it.
        tvCancle.setOnClickListener(QuXiao);
        tvOk.setOnClickListener(OK);

    }

}
