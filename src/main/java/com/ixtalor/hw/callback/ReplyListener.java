package com.ixtalor.hw.callback;

/**
 * Reply to a comment row.
 */
public interface ReplyListener {
    void onReplyListener(Object bean, int type);
}
