/*
 * Wipes stored web data in four independent steps. It deletes two fixed app-data directories and
 * clears saved HTTP-auth, form and password entries. It then clears the cache and localStorage
 * through a temporary WebView, and finally removes all cookies before asking for a garbage
 * collection.
 */
package webview;

import android.content.Context;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewDatabase;

import java.io.File;

public class WebCacheCleaner {
    /**
     * 清除WebView缓存、Cookies等网络资源
     */
    public static void clearAll(Context context) {
        try {
            File file = new File("/data/data/com.example.app/app_webview");
            // Each directory, itself included, is deleted only when it exists as a directory.
            if (file.isDirectory()) {
                deleteRecursive(file);
            }

            File file2 = new File("/data/data/com.example.app/databases");
            if (file2.isDirectory()) {
                deleteRecursive(file2);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
            WebViewDatabase.getInstance(context).clearFormData();
            WebViewDatabase.getInstance(context).clearUsernamePassword();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {

            // The throwaway WebView is destroyed in finally so that it is released even when
            // clearing throws.
            WebView webview = new WebView(context);
            try {
                webview.clearCache(true);
                webview.evaluateJavascript("localStorage.clear();", null);
            } finally {
                webview.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            CookieManager.getInstance().removeAllCookies(null);

            Runtime.getRuntime().gc();

        } catch (Exception ex) {
            // An exception skips only the rest of its own step and is only printed.
            ex.printStackTrace();
        }
    }

    /**
     * Deletes depth first and stops at the first failure, returning false and leaving the
     * remaining entries. A null or missing file gives false. A plain file, for which listFiles
     * returns null, is just deleted.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    if (!deleteRecursive(child)) {
                        return false;
                    }
                } else {
                    if (!child.delete()) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

}
