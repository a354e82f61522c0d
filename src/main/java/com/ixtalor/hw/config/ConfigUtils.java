/*
 * Wraps one private SharedPreferences file for reading and writing string and boolean settings,
 * returning the given default when a key is absent.
 */
package com.ixtalor.hw.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtalor.hw.http.HttpCom;

/**
 * 本地配置（SharedPreferences，文件名 HttpCom.FeilName）
 */
public class ConfigUtils {
    private SharedPreferences sp;

    public ConfigUtils(Context context) {
        sp = context.getSharedPreferences(HttpCom.FeilName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // commit() writes to disk synchronously before it returns, so the value is saved once put
        // returns, at the cost of blocking the calling thread.
        sp.edit().putString(key, value).commit();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
