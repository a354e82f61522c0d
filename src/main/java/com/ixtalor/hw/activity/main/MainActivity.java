/*
 * Hosts the splash, error and web layouts and acts as the hub for NoticeCenter events. When the
 * splash ends it hides the splash and starts the update check; it shows or hides the error layout
 * on web errors and refreshes, and it starts downloads that the page posts. Activity results and
 * multi-window changes are forwarded as events for WebViewFragment. Network and package receivers
 * are registered in setupViews and unregistered in onDestroy.
 */
package com.ixtalor.hw.activity.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ixtalor.hw.R;

import base.BaseActivity;
import download.DownloadType;
import app.install.ApkUtils;
import app.jsbridge.DownloadReporter;
import app.jsbridge.JsBridge;
import network.NetworkReceiver;
import purchase.PurchaseManager;
import app.update.ReportHelper;
import app.update.VersionChecker;
import app.util.Config;
import app.util.Logger;
import app.util.NetworkUtil;
import webclient.WebViewManager;
import databinding.ActivityMainBinding;
import com.ixtalor.hw.download.DownBroadcast;
import com.ixtalor.hw.download.DownManager;
import event.notice.NoticeCenter;

/**
 * 所在包名：com.ixtalor.hw.activity.main
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements
        NoticeCenter.Observer,
        NetworkReceiver.Listener {

    Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetworkReceiver networkReceiver;

    private BroadcastReceiver downloadReceiver;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPurchaseState() {
        // Purchase tracking is set up only when the shared Config flag allows it; otherwise only a
        // log line is written.
        if (Config.getInstance().allowed) {
            Logger.warn("premissionState", "百度买量数据开启");
            PurchaseManager.init();
        } else {
            Logger.warn("premissionState", "百度买量数据关闭");
        }
    }

    @Override
    protected void setupViews() {
        // Both receivers registered here are released in onDestroy. The splash starts visible and
        // the error layout hidden until events change them.
        registerNetworkReceiver();
        DownManager.getInstance().startDownService(this);
        registerPackageReceiver();
        binding.splashLayout.setVisibility(View.VISIBLE);
        binding.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEvent(NoticeCenter.Event event, Object... args) {
        if (event == NoticeCenter.Event.onSplashFinsh) {
            Logger.debug("MainActivity", "收到闪屏结束通知");
            binding.splashLayout.setVisibility(View.GONE);
            // Install states are refreshed after the splash is hidden. checkUpdate calls
            // showUpdateDialog back with the update type, URL, message and hash.
            runOnUiThread(MainActivity::handleSplashFinished);
            MainActivity activity = this;
            VersionChecker.getInstance()
                    .checkUpdate(activity::showUpdateDialog);

        } else if (event == NoticeCenter.Event.onWebViewError) {
            // onWebViewError comes from this activity's network listener or from WebViewFragment's
            // load errors, and onWebViewRefresh hides the layout again.
            binding.errorLayout.setVisibility(View.VISIBLE);
        } else if (event == NoticeCenter.Event.onWebViewRefresh) {
            binding.errorLayout.setVisibility(View.GONE);
        } else if (event == NoticeCenter.Event.onDownload) {
            // The URL is the first argument posted by WebViewFragment.onDownloadStart;
            // String.valueOf turns a null into the text "null" rather than throwing.
            String url = String.valueOf(args[0]);
            DownManager.getInstance().getBinder().startDownload(url);
        }
    }

    @Override
    public void onNetworkChanged(int networkType) {
        Logger.debug("MainActivity", "网络变化:" + networkType);
        // Only the loss of network is acted on. A reconnect posts nothing, which leaves recovery
        // to the retry button or a key press.
        if (networkType == 0) {
            Logger.debug("MainActivity", "无网络");
            NoticeCenter.getInstance().post(NoticeCenter.Event.onWebViewError);
        }
    }

    @Override
    public void onDownloadStatusChanged(DownloadType downloadType, int status, Object... args) {
        // Download and install changes go to the reporter with their status and arguments. For
        // GAME only status 0 is handled: the first argument names the target, the binder is told
        // it finished, and its APK files are deleted.
        super.onDownloadStatusChanged(downloadType, status, args);
        Logger.debug("MainActivity", "收到下载状态回调," + status);
        if (downloadType == DownloadType.DOWNLOAD) {
            DownloadReporter.getInstance().reportDownload(status, args);
        } else if (downloadType == DownloadType.INSTALL) {
            DownloadReporter.getInstance().reportInstall(status, args);
        } else if (downloadType == DownloadType.GAME) {
            if (status == 0) {
                String targetName = String.valueOf(args[0]);
                DownManager.getInstance().getBinder().onGameFinished(targetName);
                ApkUtils.deleteApkFiles(targetName);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Posted before super with requestCode, resultCode and data in that order, which
        // WebViewFragment.onEvent relies on when it casts args[0], args[1] and args[2].
        NoticeCenter.getInstance().post(NoticeCenter.Event.onActivityResult,
                requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeCenter.getInstance().unregister(this);
        // Pending handler work is dropped, and the two receivers from setupViews are released.
        mainHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkReceiver);
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the splash is showing, every key is consumed, so back can neither leave the app
        // nor navigate the page.
        if (binding.splashLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        // With the error layout up, every key is consumed. Only when a network is present is the
        // layout hidden and onWebViewBack posted, which makes WebViewFragment go back one page.
        if (binding.errorLayout.getVisibility() == View.VISIBLE) {
            int networkType = NetworkUtil.getNetworkType();
            if(networkType != 0) {
                NoticeCenter.getInstance().post(NoticeCenter.Event.onWebViewBack);
                binding.errorLayout.setVisibility(View.GONE);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return WebViewManager.getInstance().handleBackPress();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        Logger.debug("WebViewFragment", "onMultiWindowModeChanged," + (isInMultiWindowMode ? "小窗" : "大窗"));
        // The mode flag must come first, because WebViewFragment reads args[0] as a boolean.
        NoticeCenter.getInstance().post(NoticeCenter.Event.onMultiWindowModeChanged,
                isInMultiWindowMode, newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NoticeCenter.getInstance().register(this);
        JsBridge.getInstance().notifyCommon();
    }

    private static void handleSplashFinished() {
        JsBridge.getInstance().refreshInstallStates();
    }

    private void showUpdateDialog(int updateType, String downloadUrl, String updateMessage, String apkHash) {
        Logger.debug("MainActivity", "verType的值：" + updateType);
        // Type 1 reports a forced update and type 2 an optional one; the last argument tells them
        // apart, and any other type shows nothing.
        if (updateType == 1) {
            Logger.debug("MainActivity", "弹强制更新窗");
            ReportHelper.getInstance().reportEvent(this, downloadUrl, updateMessage, apkHash, true);

        } else if (updateType == 2) {
            Logger.debug("MainActivity", "弹非强制更新窗");
            ReportHelper.getInstance().reportEvent(this, downloadUrl, updateMessage, apkHash, false);
        }
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package added, removed and replaced broadcasts carry a package: URI, so without this
        // scheme the filter would not match them.
        filter.addDataScheme("package");
        downloadReceiver = new DownBroadcast();
        registerReceiver(downloadReceiver, filter);
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        networkReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }
}
