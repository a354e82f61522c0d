/*
 * Reports whether the active network is connected, using the xUtils application context so callers
 * pass no Context.
 */
package com.ixtalor.hw.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.xutils.x;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 有可用网络返回 true
     */
    public static boolean NetworkIsOk() {
        ConnectivityManager cm = (ConnectivityManager) x.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no default network the info is null, which gives false.
        return info != null && info.isConnected();
    }
}
