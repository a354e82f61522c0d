package com.ixtalor.hw.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H14: the H5 game list (nothing in the app opens it: started here as a screen) and an H5 game played in the app. */
public class H5GameTest extends AppTest {

    @Test
    public void listAndSearch() {
        H5GameActivity h5 = Robolectric.buildActivity(H5GameActivity.class).setup().get();
        waitFor("list", () -> texts(h5.findViewById(R.id.listview)).contains("星辰之战"));
        assertEquals("8", StubServer.last("v3.game/getGameLists").params.get("type"));
        ((EditText) h5.findViewById(R.id.game_name)).setText("星辰");
        h5.findViewById(R.id.sreach1).performClick();
        waitFor("search", () -> "星辰".equals(StubServer.last("v3.game/getGameLists").params.get("name")));
    }

    @Test
    public void onlineGamePlaysInTheApp() {
        // as holder.PlatformDowmHolder opens it from the download chooser's H5 dialog
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5OnlineGameActivity.class)
                .putExtra("html_url", "http://www.service.example/h5/101.html");
        H5OnlineGameActivity game = Robolectric.buildActivity(H5OnlineGameActivity.class, intent).setup().get();
        WebView web = game.findViewById(R.id.web_game);
        assertEquals("http://www.service.example/h5/101.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.service.example/h5/101.html");
        assertFalse(loading.isShowing());
        game.findViewById(R.id.iv_close).performClick();
        assertTrue(game.isFinishing());
    }
}
