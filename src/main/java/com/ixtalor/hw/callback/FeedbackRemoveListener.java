package com.ixtalor.hw.callback;

/**
 * Remove an image from the feedback list.
 */
public interface FeedbackRemoveListener {
    void remove(String path);
}
