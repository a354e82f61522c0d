package com.ixtalor.hw.callback;

/**
 * Reply of HttpCom.POST2: code 1 to onSuccess, any other code to onFailure.
 */
public interface NetKitCallback {
    void onSuccess(int code, String response);
    void onFailure(int code, String response);
}
