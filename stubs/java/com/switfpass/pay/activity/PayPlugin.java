package com.switfpass.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Plain stand-in for the SwiftPass pay SDK (billing is not rebuilt), written from the app's calls:
 * there is no payment app to open, so a payment never starts and the order stays unpaid.
 */
public class PayPlugin {
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        Log.w("PayPlugin", "SwiftPass stand-in: no payment made for " + msg);
    }
}
