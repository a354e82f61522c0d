/*
 * Shows a message in a themed dialog with a single acknowledge button. When the dialog was built
 * with isSuccess 1, pressing that button dismisses the dialog and then reports completion through
 * IosSuccessFinishCallBack.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.callback.IosSuccessFinishCallBack;

public class IosSubmitSuccessDialog extends Dialog {

    private static String TAG = "AlipayAccountDialog";
    IosSuccessFinishCallBack callBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_iknow)
    TextView tv_iknow;
    String content;
    private View inflate;
    private Context mContext;
    int isSuccess;

    public IosSubmitSuccessDialog(Context context) {
        super(context);
    }

    /**
     * All state arrives here: the layout, the message, and the callback, which is only needed when
     * isSuccess is 1.
     */
    public IosSubmitSuccessDialog(Context context, int themeResId, IosSuccessFinishCallBack callBack, int isSuccess, String content) {
        super(context, themeResId);
        inflate = View.inflate(context, R.layout.dialog_ios_success, null);
        mContext = context;
        this.callBack = callBack;
        this.isSuccess = isSuccess;
        this.content = content;
    }

    protected IosSubmitSuccessDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        // Fills the @BindView fields, so it must follow setContentView.
        ButterKnife.bind(this);

        tvContent.setText(content);

        tv_iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Any value other than 1 only closes the dialog. The callback runs after dismiss,
                // so it sees the dialog already closing.
                if (isSuccess == 1) {
                    callBack.successFinish();
                }
            }
        });

    }
}
