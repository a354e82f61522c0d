/*
 * Shows a gift dialog that displays a code string and lets the user close it, copy the code to the
 * clipboard, or open the gift list screen. setTitle stores the code before showing, and onCreate
 * puts it into its TextView. ButterKnife routes clicks on the three views to one onClick, which
 * switches on the view id.
 */
package com.ixtalor.hw.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.MyGiftActivity;
import com.ixtalor.hw.utils.ToastUtil;
import com.ixtalor.hw.utils.Utils;

import org.xutils.x;

public class GiftDialog extends Dialog {
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.jihuoma)
    TextView jihuoma;
    @BindView(R.id.fuzhi)
    TextView fuzhi;
    @BindView(R.id.tv_my_libao)
    TextView tvMyLibao;
    private View inflate;
    /**
     * Set by setTitle; it is read both when the dialog is created and when the copy button is
     * pressed.
     */
    private String jihuo;
    private Context mContext;

    public GiftDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        inflate = LinearLayout.inflate(context, R.layout.dialog_gift, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);
        jihuoma.setText(jihuo);
    }

    /**
     * Because the parameter is a String, this overloads Dialog.setTitle, so it sets no window
     * title and only stores the code.
     */
    public GiftDialog setTitle(String text) {
        this.jihuo = text;
        return this;
    }

    @OnClick({R.id.tv_my_libao, R.id.close, R.id.fuzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.fuzhi:
                // Gets the clipboard service from the xUtils application context rather than from
                // the dialog's own context.
                ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the text-only setText of ClipboardManager, which replaces whatever the
                // clipboard held.
                cmb.setText(jihuo);
                dismiss();
                ToastUtil.showToast("复制成功");
                break;
            case R.id.tv_my_libao:
                // With no logged-in user, the login screen opens and the dialog stays open.
                // Otherwise the gift list opens and the dialog is dismissed.
                if (Utils.getLoginUser() == null) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, MyGiftActivity.class));
                    dismiss();
                }
                break;
        }
    }
}
