package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk; billing is not rebuilt), written from
 * the app's calls: it tells whether the WeChat app is installed, but hands no request to it, so a
 * WeChat payment never starts and the order stays unpaid.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String appId) {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(PayReq req) {
                Log.w("WXAPI", "old WeChat SDK stand-in: payment request not sent");
                return false;
            }
        };
    }
}
