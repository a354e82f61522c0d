/*
 * Shows a spinning image while work is in progress. The rotation from R.anim.xuanzhuan runs with a
 * constant-speed interpolator, starts on each show and stops on each dismiss.
 */
package com.ixtalor.hw.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.ixtalor.hw.R;

public class LoadingDialog extends Dialog {

    private ImageView freash;
    private Animation operatingAnim;
    private Context context;
    private View inflate;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflate = View.inflate(context, R.layout.dialog_loading, null);
    }

    /**
     * Dialog.show creates the dialog on first use, so onCreate and initView run inside the first
     * show call, before the restart in show below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        initView();
    }

    private void initView() {
        freash = (ImageView) this.findViewById(R.id.freash);
        //加载动画
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.xuanzhuan);
        //设置匀速插值器
        operatingAnim.setInterpolator(new LinearInterpolator());
        freash.startAnimation(operatingAnim);
    }

    /**
     * Returns the inflated root, which stays null when the one-argument constructor is used.
     */
    public View getView() {
        return inflate;
    }

    @Override
    public void show() {
        super.show();
        // freash is null until the first onCreate. Later shows restart the animation from its
        // beginning.
        if (freash != null) {
            freash.startAnimation(operatingAnim);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (freash != null) {
            freash.clearAnimation();
        }
    }
}
