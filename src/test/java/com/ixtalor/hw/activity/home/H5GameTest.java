/*
 * Drives two H5 game flows in Robolectric against StubServer replies: the game list screen, built
 * directly, and a web-game platform row that opens an in-app WebView. listAndSearch checks the
 * type and name parameters that the list's requests carry. onlineGamePlaysInTheApp first overrides
 * the platform list reply so its one row has an empty down_url and an html_url. It then walks from
 * the detail screen to the chooser and on to the game screen, and checks the loaded URL,
 * JavaScript, the loading dialog and the close button.
 */
package com.ixtalor.hw.activity.home;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 game list (nothing in the app opens it: started here as a screen) and an H5 game played in the app. */
public class H5GameTest extends AppTest {

    @Test
    public void listAndSearch() {
        H5GameActivity h5 = Robolectric.buildActivity(H5GameActivity.class).setup().get();
        // The list fills after its request is answered, so the test waits for a known game name
        // among the list's texts before it reads the request.
        waitFor("list", () -> texts(h5.findViewById(R.id.listview)).contains("星辰之战"));
        assertEquals("8", StubServer.last("v3.game/getGameLists").params.get("type"));
        ((EditText) h5.findViewById(R.id.game_name)).setText("星辰");
        h5.findViewById(R.id.sreach1).performClick();
        // The search request is awaited, not read at once, and its name parameter must carry the
        // typed keyword.
        waitFor("search", () -> "星辰".equals(StubServer.last("v3.game/getGameLists").params.get("name")));
    }

    @Test
    public void onlineGamePlaysInTheApp() throws Exception {
        // a web game's platform (no APK) in the detail's download chooser
        StubServer.reply("app.php/v3.PlatformGame/getNewPlatformGameList", "{\"code\":1,\"msg\":\"\",\"data\":[{"
                + "\"platform_game_id\":\"9103\",\"platform_game_name\":\"星辰之战-网页服\",\"down_url\":\"\",\"platform_id\":\"3\","
                + "\"platform_name\":\"网页服\",\"is_fast\":0,\"discount\":\"8.50\",\"continue_discount\":\"9.00\","
                + "\"platform_icon\":\"http://image.example/pf/1.png\",\"is_vip\":0,\"is_order\":0,"
                + "\"html_url\":\"http://www.service.example/h5/101.html\",\"is_activity\":0,\"is_vip_special\":0}]}");
        Home.logIn();
        GameDetail.open("1").findViewById(R.id.tv_down_or_pay).performClick();
        DownPlatformGameActivity chooser = next(DownPlatformGameActivity.class);
        ListView rows = chooser.findViewById(R.id.listView2222);
        // The overridden reply holds exactly one platform, so one child row is expected before its
        // download button is tapped.
        waitFor("row", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).findViewById(R.id.home_game_download).performClick();
        H5OnlineGameActivity game = next(H5OnlineGameActivity.class);
        WebView web = game.findViewById(R.id.web_game);
        assertEquals("http://www.service.example/h5/101.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Page load is simulated by calling the WebView client's onPageFinished directly, and that
        // call is what must dismiss the loading dialog seen showing just before.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.service.example/h5/101.html");
        assertFalse(loading.isShowing());
        game.findViewById(R.id.iv_close).performClick();
        assertTrue(game.isFinishing());
    }
}
