/*
 * Collects device and app facts: a readable address for the last known location, identifiers,
 * model, OS version, screen size, package version, and a dial-or-emulator check. The identifier
 * getters read Config.getInstance().allowed on every call and return "0" until it is set, so the
 * flag must be turned on before they yield real values. Most getters catch lookup failures and
 * fall back to "", 0 or a placeholder instead of throwing. Diagnostic output goes through Logger
 * and stays silent unless logging is enabled.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.activity.AppUtils;

public class DeviceUtil {
    @SuppressLint({"WrongConstant", "MissingPermission"})
    public static String getLocationAddress(Activity activity) {
        List<String> permissions = new ArrayList<>();
        String gridAddress = "暂无位置";
        if (isMiui()) {
            Logger.debugLong("DeviceManagerUtil", "MIUI");
            // PermissionChecker with the caller's pid and uid also reports app-op denials; these
            // log lines evaluate the checks only for output and don't affect the decision below.
            Logger.debugLong("DeviceManagerUtil", "MIUI 进入精细位置" + PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid(), activity.getPackageName()));
            Logger.debugLong("DeviceManagerUtil", "MIUI 粗略的访问位置" + PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid(), activity.getPackageName()));
            // The lookup is skipped only when both fine and coarse location are denied on Android
            // M or later; either grant is enough, and below M the lookup always proceeds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (PermissionChecker.checkPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid(), activity.getPackageName()) != PackageManager.PERMISSION_GRANTED
                    && PermissionChecker.checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid(), activity.getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
                Logger.debugLong("DeviceManagerUtil", "MIUI  没有权限");
            } else {
                Logger.debugLong("DeviceManagerUtil", "MIUI  有权限");
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

                // The passive provider requests no new fix and only returns one another provider
                // already obtained, so with no recent fix the location is null and the placeholder
                // is returned.
                String locationProvider = LocationManager.PASSIVE_PROVIDER;
                Location location = locationManager.getLastKnownLocation(locationProvider);

                if (location != null) {
                    //不为空,显示地理位置经纬度
                    final double latitude = location.getLatitude();
                    final double longitude = location.getLongitude();
                    Logger.debugLong("DeviceManagerUtil", "地理位置：" + "latitude" + latitude + "  longitude" + longitude);
                    try {
                        Geocoder geocoder = new Geocoder(activity);
                        List<Address> addressList = new ArrayList<>();
                        // getFromLocation blocks the calling thread while resolving at most one
                        // address; a null or empty list leaves the placeholder, and an
                        // IOException, such as an unavailable geocoding service, is printed and
                        // also keeps it.
                        addressList = geocoder.getFromLocation(latitude, longitude, 1);
                        // 开始解析
                        if (addressList != null && addressList.size() > 0) {
                            Address address = addressList.get(0);
                            if (address.getMaxAddressLineIndex() >= 1) {
                                gridAddress = address.getAddressLine(0) + " " + address.getAddressLine(1);
                            } else {
                                gridAddress = address.getAddressLine(0);
                            }
                        }
                        Logger.debugLong("DeviceManagerUtil", "地理位置：" + "当前位置" + gridAddress.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger.debugLong("DeviceManagerUtil", "其他系统");
            // Same rule as the MIUI branch, checked through ContextCompat.checkSelfPermission
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                Logger.debugLong("DeviceManagerUtil", "其他系统  没有权限");
            } else {
                Logger.debugLong("DeviceManagerUtil", "其他系统  有权限");

                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                String locationProvider = LocationManager.PASSIVE_PROVIDER;
                Location location = locationManager.getLastKnownLocation(locationProvider);

                if (location != null) {
                    //不为空,显示地理位置经纬度
                    final double latitude = location.getLatitude();
                    final double longitude = location.getLongitude();
                    Logger.debugLong("DeviceManagerUtil", "地理位置：" + "latitude" + latitude + "  longitude" + longitude);
                    try {
                        Geocoder geocoder = new Geocoder(activity);
                        List<Address> addressList = new ArrayList<>();
                        addressList = geocoder.getFromLocation(latitude, longitude, 1);
                        // 开始解析
                        if (addressList != null && addressList.size() > 0) {
                            Address address = addressList.get(0);
                            if (address.getMaxAddressLineIndex() >= 1) {
                                gridAddress = address.getAddressLine(0) + " " + address.getAddressLine(1);
                            } else {
                                gridAddress = address.getAddressLine(0);
                            }
                        }
                        Logger.debugLong("DeviceManagerUtil", "地理位置：" + "当前位置" + gridAddress.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return gridAddress;
    }
    public static String getAndroidId() {
        // Returns "0" when collection isn't allowed, "" when the lookup yields null or throws, and
        // the stored ID otherwise.
        String androidId = "0";
        try {
            if (Config.getInstance().allowed) {
                androidId = Settings.System.getString(AppUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId == null) androidId = "";
            }
        } catch (Exception e) {
            androidId = "";
            e.printStackTrace();
        }
        return androidId;
    }

    @SuppressLint({"HardwareIds", "MissingPermission", "ObsoleteSdkInt"})
    public static String getDeviceId(Context context) {
        // When allowed, a fresh random UUID is the fallback, so without READ_PHONE_STATE on M or
        // later each call returns a different value; a failing telephony call also leaves that
        // UUID in place.
        String deviceId = "0";
        if (Config.getInstance().allowed) {
            deviceId = UUID.randomUUID().toString();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return deviceId;
                }
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {

                // API 28 and later read the secure Android ID, 26 and 27 ask for the IMEI, and
                // older versions use getDeviceId; a null from any of these replaces the UUID and
                // is returned as is.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    /**
     * Delegates to MacAddressUtil, which returns "0" unless collection is allowed.
     */
    public static String getMacAddress() {
        return MacAddressUtil.getMacAddress();
    }

    public final static String getModel() {
        String model = Build.MODEL;
        return model;
    }

    public final static String getSystemVersion() {
        String version = Build.VERSION.RELEASE;
        // A null release string becomes "", so callers never get null.
        return version == null || version.equals("") ? "" : version;
    }

    public final static String getScreenResolution(Activity activity) {
        String resolution = "";
        try {
            final int width;
            final int height;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;
            // Width comes first and both follow the current orientation, so a portrait window 1080
            // wide and 2340 high gives "1080*2340"; any failure yields "".
            resolution = width + "*" + height;
        } catch (Exception e) {
            resolution = "";
            e.printStackTrace();
        }
        return resolution;
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pi = AppUtils.getContext().getPackageManager().getPackageInfo(AppUtils.getContext().getPackageName(), 0);
            // Falls back to 0 when the package info lookup fails.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            versionCode = 0;
            e.printStackTrace();
        }
        return versionCode;
    }

    public static final String getVersionName(Context context) {
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Falls back to "" when the package info lookup fails.
            version = packageInfo.versionName;
        } catch (Exception e) {
            version = "";
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 方法描述:无法跳转到拨号页面或疑似模拟器时返回 true，否则返回 false
     **/
    public static boolean canDial() {
        // Resolving the intent only checks whether any app handles ACTION_DIAL; nothing is
        // dialled, and the fixed number merely gives the intent a tel: URI.
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(Intent.ACTION_DIAL);

        boolean activityFound = intent.resolveActivity(AppUtils.getContext().getPackageManager()) != null;

        Logger.debug("是否可以跳转到拨号页面:", "" + activityFound);

        String FINGERPRINT = Build.FINGERPRINT;
        // Any one emulator marker in the build properties overrides a resolved dialer; for
        // example, a manufacturer containing Genymotion makes the method return true even if a
        // dialer exists. On O and later Build.SERIAL is reported as unknown to ordinary apps,
        // which is why the unknown-serial check is limited to older versions.
        if (FINGERPRINT.startsWith("generic")
                || FINGERPRINT.toLowerCase().contains("vbox")
                || FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.SERIAL.equalsIgnoreCase("unknown"))
                || Build.SERIAL.equalsIgnoreCase("android")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT))
        {
            activityFound = false;
        }

        if (activityFound) {
            // The network operator name is consulted only when a dialer was found and no marker
            // matched; an operator named android, in any letter case, also counts as an emulator.
            TelephonyManager telephonyManager = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getNetworkOperatorName().toLowerCase().equals("android")) {
                activityFound = false;
            }
        }

        // The result is inverted: true means no dialer or a suspected emulator, and false means a
        // dialer was found on what looks like a real device.
        return !activityFound;
    }

    /**
     * 当前手机是否为MIUI系统
     */
    private static boolean isMiui() {
        // Decides by an exact, case-sensitive match on the manufacturer, so only devices reporting
        // exactly Xiaomi take the PermissionChecker branch in getLocationAddress.
        String manufacturer = Build.MANUFACTURER;
        Logger.warn("isMIUI", "Build.MANUFACTURER = " + manufacturer);
        if ("Xiaomi".equals(manufacturer)) {
            Logger.warn("isMIUI", "this is a xiaomi device");
            return true;
        }
        return false;
    }

}
