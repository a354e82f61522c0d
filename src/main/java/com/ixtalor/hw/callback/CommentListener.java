package com.ixtalor.hw.callback;

/**
 * A comment or reply typed in the comment popup.
 */
public interface CommentListener {
    void onCommentListener(String comment, String targetId);
}
