/*
 * Resolves the app folder named by HttpCom.FeilName, under external storage when it is mounted or
 * under the application cache otherwise, and builds subfolders from it. It also empties
 * directories recursively and requests storage permission.
 */
package com.ixtalor.hw.utils.file;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import com.ixtalor.hw.http.HttpCom;

import java.io.File;

import org.xutils.x;

/**
 * 应用在存储卡（没有则在缓存目录）下的文件夹 HttpCom.FeilName
 */
public class FileUtils {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isSDAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static File getRootDir() {
        // The mount state is checked on every call, so the root can move if storage is mounted or
        // removed between calls.
        File base = isSDAvailable() ? Environment.getExternalStorageDirectory() : x.app().getCacheDir();
        return new File(base, HttpCom.FeilName);
    }

    /**
     * 旧版本下载的安装包目录（首次启动时清空）
     */
    public static File getDir_de1() {
        // Unlike getIconDir, this does not create the folder.
        return new File(getRootDir(), "download");
    }

    /**
     * 头像目录
     */
    public static File getIconDir() {
        File dir = new File(getRootDir(), "icon");
        dir.mkdirs();
        return dir;
    }

    /**
     * 删除目录下的所有文件（含子目录中的），目录本身保留
     */
    public static void deleteAllFilesByDirectory(File dir) {
        // listFiles returns null when dir is missing or is not a directory, so the call then does
        // nothing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete removes only empty directories;
                // the subfolders are then deleted too.
                deleteAllFilesByDirectory(file);
            }
            file.delete();
        }
    }

    /**
     * 没有读写存储权限时申请
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only write permission is checked, while both read and write are requested; the result
        // arrives in the Activity with request code 1.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
