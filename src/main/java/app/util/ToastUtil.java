/*
 * Shows short toasts through one reused Toast built on first use with the app context. A message
 * different from the last one replaces the text and shows again; the same message reshows when the
 * clock has moved forward since the previous call.
 */
package app.util;

import android.widget.Toast;

import app.activity.AppUtils;

public class ToastUtil {
    protected static Toast toast;

    private static long lastShowTime = 0;
    private static long currentTime = 0;
    private static String lastMessage;



    public static void show2(String msg) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // lastMessage isn't set on the first call, so the first repeat of any message still
            // takes this branch and records it.
            if (!msg.equals(lastMessage)) {
                lastMessage = msg;
                toast.setText(msg);
                toast.show();
            } else if (currentTime - lastShowTime > 0) {
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }
}
