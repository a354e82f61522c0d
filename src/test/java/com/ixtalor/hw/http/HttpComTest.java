/*
 * Checks HttpCom's requests end to end through StubServer. A notice reply shows in a dialog at
 * start, and a currency reply shows on the trading tab. Both requests go over https to their own
 * hosts, and the currency request carries an md5_sign that the test recomputes. A second test
 * answers the login refresh with code 111 and checks that the user is dropped.
 */
package com.ixtalor.hw.http;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.utils.Utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** HttpCom's signed Base64 requests reach the server stand-in over https and the screens show the replies. */
public class HttpComTest extends AppTest {

    @Test
    public void signedRequestsOverHttpsShowTheirReplies() throws Exception {
        // The replies are set before MainScreen.start so that the first loads receive them.
        StubServer.reply("app.php/v3.game/getAppIndexContent", "{\"code\":1,\"data\":{\"title\":\"停服通知\","
                + "\"content\":\"今晚维护\",\"starttime\":\"0\",\"endtime\":\"4102444800\",\"status\":\"0\"}}");
        StubServer.reply("app.php/v3.game/getGameCurrency", "{\"code\":1,\"data\":[{\"user_nick_name\":\"阿飞\","
                + "\"point_record_type\":\"签到\",\"point_record_num\":3}]}");
        MainActivity main = MainScreen.start();
        // The notice content shows in a dialog as soon as the main screen starts.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("今晚维护"));
        main.findViewById(R.id.rb_youquan).performClick();
        MainScreen.settle();
        // The ticker line is built from the reply's nick name, record type and count.
        assertTrue(texts(main.getWindow().getDecorView()).contains("阿飞...完成每日任务“签到”获得3枚会玩币"));

        StubServer.Request notice = StubServer.last("v3.game/getAppIndexContent");
        StubServer.Request currency = StubServer.last("v3.game/getGameCurrency");
        // Each API goes to its own host, and both go over https.
        assertTrue(notice.https);
        assertEquals("app.gamehub.example", notice.host);
        assertTrue(currency.https);
        assertEquals("app.shop.example", currency.host);
        // the server checks md5_sign: MD5 of the values in key order (s, time_stamp, version_code), then the key
        Map<String, String> p = currency.params;
        // version_code is one of the signed values, so the test first checks the value it holds.
        assertEquals("1", p.get("version_code"));
        // The values are joined in key order, with the key appended last.
        String signed = p.get("s") + p.get("time_stamp") + p.get("version_code") + "SIGN_KEY_PLACEHOLDER";
        // %032x pads to 32 hex digits, because BigInteger drops leading zero bytes.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"))));
        // The comparison is made in lower case, so the sender's hex case does not matter.
        assertEquals(md5, p.get("md5_sign").toLowerCase());
    }

    @Test
    public void expiredLoginIsDropped() throws Exception {
        logIn("old-token", "uuid-1");
        // Code 111 is how the server reports an expired login.
        StubServer.reply("app.php/v3.user/writeSignOnAndLastLogin", "{\"code\":111,\"msg\":\"token失效\",\"data\":\"\"}");
        MainScreen.start();
        // The login refresh still sends the old token.
        assertEquals("old-token", StubServer.last("v3.user/writeSignOnAndLastLogin").params.get("token"));
        // After the 111 reply, no user is logged in any more.
        assertNull(Utils.getLoginUser());
        assertTrue(ShadowToast.showedToast("登录信息过期，请重新登录"));
    }
}
