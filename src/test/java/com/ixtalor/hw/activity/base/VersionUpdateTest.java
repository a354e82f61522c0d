/*
 * Drives the startup version check from reply to install. The stubbed AppVersion reply lists a
 * newest version_code of 2, and starting the main screen must show a VersionDialog with that
 * version's update text. Pressing ok must then fetch the APK and start an activity with the
 * package-archive MIME type. exitStatusOf wraps the click and the wait, so an exit of the app
 * fails the assertion with its message instead of ending the run.
 */
package com.ixtalor.hw.activity.base;

import android.app.Dialog;
import android.content.Intent;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.dialog.VersionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer version on the server shows the update dialog; "update" downloads the APK and opens the installer. */
public class VersionUpdateTest extends AppTest {

    @Test
    public void newerVersionDownloadsAndInstalls() {
        StubServer.reply("app.php/down/AppVersion", "{\"code\":1,\"data\":{"
                + "\"LastForceVersion\":{\"version_code\":\"1\",\"down_url\":\"\",\"update_content\":\"\"},"
                + "\"newestVersion\":{\"version_code\":\"2\",\"down_url\":\"http://app.example/apk/platform_game.apk\",\"update_content\":\"新增礼包中心\"}}}");
        MainScreen.start();
        // The check must send version_id 1, below the newest version_code 2 in the reply, so the
        // dialog is expected.
        assertEquals("1", StubServer.last("app.php/down/AppVersion").params.get("version_id"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("新增礼包中心"));

        assertNull("download failed, the app exited", exitStatusOf(() -> {
            dialog.findViewById(R.id.ok).performClick();
            waitFor("installer", () -> {
                Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return i != null && "application/vnd.android.package-archive".equals(i.getType());
            });
        }));
        // The APK path from down_url must have been fetched with GET, so the installer opened
        // after a real download request.
        assertEquals("GET", StubServer.last("apk/platform_game.apk").method);
    }
}
