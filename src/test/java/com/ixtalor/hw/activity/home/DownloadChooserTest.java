/*
 * Covers the main button of the game detail screen for a released game (is_new "1"). With a
 * logged-in user it fetches the platform list for game 101 and opens DownPlatformGameActivity,
 * passing the list as a serializable extra. An empty list opens DownPlatformGameNoDataActivity
 * instead, and a guest goes to LoginActivity with no request sent. In the chooser, a row's
 * download button asks for confirmation and then requests that platform's game, and the
 * download-manager link opens DownloadActivity.
 */
package com.ixtalor.hw.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.LoginActivity;
import com.ixtalor.hw.activity.my.NewCustomerServiceActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.UserInfo;
import com.ixtalor.hw.dialog.ConfirmPayTipsDialog;
import com.ixtalor.hw.utils.DbUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download/recharge platform chooser from the detail's main button, its no-platform window, the download list. */
public class DownloadChooserTest extends AppTest {

    @Test
    public void chooserListsPlatformsAndOpensDownloadList() throws Exception {
        Home.logIn();
        GameInfoNewActivity detail = GameDetail.open("1");
        detail.findViewById(R.id.tv_down_or_pay).performClick();
        assertEquals("101", GameDetail.sent("v3.PlatformGame/getNewPlatformGameList").get("game_id"));
        DownPlatformGameActivity chooser = next(DownPlatformGameActivity.class);
        ArrayList<PlatformDownInfo> platforms = (ArrayList<PlatformDownInfo>) chooser.getIntent().getSerializableExtra("down_info");
        assertEquals("星辰之战", platforms.get(1).game_name);          // the header's game goes with each platform
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmPayTipsDialog);   // first open of the day

        ListView rows = chooser.findViewById(R.id.listView2222);
        // Both platform rows must be drawn before a row's button is clicked.
        waitFor("rows", () -> rows.getChildCount() == 2);
        GameDetail.shows(chooser, "星辰之战-九游服");
        GameDetail.shows(chooser, "充值(人工)");

        Context app = RuntimeEnvironment.getApplication();                          // on WiFi: no network warning
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // With WiFi active, the first dialog after the tap is the download confirmation, so
        // getLatestDialog picks it.
        rows.getChildAt(0).findViewById(R.id.home_game_download).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否下载该平台游戏？"));
        confirm.findViewById(R.id.ok).performClick();
        // Confirming requests the platform game of row 0, id 9101.
        assertEquals("9101", GameDetail.sent("v3.game/getPlatformGame").get("platform_game_id"));

        chooser.findViewById(R.id.down_manger_layout).performClick();
        DownloadActivity list = next(DownloadActivity.class);
        GameDetail.shows(list, "下载管理");
        GameDetail.shows(list, "星辰之战-官方服");
    }

    @Test
    public void noPlatformOpensServiceWindowAndGuestGoesToLogin() throws Exception {
        Home.logIn();
        // An empty data array is the case that routes to the no-platform screen.
        StubServer.reply("app.php/v3.PlatformGame/getNewPlatformGameList", "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        GameInfoNewActivity detail = GameDetail.open("1");
        detail.findViewById(R.id.tv_down_or_pay).performClick();
        DownPlatformGameNoDataActivity none = next(DownPlatformGameNoDataActivity.class);
        // The game id passes on as a string extra.
        assertEquals("101", none.getIntent().getStringExtra("game_id"));
        none.findViewById(R.id.iv_customer).performClick();        // getChatValue chat "1" → service chat
        Intent chat = Home.started(NewCustomerServiceActivity.class);
        assertEquals("星辰之战", chat.getStringExtra("game_name"));

        // Deleting the stored UserInfo rows logs the user out; the reset clears earlier requests,
        // so the final assertNull only sees the guest's tap.
        DbUtils.getDB().delete(UserInfo.class);                        // logged out
        StubServer.reset();
        GameInfoNewActivity guest = GameDetail.open("1");
        guest.findViewById(R.id.tv_down_or_pay).performClick();
        Home.started(LoginActivity.class);
        assertNull(StubServer.last("getNewPlatformGameList"));
    }
}
