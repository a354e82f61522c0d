/*
 * Covers logging in through three cases. From the my tab, a valid account and password reach
 * userLogin, the returned token and uid are stored, and a sign-on request and reward toast follow.
 * Malformed input is refused by the screen before any request. A refused login shows the server's
 * msg and stores no user.
 */
package com.ixtalor.hw.activity.my;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Log in from the my tab; the account/password rules and a refused login. */
public class LoginTest extends AppTest {

    @Test
    public void loginFromMyTabSavesTheUserAndSignsOn() {
        // There is no My.logIn here, so the avatar leads to the login screen.
        MainActivity main = My.tab();
        LoginActivity login = My.open(main, R.id.touxiang, LoginActivity.class);
        My.type(login, R.id.ed_hao, "13800000000");
        My.type(login, R.id.ed_pass, "abc123");
        login.findViewById(R.id.te_login).performClick();
        waitFor("login done", login::isFinishing);
        Map<String, String> sent = My.sent("v3.login/userLogin");
        assertEquals("13800000000", sent.get("account"));
        assertEquals("abc123", sent.get("password"));
        assertEquals("tok123", My.user().token);
        assertEquals("uid123", My.user().uid);
        // The sign-on request uses the uid just stored from the login reply.
        assertEquals("uid123", My.sent("v3.user/writeSignOnAndLastLogin").get("user_uuid"));
        My.waitToast("每日登录任务完成会玩币 +5");
    }

    @Test
    public void badAccountOrPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Five digits fail the account check; the second attempt fails only on the hyphen in the
        // password.
        My.type(login, R.id.ed_hao, "12345");
        My.type(login, R.id.ed_pass, "abc123");
        login.findViewById(R.id.te_login).performClick();
        assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
        My.type(login, R.id.ed_hao, "13800000000");
        My.type(login, R.id.ed_pass, "abc-123");
        login.findViewById(R.id.te_login).performClick();
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither malformed attempt reached the server.
        assertNull(StubServer.last("v3.login/userLogin"));
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndSavesNothing() {
        // Stubbed before the screen is built so the login gets a code -1 reply, whose msg the
        // screen shows as a toast.
        StubServer.reply("app.php/v3.login/userLogin", "{\"code\":-1,\"msg\":\"密码错误\",\"data\":\"\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        My.type(login, R.id.ed_hao, "13800000000");
        My.type(login, R.id.ed_pass, "abc123");
        login.findViewById(R.id.te_login).performClick();
        My.waitToast("密码错误");
        assertNull(My.user());
    }
}
