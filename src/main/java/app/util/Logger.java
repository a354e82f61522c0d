/*
 * Static logging front end that writes every message under one fixed tag, prefixed by desc and an
 * arrow; nothing is written until setEnabled(true) sets the shared flag.
 */
package app.util;

import android.util.Log;

public class Logger {
    private static boolean enabled;

    public static void debug(String desc, String msg) {
        if (enabled) Log.d( "ShadowTAG", desc + "===>" + msg);
    }

    public static void error(String desc, String msg) {
        if (enabled) Log.e("ShadowTAG", desc + "===>" + msg);
    }

    public static void info(String desc, String msg) {
        if (enabled) Log.i("ShadowTAG", desc + "===>" + msg);
    }

    public static void debugLong(String desc, String msg) {
        // Long messages are split into 3000-character chunks logged at info level, with the chunk
        // offset appended to desc; a 7000-character message goes out as desc0, desc3000 and
        // desc6000, and the last chunk holds 1000 characters.
        if (msg.length() > 3000) {
            for (int i = 0; i < msg.length(); i = i + 3000) {
                if (i + 3000 < msg.length()) {
                    info(desc + i, msg.substring(i, i + 3000));
                } else {
                    info(desc + i, msg.substring(i, msg.length()));
                }
            }
        } else {
            info(desc, msg);
        }
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void warn(String desc, String msg) {
        if (enabled) Log.w("ShadowTAG", desc + "===>" + msg);
    }
}
