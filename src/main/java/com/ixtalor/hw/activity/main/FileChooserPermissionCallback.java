/*
 * Carries one file-chooser request from WebViewFragment.onShowFileChooser through
 * PermissionManager. The capture flag and the page's file callback are kept in final fields so
 * that every outcome can call openChooser with them. Two outcomes call openChooser directly, while
 * onApproved first asks for storage access and hands the same data to FileChooserGrantCallback.
 */
package com.ixtalor.hw.activity.main;

import app.util.Logger;

import com.tencent.smtt.sdk.ValueCallback;

import app.permission.PermissionManager;
import app.permission.PermissionHelper;

class FileChooserPermissionCallback implements PermissionManager.PermissionListener{

    final WebViewFragment owner;
    final boolean captureEnabled;
    final ValueCallback filePathCallback;

    FileChooserPermissionCallback(WebViewFragment fragment, boolean captureEnabled, ValueCallback filePathCallback) {
        owner = fragment;
        this.captureEnabled = captureEnabled;
        this.filePathCallback = filePathCallback;
    }

    @Override
    public void onAllowed() {
        Logger.debug("MyWebViewClient", "直接跳过，可以使用");
        WebViewFragment fragment = owner;
        fragment.openChooser(captureEnabled, filePathCallback, true, fragment.acceptTypes);
    }

    @Override
    public void onDenied() {
        Logger.debug("MyWebViewClient", "相机不需要申请权限，无法打开相机相册");
        WebViewFragment fragment = owner;
        // With false, openChooser does nothing, so no picker opens for this request.
        fragment.openChooser(captureEnabled, filePathCallback, false, fragment.acceptTypes);
    }

    @Override
    public void onApproved() {
        Logger.warn("MyWebViewClient", "相机需要申请权限");
        PermissionHelper.requestStorage(owner.w(), Boolean.TRUE, new FileChooserGrantCallback(this));
    }
}
