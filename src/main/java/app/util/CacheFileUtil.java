/*
 * Builds app-private file locations and clears directory contents. Every directory getter picks a
 * root from the external storage state, appends fixed segments, and creates the directory if it is
 * missing, so callers get a path they can write into without a separate setup step. getApkFile and
 * getApkTempFile both go through getDownloadDir, so a final file and a temporary file sit side by
 * side in the same folder. deleteDirectory empties a tree of files while leaving its folders in
 * place.
 */
package app.util;

import android.os.Environment;

import java.io.File;

import app.activity.AppUtils;

public class CacheFileUtil {
    /**
     * Null, missing or non-directory input does nothing; failed deletes are ignored, so a file
     * that can't be removed stays behind without any error.
     */
    public static void deleteDirectory(File file) {
        if ((file != null) && (file.exists()) && (file.isDirectory())) {
            for (File file1 : file.listFiles()) {
                //遍历挨个删除文件
                if (file1.isFile()) {
                    file1.delete();
                } else if (file1.isDirectory()) {
                    //递归删除子目录中的文件，目录本身保留
                    deleteDirectory(file1);
                }
            }
        }
    }

    /**
     * 获取正式 与 临时 apk的存放地址
     * apkPath 示例：  xxx/xxx/xxx/download/xxxx.apk
     * tempApkPath 示例：xxx/xxx/xxx/download/xxxx.apk.tmp
     */
    public static File getApkFile(String fileName) {
        // For fileName "update" this yields <download dir>/update.apk, and getApkTempFile gives
        // update.apk.tmp in the same folder, so the two names differ only by the .tmp suffix.
        return new File(getDownloadDir().getAbsolutePath(), fileName + ".apk");
    }

    public static File getApkTempFile(String fileName) {
        return new File(getDownloadDir().getAbsolutePath(), fileName + ".apk.tmp");
    }

    /**
     * 创建 child 的默认子目录
     */
    public static File getNamedDownloadDir(String child) {
        StringBuilder path = new StringBuilder();

        // Both roots are internal app directories; the storage state only selects between the
        // files dir with HWAPP/medownload and the cache dir. With child "download" and storage
        // mounted, the result is <files dir>/HWAPP/medownload/download.
        if (isExternalStorageMounted()) {
            path.append(AppUtils.getContext().getFilesDir().getAbsolutePath());
            path.append(File.separator);
            path.append("HWAPP");
            path.append(File.separator);
            path.append("medownload");
            path.append(File.separator);
        } else {
            path.append(AppUtils.getContext().getCacheDir().getAbsolutePath());
            path.append(File.separator);
        }
        path.append(child);
        File dir = new File(path.toString());
        if (!dir.exists() || !dir.isDirectory()) {
            // The mkdirs result isn't checked, so if creation fails the returned File still names
            // a directory that does not exist.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取本 app 的所有mkDir目录
     * 示例：  xxx/xxx/xxx/HWAPP
     *
     * @return 本 app 的所有目录
     */
    public static File getAppDir() {
        StringBuilder path = new StringBuilder();
        // Same root choice as getNamedDownloadDir but stops at HWAPP, so named download folders
        // sit two levels below this one, under medownload.
        if (isExternalStorageMounted()) {
            path.append(AppUtils.getContext().getFilesDir().getAbsolutePath());
            path.append(File.separator);
            path.append("HWAPP");
        } else {
            path.append(AppUtils.getContext().getCacheDir().getAbsolutePath());
        }
        File dir = new File(path.toString());
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 获取 download 目录
     * 后需添加   xxx.apk
     */
    public static File getDownloadDir() {
        return getNamedDownloadDir("download");
    }

    /**
     * 判断手机是否有SD卡
     *
     * @return 有SD卡返回 true
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; a read-only mount or a removed card returns false.
        if (state.equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }
}
