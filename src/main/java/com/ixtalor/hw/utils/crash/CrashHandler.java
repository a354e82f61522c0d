/*
 * Installs itself as the process-wide default uncaught-exception handler. Each crash is appended
 * to a log file with time, device and stack trace, then passed to the handler that was installed
 * before, or the process is killed if there was none. getInstance lazily creates one shared
 * instance. init must run with a Context before any crash, because saveCrashLog needs it for the
 * cache directory.
 */
package com.ixtalor.hw.utils.crash;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.ixtalor.hw.utils.file.FileUtils;
import com.ixtalor.hw.utils.zhengli.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常写入 Crash/hwappcrash/crash_log.txt（存储卡，没有则缓存目录），
 * 下次启动时由 WelcomeActivity 经 CrashLogUtil 上传
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Calling init twice does not record this object as its own previous handler, which would
        // make a crash loop endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashLog(ex);
        // The previous handler keeps the platform's normal crash handling; without one the process
        // is ended directly.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveCrashLog(Throwable ex) {
        String base = FileUtils.isSDAvailable()
                ? Environment.getExternalStorageDirectory().getAbsolutePath()
                : context.getCacheDir().getAbsolutePath();
        File file = new File(base + "/Crash/hwappcrash/crash_log.txt");
        PrintWriter writer = null;
        try {
            file.getParentFile().mkdirs();
            // Append mode keeps earlier crashes in the same file, and each entry ends with a blank
            // line.
            writer = new PrintWriter(new FileWriter(file, true));
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            writer.println(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                    + " (" + Build.VERSION.SDK_INT + ")");
            ex.printStackTrace(writer);
            writer.println();
        } catch (Exception e) {
            // A write failure is only logged, so the exception still reaches the previous handler.
            LogUtils.e(TAG, "崩溃日志写入失败：" + e.getMessage());
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}
