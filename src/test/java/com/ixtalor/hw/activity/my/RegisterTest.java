/*
 * Exercises RegisterPhoneActivity, reached from LoginActivity or built on its own, against
 * StubServer replies. The tests cover sending the code, the code countdown across a pause, and the
 * form checks that block the request. They also cover the register request and the login request
 * after it, whose account and token end up in My.user().
 */
package com.ixtalor.hw.activity.my;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register by phone from the login screen, then the automatic login; the form's rules. */
public class RegisterTest extends AppTest {

    @Test
    public void registerSendsTheCodeThenLogsIn() {
        // Built straight through Robolectric rather than from the my tab, and no login step runs
        // first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterPhoneActivity reg = My.open(login, R.id.register, RegisterPhoneActivity.class);
        My.type(reg, R.id.edt_phone, "13800000000");
        reg.findViewById(R.id.tv_code).performClick();
        My.waitToast("验证码发送成功");
        // The code request for this screen carries type 1.
        assertEquals("1", My.sent("v3.login/sendCode").get("type"));
        My.type(reg, R.id.edt_code, "1234");
        My.type(reg, R.id.edt_password, "abc123");
        ((CheckBox) reg.findViewById(R.id.check_box)).setChecked(true);
        reg.findViewById(R.id.next).performClick();
        // Waits for the screen to finish before reading the register and login requests.
        waitFor("register and login", reg::isFinishing);
        Map<String, String> sent = My.sent("v3.login/userRegister");
        assertEquals("1234", sent.get("phone_code"));
        // The test never types a nickname, so only its prefix is checked.
        assertTrue(sent.get("nick_name").startsWith("会玩"));
        assertEquals("abc123", My.sent("v3.login/userLogin").get("password"));
        assertEquals("13800000000", My.user().account);
        assertEquals("tok123", My.user().token);
    }

    @Test
    public void codeCountdownRunsOnThroughAPause() {
        // Kept as a controller so the screen can be paused and resumed while the countdown runs.
        ActivityController<RegisterPhoneActivity> screen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup();
        RegisterPhoneActivity reg = screen.get();
        My.type(reg, R.id.edt_phone, "13800000000");
        TextView code = reg.findViewById(R.id.tv_code);
        code.performClick();
        My.waitToast("验证码发送成功");
        screen.pause().resume();                                                 // e.g. to read the SMS
        assertTrue(code.getText().toString().endsWith("秒"));
        // Advancing the main looper by 61 seconds runs the countdown out; the button then reads
        // 重新获取 and is clickable again.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isClickable());
    }

    @Test
    public void formRulesStopTheRequest() {
        RegisterPhoneActivity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        // This number has eleven digits but still fails the format check, so the first tap only
        // shows the format toast.
        My.type(reg, R.id.edt_phone, "12345678901");
        reg.findViewById(R.id.next).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        My.type(reg, R.id.edt_phone, "13800000000");
        My.type(reg, R.id.edt_code, "1234");
        My.type(reg, R.id.edt_password, "abc123");
        // Every field is valid except the unchecked agreement box, so the tap shows the agreement
        // toast and no register request reaches StubServer.
        reg.findViewById(R.id.next).performClick();
        assertEquals("请阅读并勾选《用户协议》&《隐私条款》", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("v3.login/userRegister"));
    }
}
