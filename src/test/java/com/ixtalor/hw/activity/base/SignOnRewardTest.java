/*
 * Logs a user in before each test, starts the main screen and inspects the writeSignOnAndLastLogin
 * request. With the default reply the reward toast appears. A returnNum of 0, or data that is an
 * empty string, must give no +0 toast and must still let the screen start.
 */
package com.ixtalor.hw.activity.base;

import com.ixtalor.hw.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A logged-in user's main screen reports the daily log-in and shows the reward. */
public class SignOnRewardTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        // Writes the UserInfo row the main screen reads; the base class deletes it again before
        // and after each test.
        logIn("tok-1", "uuid-1");
    }

    @Test
    public void rewardIsToasted() {
        MainScreen.start();
        StubServer.Request request = StubServer.last("v3.user/writeSignOnAndLastLogin");
        assertEquals("tok-1", request.params.get("token"));
        assertEquals("uuid-1", request.params.get("user_uuid"));
        assertTrue(ShadowToast.showedToast("每日登录任务完成会玩币 +5"));
    }

    @Test
    public void noToastWithoutReward() {
        StubServer.reply("app.php/v3.user/writeSignOnAndLastLogin", "{\"code\":1,\"msg\":\"\",\"data\":{\"returnNum\":0}}");
        MainScreen.start();
        assertTrue(StubServer.last("v3.user/writeSignOnAndLastLogin") != null);
        assertFalse(ShadowToast.showedToast("每日登录任务完成会玩币 +0"));
    }

    @Test
    public void replyWithoutDataStartsTheMainScreen() {
        StubServer.reply("app.php/v3.user/writeSignOnAndLastLogin", "{\"code\":1,\"msg\":\"\",\"data\":\"\"}");
        MainScreen.start();
        assertTrue(StubServer.last("v3.user/writeSignOnAndLastLogin") != null);
        assertFalse(ShadowToast.showedToast("每日登录任务完成会玩币 +0"));
    }
}
