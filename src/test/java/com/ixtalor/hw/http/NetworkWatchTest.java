/*
 * Checks that a connectivity broadcast switching to mobile data pauses running downloads while the
 * WiFi-only setting is on. The setting and a download row are saved to the database before start,
 * so the app finds them. The broadcast is then expected to move the row from status 2 to 6 and to
 * show a toast.
 */
package com.ixtalor.hw.http;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.SettingInfo;
import com.ixtalor.hw.utils.DbUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With "no download off WiFi" set, leaving WiFi pauses the running downloads. */
public class NetworkWatchTest extends AppTest {

    @Test
    public void mobileDataPausesDownloads() throws Exception {
        SettingInfo setting = new SettingInfo();
        setting.id = 1;
        // wlti set to 1 is the setting value this test relies on.
        setting.wlti = 1;
        DbUtils.getDB().saveOrUpdate(setting);
        PlatformDownInfo running = new PlatformDownInfo();
        running.platform_game_id = 7;
        // The row starts at status 2 and is expected at 6 once paused.
        running.btnStatus = 2;
        running.down_time = 1;
        DbUtils.getDB().saveOrUpdate(running);
        // The app is started before the network change, so the broadcast arrives while it is
        // running.
        MainScreen.start();

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes mobile data the active, connected network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Settling lets the broadcast's handling and its database write finish.
        MainScreen.settle();

        // The row is read back by its platform_game_id, 7.
        assertEquals(6, DbUtils.getDB().findById(PlatformDownInfo.class, 7).btnStatus);
        assertTrue(ShadowToast.showedToast("当前为非WiFi网络，已暂停下载"));
    }
}
