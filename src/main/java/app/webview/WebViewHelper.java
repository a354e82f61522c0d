/*
 * Prepares a WebView by removing three script interfaces, turning off password saving and file
 * access, and then enabling JavaScript.
 */
package app.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.log.LogUtils;

public class WebViewHelper {

    /**
     * Errors from these setters are logged and swallowed, so enableJavaScript still runs after a
     * failure here.
     */
    private static void restrictFileAccess(WebSettings webSettings) {
        try {
            webSettings.setSavePassword(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } catch (Exception e) {
            LogUtils.error("WebViewUtils", "Exception", e);
        }
    }

    public static void configure(WebView webView) {
        // A null WebView is ignored. A null WebSettings skips both settings steps, but the
        // interfaces are still removed.
        if (webView == null) {
            return;
        }

        removeJsInterfaces(webView);

        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            restrictFileAccess(webSettings);
            enableJavaScript(webSettings);
        }
    }

    private static void enableJavaScript(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
    }

    // Drops the interfaces that system WebViews expose to page scripts by default
    private static void removeJsInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }
}
