/*
 * Watches the external image MediaStore and reads the newest row on every change to decide whether
 * a screenshot was just taken. startListen registers one ContentObserver on the main looper, and
 * repeat calls do nothing. stopListen unregisters it, which allows a later restart. checkLatest
 * calls the listener only when the path contains "screenshot" in any letter case and the row was
 * added at most 10 seconds ago.
 */
package com.ixtalor.hw.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：媒体库新增的图片路径含 screenshot（10 秒内）即视为截屏
 */
public class ScreenShotListenManager {
    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private ScreenShotListenManager(Context context) {
        // The application context is stored, so the manager holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (observer != null) {
            return;
        }
        // Change callbacks arrive on the main thread, so the query in checkLatest also runs there.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatest();
            }
        };
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatest() {
        Cursor cursor = null;
        try {
            // Sorting by DATE_ADDED in descending order puts the latest image first, and only that
            // row is read.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long addedSeconds = cursor.getLong(1);
            // DATE_ADDED is in seconds, so now is divided by 1000; an image added at 1000 s,
            // checked at 1008000 ms, is 8 s old and passes.
            if (path != null && path.toLowerCase().contains("screenshot")
                    && System.currentTimeMillis() / 1000 - addedSeconds <= 10 && listener != null) {
                listener.onShot(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
