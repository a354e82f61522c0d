/*
 * Collects app-wide helpers: the logged-in user and settings from the local database, image
 * loading through xUtils or Glide, dp conversion, input checks, network and install checks, APK
 * installation, download progress text, version comparison, a download-address request, time
 * formatting and clipboard copy. Most take the application context from x.app() rather than from a
 * parameter. Several methods only forward to ListViewUtils, StatusBarUtil, CacheUtils or
 * CacheFileUtil.
 */
package com.ixtalor.hw.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.ixtalor.hw.bean.SettingInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.zhengli.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.install.CacheUtils;
import app.util.CacheFileUtil;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 当前登录用户，未登录返回 null
     */
    public static UserInfo getLoginUser() {
        try {
            // findFirst returns the first stored UserInfo row, and database errors are printed and
            // treated as not logged in.
            return DbUtils.getDB().findFirst(UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 本地设置（id 为 1 的一行），没有返回 null
     */
    public static SettingInfo getSettingBean() {
        try {
            // Errors also give null, so callers cannot tell a failure from a missing row.
            return DbUtils.getDB().findById(SettingInfo.class, 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Context getContext() {
        return x.app();
    }

    public static void TS(String msg) {
        // Goes through the zhengli subclass, which shares the base ToastUtil's single static
        // Toast.
        ToastUtil.showToast(msg);
    }

    public static void fillImageGlide(ImageView imageView, String url) {
        Glide.with(x.app()).load(url).into(imageView);
    }

    public static void fillImage(ImageView imageView, String url) {
        // Loads with xUtils' default options; fillImageGlide does the same job with Glide.
        x.image().bind(imageView, url);
    }

    public static void fillImageWarp(ImageView imageView, String url) {
        // With adjustViewBounds and FIT_CENTER the view can resize to keep the image's aspect
        // ratio.
        imageView.setAdjustViewBounds(true);
        x.image().bind(imageView, url, new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER).build());
    }

    /**
     * 状态栏透明时，标题栏上方的占位 View 高度设为状态栏高度
     */
    public static void initActionBarPosition(Activity activity, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // minSdkVersion is 19, where FLAG_TRANSLUCENT_STATUS exists.
        boolean translucent = Build.VERSION.SDK_INT >= 21
                || (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        // On API 21 and later the spacer always gets the full status bar height. On 19 and 20 it
        // gets the height only if the window has FLAG_TRANSLUCENT_STATUS, and collapses to 0
        // otherwise.
        layoutParams.height = translucent ? getStatusBarHeight(activity) : 0;
        view.setLayoutParams(layoutParams);
    }

    public static int getStatusBarHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPixel(Context context, int dp) {
        return dipToPx(context, dp);
    }

    public static int dip2px(float dp) {
        // Same rounding as dipToPx, but it uses the application's density and accepts fractional
        // dp.
        return (int) (dp * x.app().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListViewUtils.setListHeightOnChild(listView);
    }

    public static boolean isMobileNO(String mobile) {
        // Accepts exactly eleven digits that start with 1 and have a second digit from 3 to 9;
        // null gives false.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码为6-12位的大小写字母、数字组成
     */
    public static boolean isPassword(String password) {
        // Null gives false; "abc123" passes, while "abc12" (five characters) and anything with
        // symbols fail.
        return password != null && password.matches("^[a-zA-Z0-9]{6,12}$");
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when nothing is connected, which counts as not Wi-Fi.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMIUI() {
        // Compares the device manufacturer with a fixed vendor name, ignoring case.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 下载的安装包文件
     */
    public static File getApkFile(String name) {
        return CacheFileUtil.getApkFile(name);
    }

    public static void installApp(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isInstall(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the package is
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean checkAliPayInstalled(Context context) {
        // True when some installed app can handle this fixed URI scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * 已下载/总大小，如 "500.00K/2.00M"
     */
    public static String getSize(long current, long total) {
        return CacheUtils.formatSize(current) + "/" + CacheUtils.formatSize(total);
    }

    /**
     * 两次进度之差（每秒一次）作为下载速度
     */
    public static String getSpent(long last, long current) {
        // The byte difference is cut to whole kilobytes, and megabytes are used only above 1024:
        // 3,000,000 bytes gives 2929 kb and then "2M/s", while exactly 1024 kb shows "1024kb/s".
        long kb = (current - last) / 1024;
        if (kb > 1024) {
            return kb / 1024 + "M/s";
        }
        return kb + "kb/s";
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = x.app().getPackageManager().getPackageInfo(x.app().getPackageName(), 0);
            // versionCode is the integer build number; 0 if the app's own package somehow cannot
            // be found.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 服务器版本号大于本地版本号且有下载地址返回 1，相同返回 2，版本号不是数字返回 3，小于本地版本返回 4，
     * 大于本地版本但没有下载地址返回 0
     */
    public static int verison_update(String serverCode, String url) {
        float server;
        try {
            // Float parsing accepts values such as " 12 " or "12.5", and null also lands in the
            // catch and gives 3.
            server = Float.parseFloat(serverCode.trim());
        } catch (Exception e) {
            return 3;
        }
        int local = getVersionCode();
        // The int version code is widened to float, so server "12.5" against local 12 counts as
        // newer and only url decides between 1 and 0.
        if (server == local) {
            return 2;
        }
        if (server < local) {
            return 4;
        }
        return TextUtils.isEmpty(url) ? 0 : 1;
    }

    /**
     * 获取平台游戏的下载地址，结果（{code,data:{url}}）经 handler 返回
     */
    public static void getDownLoadUrl(Handler handler, int platformGameId) {
        Map<String, String> map = new HashMap<>();
        // Token and user id go in only when a user row exists; otherwise the request is sent
        // without them.
        map.put("platform_game_id", String.valueOf(platformGameId));
        UserInfo user = getLoginUser();
        if (user != null) {
            map.put("token", user.token);
            map.put("user_uuid", user.uid);
        }
        HttpCom.POST(handler, HttpCom.GetdownURL, map, false);
    }

    /**
     * 开服时间（秒）已到返回 true
     */
    public static boolean getFu(String startTime) {
        try {
            // Seconds become milliseconds before the comparison; unparsable or null input counts
            // as not yet started.
            return Long.parseLong(startTime.trim()) * 1000 <= System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    public static String stampToTime(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String stampToTime2seconed(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    static String format(String seconds, String pattern) {
        try {
            // Input is Unix seconds shown in the device's default time zone, and any failure,
            // including null, gives "". A new SimpleDateFormat per call avoids sharing a formatter
            // that is not thread-safe.
            return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (Exception e) {
            return "";
        }
    }

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Stores a plain-text clip labelled "text"; the confirmation toast replaces any toast
        // already showing.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.showToast("复制成功");
    }
}
