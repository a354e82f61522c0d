/*
 * Adds nothing to ActiveMessageAdapter; only the constructor passes the context on.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;

/**
 * 通知消息列表：行与活动消息相同（NoticeActiveBean），点击打开 MessageInfoAty。
 */
public class NoticeMessageAdapter extends ActiveMessageAdapter {

    public NoticeMessageAdapter(Context context) {
        super(context);
    }
}
