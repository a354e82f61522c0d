/*
 * Collects device identifiers and descriptors as strings. Each getter that can fail catches the
 * failure and returns a fallback, ANDROID_ID or "", rather than throwing. getResolution needs an
 * Activity; the others take a Context or nothing.
 */
package com.ixtalor.hw.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息（登录、注册、打点上报）
 */
public class DeviceManagerUtil {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null or throw; both cases fall through to ANDROID_ID below.
            String imei = tm.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (Exception e) {
            // 无权限或 Android 10 以上不再提供
        }
        return getIDFA(context);
    }

    @SuppressLint("HardwareIds")
    public static String getMAC(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A null MAC and any exception both give "".
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 广告标识：Android 上用 ANDROID_ID
     */
    @SuppressLint("HardwareIds")
    public static String getIDFA(Context context) {
        // ANDROID_ID is also what getIMEI falls back to, so the two methods can return equal
        // strings.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 分辨率，如 "1080*1920"
     */
    public static String getResolution(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Width and height follow the current orientation, so landscape swaps the two numbers.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static boolean isEmulator2(Context context) {
        // Any single match returns true. The checks are case-sensitive: a MODEL containing
        // lowercase "emulator" does not pass the "Emulator" test.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.PRODUCT.contains("sdk");
    }
}
