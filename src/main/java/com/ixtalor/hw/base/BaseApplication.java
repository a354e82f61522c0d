/*
 * Application subclass that sets up the process at start: it applies Density.setDensity, stores
 * itself in a static field for global Context access, starts the xUtils framework in debug mode,
 * then analytics with uncaught-exception capture, push registration and social sharing config, and
 * finally starts the download and time services if they are not already running. getApplication
 * returns that stored instance, so it is null until onCreate has run.
 */
package com.ixtalor.hw.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.ixtalor.hw.http.HttpCom;
import com.ixtalor.hw.utils.Density;
import com.ixtalor.hw.utils.shadow.LogUtils;

import manager.DownloadManager;
import manager.TimeService;

import org.xutils.x;

public class BaseApplication extends Application {
    /**
     * Assigned in onCreate and returned by getApplication as the process-wide Context.
     */
    public static BaseApplication baseApplication;
    public static String DEVICE_TOKEN;
    private static String TAG = BaseApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        Density.setDensity(this);
        baseApplication = this;
        x.Ext.init(this);
        x.Ext.setDebug(true);
        MobclickAgent.setCatchUncaughtExceptions(true);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APPKEY");// 1代表普通App
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Registration finishes asynchronously; the token only reaches onSuccess, where it is
        // logged.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回device token
                LogUtils.d("BASE deviceToken----->", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        UMShareAPI.get(this);

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        Utils.init(this);
        // The start request is skipped when a service named by HttpCom.DownServer is already
        // running; the time service below uses the same guard.
        if (!ServiceUtils.isServiceRunning(this, HttpCom.DownServer)) {
            ServiceUtils.startService(this, DownloadManager.class);
        }

        if (!ServiceUtils.isServiceRunning(this, HttpCom.TimeServer)) {
            ServiceUtils.startService(this, TimeService.class);
        }

    }

    public static Context getApplication() {
        return baseApplication;
    }


    @Override
    public void onTerminate() {

        super.onTerminate();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so MultiDex is installed before any of the setup
        // above loads classes from secondary dex files.
        MultiDex.install(this);
    }
}
