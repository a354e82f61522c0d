package com.ixtalor.hw.activity.yq;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the trading screens: a logged-in user, the trading tab, list rows. */
final class Yq {

    private Yq() {
    }

    static void logIn() throws Exception {
        AppTest.logIn("tok-1", "uuid-1");
    }

    /** The main screen on the trading tab, its first loads answered. */
    static MainActivity tab() {
        MainActivity main = MainScreen.start();
        main.findViewById(R.id.rb_youquan).performClick();
        MainScreen.settle();
        return main;
    }

    /** Row {@code i} of the list {@code id}, once the list shows it. */
    static View row(Activity a, int id, int i) {
        RecyclerView list = a.findViewById(id);
        AppTest.waitFor("row " + i, () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The params of the latest request to {@code path}, once it was sent. */
    static java.util.Map<String, String> sent(String path) {
        AppTest.waitFor("request " + path, () -> StubServer.last(path) != null);
        return StubServer.last(path).params;
    }

    /** The params of the latest request to {@code path}, once one carries {@code key}={@code value}. */
    static java.util.Map<String, String> sent(String path, String key, String value) {
        AppTest.waitFor(path + " " + key + "=" + value,
                () -> StubServer.last(path) != null && value.equals(StubServer.last(path).params.get(key)));
        return StubServer.last(path).params;
    }

    /** A tap, then the main looper runs (a bound click ignores taps until its next frame). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
