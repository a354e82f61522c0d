package com.ixtalor.hw.activity.my;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.utils.DbUtils;

import java.util.Map;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the "my" screens: a logged-in user (the row LoginActivity writes), the my tab, taps, rows. */
public final class My {

    private My() {
    }

    public static void logIn() throws Exception {
        UserInfo user = AppTest.logIn("tok123", "uid123");
        user.nickname = "玩家一号";
        user.account = "13800000000";
        DbUtils.getDB().saveOrUpdate(user);
    }

    public static UserInfo user() {
        try {
            return DbUtils.getDB().findFirst(UserInfo.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The main screen on the my tab, its first loads answered. */
    public static MainActivity tab() {
        MainActivity main = MainScreen.start();
        main.findViewById(R.id.rb_mcenter).performClick();
        MainScreen.settle();
        return main;
    }

    /** Taps the view {@code id} of {@code a} and builds the screen it starts. */
    public static <T extends Activity> T open(Activity a, int id, Class<T> cls) {
        a.findViewById(id).performClick();
        return AppTest.next(cls);
    }

    /** Taps the view {@code id} and lets the main looper run (ButterKnife takes one tap per frame). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Row {@code i} of the list {@code id}, once the list shows it. */
    public static View row(Activity a, int id, int i) {
        RecyclerView list = a.findViewById(id);
        AppTest.waitFor("row " + i, () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The params of the latest request to {@code path}, once it was sent. */
    public static Map<String, String> sent(String path) {
        AppTest.waitFor("request " + path, () -> StubServer.last(path) != null);
        return StubServer.last(path).params;
    }

    public static void waitToast(String text) {
        AppTest.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger drag from the bottom of {@code v} upward (load more). */
    public static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 600, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    public static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
