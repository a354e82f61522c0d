package com.ixtalor.hw.callback;

/**
 * A download failed and may be retried.
 */
public interface DownRetryListener {
    void downRetryCallback(String msg);
}
