package com.ixtalor.hw.callback;

import com.ixtalor.hw.bean.ZanBean;

/**
 * Result of a like / unlike.
 */
public interface ZanCallBack {
    void onZanCallback(ZanBean bean);
}
