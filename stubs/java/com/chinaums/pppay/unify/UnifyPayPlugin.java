package com.chinaums.pppay.unify;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the ChinaUMS UnifyPay SDK (billing is not rebuilt), written from the app's
 * calls: there is no payment app to open, so sendPayRequest pays nothing; the app learns the
 * order's state from its own server query (UnifyPayHandler), which answers unpaid.
 */
public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;

    public static UnifyPayPlugin getInstance(Activity activity) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.w("UnifyPayPlugin", "ChinaUMS stand-in: no payment made on channel " + request.payChannel);
    }
}
