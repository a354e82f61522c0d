/*
 * Measures, formats and clears the app's internal cache directory, and its external cache
 * directory when external storage is mounted. getCacheSizeText sums both trees with getDirSize and
 * formats the total with formatSize, which ApkUtils also uses for download progress. clearCache
 * deletes both trees with deleteRecursively.
 */
package app.install;

import app.activity.AppUtils;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // The cache directories themselves are deleted along with their contents.
        deleteRecursively(AppUtils.getContext().getCacheDir());

        String cacheText = Environment.getExternalStorageState();
        String stateText = Environment.MEDIA_MOUNTED;

        if (cacheText.equals(stateText)) {
            deleteRecursively(AppUtils.getContext().getExternalCacheDir());
        }
    }

    /**
     * 删除临时文件
     */
    private static boolean deleteRecursively(File filePath) {
        // Depth-first: children are deleted before their directory, and the first child that fails
        // to delete stops the walk and returns false, leaving the rest in place. A null path
        // counts as success, so a missing external cache directory causes no harm.
        if (filePath != null && filePath.isDirectory()) {
            String[] fileNames = filePath.list();

            if (fileNames != null) {
                boolean deleteRecursively = false;

                for (String name : fileNames) {
                    deleteRecursively = deleteRecursively(new File(filePath, name));

                    if (!deleteRecursively) {
                        return false;
                    }
                }
            }
        }

        if (filePath == null) {
            return true;
        } else {
            boolean delete = filePath.delete();

            return delete;
        }
    }

    /**
     * 获取文件大小
     */
    public static long getDirSize(File directory) {
        long size = 0;

        try {
            // A null directory throws here and the catch returns 0; an unreadable directory gives
            // a null array and adds nothing.
            File[] array = directory.listFiles();

            if (array != null) {
                for (File file : array) { // 遍历目录下所有的文件
                    if (file.isDirectory()) {
                        size = size + getDirSize(file); // 如果下面还有文件
                    } else {
                        size = size + file.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 格式化大小
     */
    public static String formatSize(double size) {
        // Divides by 1024 per unit and rounds half up to two decimals. Below 1024 bytes the result
        // is "0K". Example: 1536 gives 1.5 KB, shown as "1.50K"; 5,242,880 gives "5.00M".
        double kiloByte = size / 1024;

        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;

        if (megaByte < 1) {
            // Converting through Double.toString keeps the shortest decimal form of the double, so
            // rounding acts on the printed value rather than on the binary fraction.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;

        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;

        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }

        BigDecimal result4 = new BigDecimal(teraBytes);

        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    /**
     * 获取文件大小文本
     */
    public static String getCacheSizeText() {
        // A null external cache directory adds 0, because getDirSize catches the failure.
        long cacheSize = getDirSize(AppUtils.getContext().getCacheDir());
        String stateText = Environment.MEDIA_MOUNTED;

        if (Environment.getExternalStorageState().equals(stateText)) {
            cacheSize += getDirSize(AppUtils.getContext().getExternalCacheDir());
        }

        String sizeText = formatSize(cacheSize);

        return sizeText;
    }
}
