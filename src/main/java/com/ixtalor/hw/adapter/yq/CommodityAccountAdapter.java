package com.ixtalor.hw.adapter.yq;

import android.app.Activity;

/**
 * Account listing rows: CommodityAdapter with type "1" (rows open ZhangHaoActivity).
 */
public class CommodityAccountAdapter extends CommodityAdapter {

    public CommodityAccountAdapter(Activity context) {
        super(context, "1");
    }
}
