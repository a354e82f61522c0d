/*
 * Reacts to the outcome of the permission check started from WelcomeFragment. Allowed or denied
 * both end in a scheduled splash finish. Approved shows a rationale dialog unless the saved
 * "click_apply_permission" flag is set, in which case it goes straight to the finish. The dialog's
 * confirm starts a storage request chained through RetryCallback.
 */
package com.ixtalor.hw.activity.main;

import app.permission.PermissionHelper;
import app.permission.PermissionManager;
import app.util.Logger;

import android.os.Bundle;

import dialog.RationaleDialog;

class PermissionCallback implements PermissionManager.PermissionListener{
    final WelcomeFragment fragment;
    PermissionCallback(WelcomeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAllowed() {
        fragment.scheduleSplashFinish();
    }

    @Override
    public void onDenied() {
        fragment.scheduleSplashFinish();
    }

    /**
     * Runs only from the rationale dialog's callback; both storage results continue into the
     * fragment's phone-state request via RetryCallback.
     */
    private void requestPermission(){
        Boolean isRootAct = true;
        PermissionHelper.requestStorage(fragment.w(), isRootAct,new RetryCallback(this));
    }

    @Override
    public void onApproved() {
        boolean clickApplyPermission = fragment.prefs.getBoolean("click_apply_permission", false);
        if (!clickApplyPermission) {
            Logger.debug("WelcomeFragment","需要申请权限");
            //未点击过申请权限时先弹出说明对话框
            RationaleDialog.newInstance(fragment.w().getFragmentManager(), Bundle.EMPTY,this::requestPermission)
                    .show(fragment.w().v());
        }else{
            fragment.scheduleSplashFinish();
        }
    }
}
