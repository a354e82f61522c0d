package com.ixtalor.hw.callback;

/**
 * A listing price was changed.
 */
public interface ChangePriceResultCallback {
    void changePriceResult();
}
