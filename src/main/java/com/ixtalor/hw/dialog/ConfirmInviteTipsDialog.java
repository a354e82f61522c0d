/*
 * Tip dialog with one OK button whose background is an image fetched from a fixed remote address
 * each time the dialog is created. Glide loads the image as a bitmap and sets it as the background
 * of linearLayout once it is ready; until then, or if the load fails, the layout keeps its default
 * background.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixtalor.hw.R;

public class ConfirmInviteTipsDialog extends Dialog {

    /**
     * Remote background image, fetched again on every creation.
     */
    private String bgUrl = "http://test.paysite.example/static/app/images/dialog_confirm_invite_bg.png";
    private View.OnClickListener dianji;



    private View inflate;
    LinearLayout linearLayout;
    TextView ok;
    private Context context;

    public ConfirmInviteTipsDialog(Context context) {
        super(context);
    }

    public ConfirmInviteTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Only this constructor stores the context that Glide.with needs in onCreate and inflates
        // the layout.
        this.context = context;
        // 加载布局
        View linearLayout = LinearLayout.inflate(context, R.layout.dialog_confirm_invite_tips, null);
        inflate = linearLayout;
    }

    protected ConfirmInviteTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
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

        // The callback can run after the dialog is already visible. It only swaps the background
        // and leaves the rest of the layout as it is.
        Glide.with(context).load(bgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                BitmapDrawable bd = new BitmapDrawable(resource);
                linearLayout.setBackground(bd);
            }
        });

        // The listener must be set before show(). OK does not dismiss by itself.
        ok.setOnClickListener(dianji);
    }

    public ConfirmInviteTipsDialog setOkListener(View.OnClickListener dianji){
        this.dianji = dianji;
        return this;

    }

}
