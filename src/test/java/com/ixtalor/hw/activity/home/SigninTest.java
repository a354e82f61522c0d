/*
 * Reaches SigninActivity as a logged-in user through the trading tab (rb_youquan) and its task
 * entry. It then checks the shown status, expands the search task's caption and signs in. The
 * values checked (120 points, +15, 3/3 and 2/3) are those that the stub data yields. A second
 * pointIndex request shows that the screen reloads after signing in.
 */
package com.ixtalor.hw.activity.home;

import android.os.Looper;
import android.view.View;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in from the trading tab's task entry: points, streak, task rewards, signing in. */
public class SigninTest extends AppTest {

    @Test
    public void showsStatusAndSignsIn() throws Exception {
        Home.logIn();
        MainActivity main = MainScreen.start();
        main.findViewById(R.id.rb_youquan).performClick();
        // The tab switch is settled before its task entry is looked up and tapped.
        MainScreen.settle();
        main.findViewById(R.id.layout_task).performClick();
        SigninActivity signin = next(SigninActivity.class);
        waitFor("status", () -> texts(signin.getWindow().getDecorView()).contains("120"));
        List<String> shown = texts(signin.getWindow().getDecorView());
        // No "+10" on screen means the first two days show as signed rather than as pending
        // rewards.
        assertFalse(shown.contains("+10"));                   // days one and two are signed
        assertTrue(shown.contains("+15"));                    // day three's reward
        assertTrue(shown.contains("3/3") && shown.contains("2/3"));
        assertEquals(View.GONE, signin.findViewById(R.id.tv_search_task_cap).getVisibility());
        signin.findViewById(R.id.ll_search).performClick();
        assertEquals(View.VISIBLE, signin.findViewById(R.id.tv_search_task_cap).getVisibility());

        shadowOf(Looper.getMainLooper()).idle();             // the bound clicks drop a second tap until then
        signin.findViewById(R.id.tv_signin).performClick();
        waitFor("signed", () -> ShadowToast.showedToast("签到成功"));
        // After success the sign-in button is disabled, so it can't send a second sign-in.
        assertFalse(signin.findViewById(R.id.tv_signin).isEnabled());
        waitFor("reload", () -> StubServer.requests().stream().filter(r -> r.path.endsWith("v3.user/pointIndex")).count() == 2);
    }
}
