/*
 * Wraps one private shared-preferences file named in the constructor, so every instance reads and
 * writes the same store. Getters return the caller's default for a missing key, and the put
 * methods write through commit.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    //本地化存储轻量级数据类
    private SharedPreferences prefs =null;

    public PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences("HuiWanApp",
                Context.MODE_PRIVATE);//本地化存储的文件名
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean value = prefs.getBoolean(key, defaultValue);
        return value;
    }

    public String getString(String key, String defalutvalue) {
        String value = prefs.getString(key, defalutvalue);
        return value;
    }

    public boolean putString2(String key, String value) {
        // commit writes synchronously on the calling thread and returns false if the write fails,
        // which is what the method passes back.
        boolean b = prefs.edit()
                .putString(key, value)
                .commit();
        return b;
    }

    public boolean putBoolean2(String key, boolean value) {
        boolean b = prefs.edit()
                .putBoolean(key, value)
                .commit();
        return b;
    }

}
