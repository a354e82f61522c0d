package com.ixtalor.hw.callback;

/**
 * The question picked in the customer-service dialog.
 */
public interface OnGameQuestionCallback {
    void gameQuestionCallback(String sentence);
}
