/*
 * Continues the startup permission chain after the storage request: whichever result comes back,
 * it asks the fragment to request phone-state permission next.
 */
package com.ixtalor.hw.activity.main;

import permission.PermissionResultCallback;

class RetryCallback implements PermissionResultCallback {

    final PermissionCallback callback;

    RetryCallback(PermissionCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onAllowed() {
        callback.fragment.requestPermissionRetry();
    }

    @Override
    public void onDenied() {
        callback.fragment.requestPermissionRetry();
    }
}
