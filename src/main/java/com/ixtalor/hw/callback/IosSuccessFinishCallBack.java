package com.ixtalor.hw.callback;

/**
 * The iOS pre-registration dialog was closed.
 */
public interface IosSuccessFinishCallBack {
    void successFinish();
}
