/*
 * Opens registration directly, taps the agreement link and builds the UserAgreementActivity it
 * starts. It then waits for the WebView to load and compares the loaded address with a fixed
 * expected value. It also checks the title and that the userAgreement request went out, and that
 * the back button finishes the page.
 */
package com.ixtalor.hw.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.RegisterPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration's user-agreement link: the page asks the server for the agreement's address and shows it. */
public class UserAgreementTest extends AppTest {

    @Test
    public void agreementFromRegistration() {
        RegisterPhoneActivity register = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        register.findViewById(R.id.xieyi).performClick();
        UserAgreementActivity page = next(UserAgreementActivity.class);

        WebView web = page.findViewById(R.id.web_view);
        // The load follows the server reply posted to the main looper, so the URL stays null until
        // waitFor has idled it through.
        waitFor("the agreement page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://media.example/media.php?s=/Article/agreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertNotNull(StubServer.last("app.php/v3.game/userAgreement"));

        page.findViewById(R.id.back_button).performClick();
        assertTrue(page.isFinishing());
    }
}
