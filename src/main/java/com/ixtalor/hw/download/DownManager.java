/*
 * Android service that hands out a DownloadBinder when bound and logs its creation and start
 * commands.
 */
package com.ixtalor.hw.download;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.download.DownloadBinder;
import app.util.Logger;
import app.util.ObjectUtil;

public class DownManager extends Service {
    private final String tag = "DownManager";
    private DownloadBinder binder = new DownloadBinder();
    private static DownManager instance;

    /**
     * Lazily builds an instance under the class lock; this object is created with new, not by the
     * system, so its binder is not the one returned by the running service's onBind.
     */
    public static DownManager getInstance() {
        synchronized (DownManager.class) {
            if (ObjectUtil.isEmptyObject(instance)) {
                instance = new DownManager();
            }
            return instance;
        }
    }

    public DownloadBinder getBinder() {
        return binder;
    }

    public void startDownService(Context context){
        Intent intent = new Intent(context, DownManager.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(tag, "onCreate");
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(tag, "onStartCommand");
        // Passes 1 to the base class in place of the received flags.
        return super.onStartCommand(intent, 1, startId);
    }

}
