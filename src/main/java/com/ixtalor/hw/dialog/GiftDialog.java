/*
 * Shows a gift activation code with actions to copy it, open the gift list or close the dialog.
 * The code is stored through setTitle before show() and written into the text view in onCreate.
 * The click handler reads the same stored value when copying.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.MyGiftActivity;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import org.xutils.x;

public class GiftDialog extends Dialog {
    private String jihuo;
    private Context mContext;

    private View inflate;
    TextView jihuoma;
    TextView fuzhi;
    TextView tvMyLibao;
    ImageView close;


    /**
     * The only constructor. It keeps the context used to start activities and inflates the layout.
     */
    public GiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // 加载布局
        View linearLayout = LinearLayout.inflate(context, R.layout.dialog_gift, null);
        inflate = linearLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);
        jihuoma.setText(jihuo);
    }

    /**
     * Despite its name, this stores the activation code, not a window title, and returns this for
     * chaining.
     */
    public GiftDialog setTitle(String jihuo) {
        this.jihuo = jihuo;
        return this;
    }
    @OnClick({R.id.fuzhi, R.id.close, R.id.tv_my_libao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tv_my_libao:
                UserInfo loginUser = Utils.getLoginUser();
                // Without a logged-in user the login screen opens and the dialog stays open,
                // because return skips the dismiss.
                if (loginUser == null) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                mContext.startActivity(new Intent(mContext, MyGiftActivity.class));
                dismiss();
                break;
            case R.id.fuzhi:
                // The clipboard service is obtained through x.app() rather than mContext. The
                // copied value is the same code that onCreate displays.
                ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(jihuo);
                // The dialog is dismissed before the toast, so the confirmation appears after it
                // closes.
                dismiss();
                ToastUtil.showToast("复制成功");
                break;
        }
    }
}
