/*
 * Walks the forgot-password flow from the login screen. Step one sends and verifies a phone code;
 * step two sets the new password and rejects a mismatched pair first. Both steps live in one
 * ForgetPassActivity, so the test waits for each step's views to exist before typing.
 */
package com.ixtalor.hw.activity.my;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Forgot password: verify the code (step one), set the new password (step two). */
public class ForgetPassTest extends AppTest {

    @Test
    public void verifyThenResetThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPassActivity forget = My.open(login, R.id.forget_password, ForgetPassActivity.class);
        // Step one's views are not there right at launch, so findViewById returns null until they
        // appear.
        waitFor("step one", () -> forget.findViewById(R.id.phone) != null);
        My.type(forget, R.id.phone, "13800000000");
        forget.findViewById(R.id.yanzheng).performClick();
        My.waitToast("验证码发送成功");
        My.type(forget, R.id.yanzhengma, "1234");
        forget.findViewById(R.id.next).performClick();
        waitFor("step two", () -> forget.findViewById(R.id.onePass) != null);
        My.type(forget, R.id.onePass, "abc123");
        My.type(forget, R.id.twePass, "abc124");
        // My.tap idles the looper so the second ok click below is not dropped by the
        // one-tap-per-frame guard.
        My.tap(forget, R.id.ok);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        My.type(forget, R.id.twePass, "abc123");
        forget.findViewById(R.id.ok).performClick();
        waitFor("reset", forget::isFinishing);
        // The reset request carries the phone and code from step one together with the password
        // from step two.
        Map<String, String> sent = My.sent("v3.login/resetPassword");
        assertEquals("13800000000", sent.get("account"));
        assertEquals("1234", sent.get("phone_code"));
        assertEquals("abc123", sent.get("password"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }
}
