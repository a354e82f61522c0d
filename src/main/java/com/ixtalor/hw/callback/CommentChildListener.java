package com.ixtalor.hw.callback;

import com.ixtalor.hw.bean.PinglunBean;

/**
 * A tapped child comment.
 */
public interface CommentChildListener {
    void onCommentChildListener(PinglunBean.ChildBean bean);
}
