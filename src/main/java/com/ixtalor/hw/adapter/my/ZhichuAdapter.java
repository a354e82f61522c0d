/*
 * Inherits every behaviour from ShouruAdapter; only the constructor is declared.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;

/**
 * 资金明细-支出：与收入同样的行（说明 / 时间 / 金额）。
 */
public class ZhichuAdapter extends ShouruAdapter {

    public ZhichuAdapter(Context context) {
        super(context);
    }
}
