/*
 * Shows a dialog whose layout is inflated in the constructor and whose ImageView spins from
 * onCreate until dismiss. Because the layout exists before show, getView can reach it early, but
 * the animation starts only once onCreate has set the content and looked up the image view.
 */
package com.ixtalor.hw.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtalor.hw.R;

public class ChuliDialog extends Dialog {
    private Context context;
    private View inflate;
    private ImageView freash;
    private Animation operatingAnim;

    public ChuliDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        inflate = LinearLayout.inflate(context, R.layout.dialog_chuli, null);
    }

    public ChuliDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflate = LinearLayout.inflate(context, R.layout.dialog_chuli, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(inflate);
        initView();
    }

    /**
     * This must run after setContentView, since findViewById searches the dialog's content. The
     * LinearInterpolator makes the loaded rotation turn at a constant speed.
     */
    private void initView() {
        freash = (ImageView) findViewById(R.id.freash);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.xuanzhuan);
        //设置动画的插入器，为所有动画设置插入器。如果没有设置插入器，那么默认使用ACCELERATE_DECELERATE_INTERPOLATOR
        operatingAnim.setInterpolator(new LinearInterpolator());
        freash.startAnimation(operatingAnim);
    }

    /**
     * Returns the view inflated in the constructor, which is available even before onCreate has
     * made it the content.
     */
    public View getView() {
        return inflate;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // freash is still null if dismiss is called before the dialog was ever created, so the
        // check keeps clearAnimation from failing on it.
        if(freash != null){
            freash.clearAnimation();
        }
    }
}
