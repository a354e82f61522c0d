package com.ixtalor.hw.activity.base;

import android.Manifest;

import com.ixtalor.hw.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the main screen as the splash opens it, with the permissions the splash asked for. */
public final class MainScreen {

    private MainScreen() {
    }

    public static MainActivity start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Lets the screen's requests come back (two seconds of main looper). */
    public static void settle() {
        final long end = System.currentTimeMillis() + 2000;
        AppTest.waitFor("replies", () -> System.currentTimeMillis() > end);
    }
}
