package com.ixtalor.hw.activity.home;

import android.content.Intent;

import com.ixtalor.hw.AppTest;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the home screens: a logged-in user, and the next screen the app asks for (not built). */
final class Home {

    private Home() {
    }

    static void logIn() throws Exception {
        AppTest.logIn("tok-1", "uuid-1");
    }

    static Intent started(Class<?> cls) {
        Intent[] out = new Intent[1];
        AppTest.waitFor("start of " + cls.getSimpleName(), () ->
                (out[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), out[0].getComponent().getClassName());
        return out[0];
    }
}
