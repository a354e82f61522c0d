/*
 * Both tests seed the download database with a paused row for game 9 and open DownloadActivity on
 * a connected WiFi network. They tap the row's button, then poll that row's btnStatus in the
 * database until it reaches the value waitFor names: 3 for a finished download, 4 for a failure.
 * The first test then taps the same button again to start the installer. The second swaps the
 * server's address reply to drive the failure path.
 */
package manager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.DownloadActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.utils.DbUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A paused game in the download list is continued to the end and then installed from its row. */
public class GameDownloadTest extends AppTest {

    /**
     * Reads the row's current status straight from the database. Checked exceptions are wrapped so
     * the call fits inside a waitFor lambda.
     */
    private static int status(int id) {
        try {
            return DbUtils.getDB().findById(PlatformDownInfo.class, id).btnStatus;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The download list on WiFi with one paused game; taps the game's button. */
    private static DownloadActivity continuePaused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the activity opens, so the list sees a connected WiFi network when the button
        // is tapped.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PlatformDownInfo paused = new PlatformDownInfo();
        paused.platform_game_id = 9;
        paused.platform_game_name = "测试游戏";
        paused.btnStatus = 6;
        paused.down_time = 1;
        DbUtils.getDB().saveOrUpdate(paused);

        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The row is added after setup returns, so the test waits for its button before tapping
        // it.
        waitFor("row", () -> list.findViewById(R.id.home_game_download) != null);
        list.findViewById(R.id.home_game_download).performClick();
        return list;
    }

    @Test
    public void continueThenInstall() throws Exception {
        DownloadActivity list = continuePaused();
        waitFor("download", () -> status(9) == 3);
        assertEquals("9", StubServer.last("v3.game/getPlatformGame").params.get("platform_game_id"));
        // Exactly one address request means that continuing the download asked for the URL only
        // once.
        assertEquals("one address request", 1, StubServer.requests().stream().filter(r -> r.path.endsWith("v3.game/getPlatformGame")).count());
        assertTrue(DownloadManager.getInstance().getApkFile("9").exists());

        // With the status now 3, the same button launches an ACTION_VIEW intent for the downloaded
        // APK.
        list.findViewById(R.id.home_game_download).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        // The address reply is replaced by another URL, so the download ends at status 4 and
        // leaves no APK file behind.
        StubServer.reply("app.php/v3.game/getPlatformGame", "{\"code\":1,\"msg\":\"\",\"data\":{\"url\":\"http://app.example/apk/gone.zip\"}}");
        continuePaused();
        waitFor("failure", () -> status(9) == 4);
        assertFalse(DownloadManager.getInstance().getApkFile("9").exists());
    }
}
