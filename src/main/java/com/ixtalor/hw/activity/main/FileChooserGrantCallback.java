/*
 * Receives the result of the storage request that FileChooserPermissionCallback starts and passes
 * it to WebViewFragment.openChooser, with the capture flag and file callback kept in that owner.
 * The accept types are read from the fragment when the result arrives, not when the request began.
 */
package com.ixtalor.hw.activity.main;

import permission.PermissionCallback;
import app.util.Logger;

class FileChooserGrantCallback implements PermissionCallback {

    final FileChooserPermissionCallback owner;

    FileChooserGrantCallback(FileChooserPermissionCallback permissionCallback) {
        owner = permissionCallback;
    }

    @Override
    public void onGranted() {
        Logger.warn("MyWebViewClient", "onGranted");
        FileChooserPermissionCallback permission = owner;
        WebViewFragment fragment = permission.owner;
        fragment.openChooser(owner.captureEnabled, owner.filePathCallback, true, owner.owner.acceptTypes);
    }

    @Override
    public void onDenied() {
        Logger.warn("MyWebViewClient", "onDenied");
        FileChooserPermissionCallback permission = owner;
        WebViewFragment fragment = permission.owner;
        // Passing false makes openChooser open neither camera nor gallery.
        fragment.openChooser(owner.captureEnabled, owner.filePathCallback, false, owner.owner.acceptTypes);
    }
}
