package com.ixtalor.hw.callback;

/**
 * A game was reserved.
 */
public interface YuYueCallback {
    void yuYueCallback(String id);
}
