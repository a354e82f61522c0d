package com.ixtalor.hw.callback;

/**
 * Download the game instead of playing online.
 */
public interface DownGameCallback {
    void onDownGameCallback(String gameId);
}
