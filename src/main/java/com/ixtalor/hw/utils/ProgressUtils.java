/*
 * Shows and hides a full-screen loading dialog with a looping animated image for one caller's
 * context. showProgressDialog builds a dialog only when none is showing, and its dismiss listener
 * clears the field when that same dialog goes away, so the next call builds a fresh one.
 * closeProgressDialog cancels the current dialog, which in turn triggers that listener.
 */
package com.ixtalor.hw.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.base.BaseApplication;

public class ProgressUtils {

    private Dialog mResponseServerDialogWindow;
    private Context mContext;


    public ProgressUtils(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * Static and unrelated to the instance context: returns the application object.
     */
    public static Context getContext() {
        return BaseApplication.getApplication();
    }


    public void showProgressDialog() {

        // Calling this while the dialog is already visible does nothing, so repeated requests
        // reuse one dialog.
        if (mResponseServerDialogWindow == null || !mResponseServerDialogWindow.isShowing()) {
            View view = View.inflate(mContext, R.layout.dm_progress_dialog_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageProgressDialog);
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.progress_anim);
            imageView.startAnimation(anim);
            mResponseServerDialogWindow = new Dialog(mContext, R.style.ProgressRoundTheme);
            mResponseServerDialogWindow.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mResponseServerDialogWindow.setCancelable(true);
            mResponseServerDialogWindow.setCanceledOnTouchOutside(true);
            mResponseServerDialogWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The identity check keeps a late dismiss of an older dialog from clearing a
                    // newer one.
                    if (mResponseServerDialogWindow == dialog) {
                        mResponseServerDialogWindow = null;
                    }
                }
            });
            mResponseServerDialogWindow.show();
        }
    }

    //手动关闭弹窗
    public void closeProgressDialog() {
        if (mResponseServerDialogWindow != null && mResponseServerDialogWindow.isShowing()) {
            mResponseServerDialogWindow.cancel();
        }

    }
}
