package com.ixtalor.hw.callback;

/**
 * Play an H5 game online.
 */
public interface OnlineCallback {
    void onLineCallback(String htmlUrl);
}
