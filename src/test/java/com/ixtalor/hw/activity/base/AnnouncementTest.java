/*
 * Starts the main screen twice in one test. The first start must show an AnnouncementDialog with
 * the expected texts, which OK dismisses. The second start still fetches the index content but
 * adds no announcement, so exactly one of all shown dialogs is an AnnouncementDialog.
 */
package com.ixtalor.hw.activity.base;

import android.app.Dialog;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.dialog.AnnouncementDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** With no update, the main screen shows the server's current announcement once a day; OK closes it. */
public class AnnouncementTest extends AppTest {

    @Test
    public void announcementOncePerDay() {
        MainScreen.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AnnouncementDialog);
        assertEquals("[系统公告, 欢迎使用，充值遇到问题请联系客服。, 我知道了]", texts(dialog.getWindow().getDecorView()).toString());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());

        // Clearing the request log lets the last() check prove the second start sent its own
        // request.
        StubServer.reset();
        MainScreen.start();
        assertNotNull(StubServer.last("app.php/v3.game/getAppIndexContent"));
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            shown += d instanceof AnnouncementDialog ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
