/*
 * Owns the main screen's WebView and answers its client and chrome callbacks, turning them into
 * NoticeCenter events that MainActivity acts on: errors post onWebViewError, downloads post
 * onDownload, and load progress is posted as it changes. In the other direction it observes
 * NoticeCenter for activity results, refresh, back and multi-window events. File selection runs
 * through PermissionManager and the two FileChooser callback classes, which call openChooser back
 * with the accept types saved here. JavaScript is switched on in onResume and off in Y0.
 */
package com.ixtalor.hw.activity.main;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixtalor.hw.R;

import app.base.BaseFragment;
import app.http.ApiConfig;
import app.jsbridge.JsBridge;
import layout.LayoutHelper;
import app.permission.PermissionManager;
import app.util.Logger;
import webclient.WebChromeClientImpl;
import webclient.WebViewClientImpl;
import webclient.WebViewManager;
import callback.WebChromeClientCallback;
import callback.WebViewClientCallback;
import webview.FileChooser;
import webview.FullscreenVideoHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import databinding.FragmentWebBinding;

import event.notice.NoticeCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 所在包名：com.ixtalor.hw.activity.main
 */
public class WebViewFragment extends BaseFragment<FragmentWebBinding> implements
        WebViewClientCallback, DownloadListener, WebChromeClientCallback,
        NoticeCenter.Observer {

    private final String TAG = "WebViewFragment";
    /**
     * Static, so it is shared by every instance of this fragment; onLoadResource uses it only to
     * avoid logging the same page URL twice.
     */
    private static String lastLoadedUrl = "";
    private WebView webView;
    private WebSettings webSettings;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;
    private FileChooser photoPicker;
    private String homeUrl = "http://www.portal.example";
    /**
     * Cleared on the first finished page, so the notice permission request runs once per fragment
     * instance.
     */
    private boolean needsPermissionCheck = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The WebView is built and wired only once per fragment instance. Later initData calls
        // reuse it, and it loads the home URL only on creation.
        if (webView == null) {
            webView = WebViewManager.getInstance().createWebView(w());
            webSettings = webView.getSettings();
            JsBridge.getInstance().bindActivityAndWebView(w(), webView);
            webView.setWebChromeClient(new WebChromeClientImpl(this));
            webView.setDownloadListener(this);
            webView.setWebViewClient(new WebViewClientImpl(this));
            webView.loadUrl(ApiConfig.getInstance().getHomeUrl());
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A view that still has a parent cannot be added to another one, so any old parent is
        // detached before the WebView is re-attached full size.
        binding.webContainer.removeAllViews();
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        binding.webContainer.addView(webView, params);

        // A new picker is made on each initData and replaces the previous one.
        photoPicker = new FileChooser();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
    }

    @Override
    public int shouldOverrideUrlLoading(WebView webView, String url) {
        Log.e("Main URL:", url);
        final Map extraHeaders = new HashMap();
        extraHeaders.put("Referer", this.homeUrl);

        try {
            // Any URL outside these five schemes returns 0. A listed scheme starts an ACTION_VIEW
            // activity and returns 1, so "tel:123" gives 1. If anything throws, including a null
            // url or no app for the scheme, the result is 2.
            if (!(url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") ||
                    url.startsWith("tel:") || url.startsWith("mqqwpa://"))) {
                return 0;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                w().startActivity(intent);
                return 1;
            }
        } catch (Exception e) {
            return 2;
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        FrameLayout frameLayout = new FrameLayout(w());
        frameLayout.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        String newUrl = view.getUrl();
        // Resource loads fire many times per page, so logging happens only when the page URL
        // differs from the last one seen.
        if (newUrl == null || newUrl.equals(lastLoadedUrl)) return;
        lastLoadedUrl = newUrl;
        Logger.debug(TAG, "url:" + view.getUrl());
    }

    /**
     * Written by onShowFileChooser and read later by the permission callbacks when they call
     * openChooser.
     */
    String acceptTypes;

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     final ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {

        Logger.warn("onShowFileChooser", "文件选择器");
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        this.acceptTypes = "";
        for (String type : acceptTypes) {
            this.acceptTypes += type;
        }
        this.filePathCallback = filePathCallback;
        final boolean canPhoto = fileChooserParams.isCaptureEnabled();
        PermissionManager.getInstance()
                .requestPermission(this.w(),
                        new FileChooserPermissionCallback(this, canPhoto, filePathCallback));
        // Returning true tells the WebView that this code keeps the callback and will deliver the
        // chosen files.
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only a failed main-frame load shows the error screen; failing images or scripts are
        // ignored.
        if (webResourceRequest.isForMainFrame()) {
            Logger.debug(TAG, "onReceivedError");
            NoticeCenter.getInstance().post(NoticeCenter.Event.onWebViewError);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger.debug(TAG, "onReceivedSslError");
        // Every SSL error posts the same error event as a failed main-frame load.
        NoticeCenter.getInstance().post(NoticeCenter.Event.onWebViewError);
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        NoticeCenter.getInstance().post(NoticeCenter.Event.onProgress, i);
        // The ready text is posted on every update at or above 70, so updates at 70, 85 and 100
        // post it three times.
        if (i >= 70) {
            NoticeCenter.getInstance().post(NoticeCenter.Event.onProgressChanged, "加载完成");
        }
        Logger.debug("onProgressChanged", "i:" + i);
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        Logger.debug(TAG, "url:" + url);
        Logger.debug(TAG, "userAgent:" + userAgent);
        Logger.debug(TAG, "contentDisposition:" + contentDisposition);
        Logger.debug(TAG, "mimetype:" + mimetype);
        Logger.debug(TAG, "contentLength:" + contentLength);
        // MainActivity receives this and starts the download through DownManager.
        NoticeCenter.getInstance().post(NoticeCenter.Event.onDownload, url);
    }

    @Override
    public void onHideCustomView() {
        FullscreenVideoHelper.getInstance()
                .exitFullscreen(w(), webView, binding.webContainer);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        FullscreenVideoHelper.getInstance()
                .enterFullscreen(w(), view, customViewCallback, binding.webContainer);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        // This single-file path goes straight to the gallery without the permission flow used by
        // onShowFileChooser.
        this.uploadMessage = valueCallback;
        photoPicker.openGallery(w(), valueCallback);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {

        if (needsPermissionCheck) {
            needsPermissionCheck = false;

            // Allowed, denied and approved all tell the page the same thing, notifyNotice(false).
            PermissionManager.getInstance().requestPermission(w(), new PermissionManager.PermissionListener() {
                @Override
                public void onAllowed() {
                    JsBridge.getInstance().notifyNotice(false);
                }

                @Override
                public void onDenied() {
                    JsBridge.getInstance().notifyNotice(false);
                }

                @Override
                public void onApproved() {
                    JsBridge.getInstance().notifyNotice(false);
                }
            });
        }

        // The listener removes itself on its first call, so the notch adjustment runs once per
        // finished page.
        this.webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LayoutHelper.getInstance().adjustForNotch(WebViewFragment.this.w());
                WebViewFragment.this.webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Runs on every finished page, not only the first.
        copySelectedText(webView);
    }

    final void openChooser(final boolean canPhoto, final ValueCallback<Uri[]> filePathCallback, final boolean isAllowed, String acceptType) {
        Logger.warn("canPhoto", "canPhoto");
        // When permission was refused nothing is opened. With capture enabled the camera is used;
        // otherwise a picture chooser filtered by the joined accept types opens.
        if (isAllowed) {
            if (canPhoto) {
                Logger.warn("canPhoto", "1");
                photoPicker.openCamera(this.w(), filePathCallback);
            } else {
                Logger.warn("canPhoto", "2");
                photoPicker.openPictureChooser(this.w(), filePathCallback, acceptType);
            }
        }
    }

    private void copySelectedText(WebView webView) {
        ClipboardManager clipboard = (ClipboardManager) w().getSystemService(Context.CLIPBOARD_SERVICE);
        // The script copies the current page selection by putting its text into a hidden input,
        // selecting that input and running the copy command, then restores the original selection
        // range.
        String javascript = "javascript:(function() { " +
                "var selection = window.getSelection(); " +
                "var range = selection.getRangeAt(0); " +
                "var newNode = document.createElement('input'); " +
                "newNode.style.display = 'none'; " +
                "newNode.value = selection.toString(); " +
                "document.body.appendChild(newNode); " +
                "newNode.focus(); " +
                "newNode.select(); " +
                "document.execCommand('copy'); " +
                "selection.removeAllRanges(); " +
                "selection.addRange(range); " +
                "})()";
        webView.loadUrl(javascript);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "应用在关闭 onDestroy");
        NoticeCenter.getInstance().unregister(this);
        // Setting the field to null lets a later initData build a new WebView instead of reusing a
        // destroyed one.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void Q0() {
        super.Q0();
    }

    @Override
    public void onResume() {
        Logger.debug("TTT" + "onResume", "onResume");
        super.onResume();
        NoticeCenter.getInstance().register(this);
        if (webView != null) {
            webView.onResume();
            // Each retry counter is reset to 0 before its notify call runs.
            JsBridge.getInstance().returnAppRetries = 0;
            JsBridge.getInstance().notifyReturnApp();
            JsBridge.getInstance().returnAppTwoRetries = 0;
            JsBridge.getInstance().notifyReturnAppTwo();
        }
        if (webSettings != null) {
            // Re-enables JavaScript that Y0 turns off.
            webSettings.setJavaScriptEnabled(true);
        }
    }

    @Override
    public void Y0() {
        super.Y0();
        if (webSettings != null) {
            // Paired with onResume, which turns JavaScript back on.
            webSettings.setJavaScriptEnabled(false);
        }
    }

    @Override
    public void onEvent(NoticeCenter.Event event, Object... args) {
        if (event == NoticeCenter.Event.onActivityResult) {

            Logger.debug(TAG, "接收到页面通知，onActivityResult");
            // The casts depend on MainActivity posting requestCode, resultCode and data in this
            // order.
            int requestCode = (int) args[0];
            int resultCode = (int) args[1];
            Intent data = (Intent) args[2];
            photoPicker.onActivityResult(w(), requestCode,
                    resultCode, data);
            UMShareAPI.get(w()).onActivityResult(requestCode, resultCode, data);
        } else if (event == NoticeCenter.Event.onWebViewRefresh) {
            Logger.debug(TAG, "收到通知重新加载webview");
            // Posted by the retry button in ErrorFragment once a network is present.
            webView.reload();
        } else if (event == NoticeCenter.Event.onWebViewBack) {
            Logger.debug(TAG, "收到通知回退webview");
            // Posted by MainActivity.onKeyDown when the error layout is closed with a network
            // present.
            webView.goBack();
        } else if (event == NoticeCenter.Event.onMultiWindowModeChanged) {
            Logger.debug(TAG, "收到通知onMultiWindowModeChanged");
            boolean isInMultiWindowMode = (boolean) args[0];
            JsBridge.getInstance().notifyNotice(isInMultiWindowMode);
        }
    }

}
