/*
 * Reports the device's current connection as a small integer using the active network from the
 * system connectivity service.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.activity.AppUtils;

public class NetworkUtil {

    /**
     * 当前网络类型：0 无网络，1 WiFi，2 其他（移动网络等）
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both fall through to 0.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Connected Wi-Fi returns 1; any other connected type, such as mobile data, returns 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
