package com.ixtalor.hw.activity.home;

import android.content.Intent;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.utils.DbUtils;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the home screens: a logged-in user, and the next screen the app asks for (not built). */
final class Home {

    private Home() {
    }

    static void logIn() throws Exception {
        UserInfo user = new UserInfo();
        user.id = 1;
        user.token = "tok-1";
        user.uid = "uuid-1";
        DbUtils.getDB().saveOrUpdate(user);
    }

    static Intent started(Class<?> cls) {
        Intent[] out = new Intent[1];
        AppTest.waitFor("start of " + cls.getSimpleName(), () ->
                (out[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), out[0].getComponent().getClassName());
        return out[0];
    }
}
