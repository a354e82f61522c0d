/*
 * Thin pass-throughs to app.install.CacheUtils for reading the cache size as text, clearing the
 * cache and formatting a size value.
 */
package com.ixtalor.hw.utils;

import android.content.Context;

import app.install.CacheUtils;

/**
 * 缓存大小与清理（即 app.install.CacheUtils）
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        return CacheUtils.getCacheSizeText();
    }

    public static void clearAllCache(Context context) {
        CacheUtils.clearCache();
    }

    public static String getFormatSizeTow(double size) {
        return CacheUtils.formatSize(size);
    }
}
