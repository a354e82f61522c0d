/*
 * Static helpers around downloaded APKs: finding and deleting the cached APK and its temp file,
 * checking for and launching installed packages, reading a package name from an archive, querying
 * saved DownloadInfo rows, formatting progress and speed text, and starting the system installer.
 * File paths come from CacheFileUtil keyed by the download URL, so the path, existence and delete
 * methods must all receive the same URL. Installing and launching both require storage permission;
 * installApk requests it when it is missing and retries itself once it is granted.
 */
package app.install;

import app.activity.AppUtils;
import permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.util.CacheFileUtil;
import app.util.Logger;
import app.util.ObjectUtil;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dialog.InstallPermissionDialog;

import model.DownloadInfo;

import org.xutils.ex.DbException;

import db.DbHelper;

public class ApkUtils {

    /**
     * Shared across calls to getSpeedText and overwritten each time, so they hold only the last
     * computed values.
     */
    private static long speedKb;
    private static long elapsedMillis;

    /**
     * 已下载APK文件是否存在
     */
    public static boolean isApkFileExists(String apkUrl) {
        try {
            String filePath = getApkFilePath(apkUrl);
            File file = new File(filePath);

            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否已经安装程序
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            if (ObjectUtil.isEmptyObject(packageName)) {
                return false;
            }

            // getPackageInfo throws when the package is not installed, and the catch below turns
            // that into false.
            AppUtils.getContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * 删除APK文件及临时文件
     */
    public static boolean deleteApkFiles(String apkUrl) {
        try {
            String apkFilePath = getApkFilePath(apkUrl);
            // Both files are removed independently: the result is true even when either delete
            // fails or neither file existed, and false only when the path lookup throws.
            String apkTempPath = getApkTempPath(apkUrl);

            File file = new File(apkFilePath);
            File tempFile = new File(apkTempPath);

            if (file.exists()) {
                file.delete();
            }

            if (tempFile.exists()) {
                tempFile.delete();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 获取APK安装包包名
     */
    public static String getApkPackageName(String packagePath) {
        try {
            // Reads the manifest of an archive that need not be installed; the result is null when
            // the file cannot be parsed.
            PackageInfo pkgInfo = AppUtils.getContext().getPackageManager().getPackageArchiveInfo(packagePath, PackageManager.GET_ACTIVITIES);

            if (pkgInfo != null && pkgInfo.applicationInfo != null) {
                return pkgInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
            Logger.error("Download", "获取APK安装包异常");
        }

        return null;
    }

    /**
     * 获取APK文件路径
     */
    public static String getApkFilePath(String url) {
        File file = CacheFileUtil.getApkFile(url);

        // String.valueOf yields the text "null" when no file is returned, which then names a path
        // that does not exist.
        return String.valueOf(file);
    }

    /**
     * 获取APK临时文件路径
     */
    public static String getApkTempPath(String url) {
        File file = CacheFileUtil.getApkTempFile(url);

        return String.valueOf(file);
    }

    /**
     * 取链接地址中的参数值
     */
    public static String getGameId(String url) {
        String value = "";

        if (!ObjectUtil.isEmptyObject(url)) {
            Uri uri = Uri.parse(url);

            // Returns the gameid query value, or null when the URL lacks that parameter; an empty
            // string comes back only for an empty URL. Example: a URL ending in ?gameid=42&x=1
            // gives "42".
            value = uri.getQueryParameter("gameid");
        }

        return value;
    }

    /**
     * 通过安装状态筛选
     */
    public static List<DownloadInfo> getAppsByInstallState(int installState) {
        List<DownloadInfo> infoList = new ArrayList<DownloadInfo>();

        try {
            try {
                infoList = DbHelper.getDb().selector(DownloadInfo.class)
                        .where("install_state", "=", installState).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } finally {
            // Because the return sits in finally, a failed query yields the empty list created
            // above.
            return infoList;
        }
    }

    /**
     * 通过页面标识筛选
     */
    public static List<DownloadInfo> getAppsByPageName(String pageName) {
        List<DownloadInfo> infoList = new ArrayList<DownloadInfo>();

        try {
            try {
                infoList = DbHelper.getDb().selector(DownloadInfo.class).where("page_name", "=", pageName).findAll();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } finally {
            return infoList;
        }
    }

    /**
     * 下载进度文本
     */
    public static String formatProgressSize(long progress, long total) {
        String progressText = CacheUtils.formatSize(progress);
        String totalText = CacheUtils.formatSize(total);
        String sizeText = progressText + "/" + totalText;

        return sizeText;
    }

    /**
     * 下载速度文本
     */
    public static String getSpeedText(long oldProgress, long progress) {
        // The difference is a byte count, integer-divided by 1024; values above 1024 KB are shown
        // in MB. Example: 3,145,728 bytes gives speedKb 3072 and then "3M/s", while 512,000 bytes
        // gives "500kb/s". Exactly 1024 KB still shows as "1024kb/s".
        elapsedMillis = (progress - oldProgress);
        speedKb = elapsedMillis / 1024;

        if (speedKb > 1024) {
            return speedKb / 1024 + "M/s";
        }

        return speedKb + "kb/s";
    }

    /**
     * 安装APK
     */
    public static void installApk(final Activity activity, final File apkFile, final int requestCode) {
        if (PermissionHelper.hasStoragePermission()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String type = "application/vnd.android.package-archive";

            // 7.0以上的系统
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
                intent.setDataAndType(fileUri, type);
            } else {
                Uri fileUri = Uri.fromFile(apkFile);
                intent.setDataAndType(fileUri, type);
            }

            // The outcome comes back to the activity's onActivityResult under requestCode.
            activity.startActivityForResult(intent, requestCode);
        } else {
            // The activity must be a FragmentActivity here. On grant, the install is retried with
            // the same arguments; on denial, a dialog is shown.
            PermissionHelper.requestStorage((FragmentActivity) activity, true, new PermissionCallback() {
                @Override
                public void onGranted() {
                    installApk(activity, apkFile, requestCode);
                }

                @Override
                public void onDenied() {
                    showInstallPermissionDialog((FragmentActivity) activity);
                }
            });
        }
    }

    /**
     * 打开APP
     */
    public static boolean launchApp(String packageName) {
        Logger.debug("ApkUtils", "打开应用：" + packageName);

        // Returns false without launching when storage permission is missing, the package is not
        // installed, or it has no launch intent.
        if (PermissionHelper.hasStoragePermission() && ApkUtils.isPackageInstalled(packageName)) {
            PackageManager manager = AppUtils.getContext().getPackageManager();
            Intent launchIntent = manager.getLaunchIntentForPackage(packageName);

            if (launchIntent == null) {
                return false;
            }

            // Started from the application context rather than from an activity.
            AppUtils.getContext().startActivity(launchIntent);

            return true;
        }

        return false;
    }

    private static void showInstallPermissionDialog(FragmentActivity activity) {
        new InstallPermissionDialog().newInstance().setup(activity.getFragmentManager(), null).show(activity.v());
    }
}
