/*
 * Opens the share screen from the game detail screen and checks its three buttons. tv_wx fails
 * with a toast, the link button copies a URL built from uid uuid-1 and game 101 to the clipboard,
 * and the close button finishes the screen.
 */
package com.ixtalor.hw.activity.home;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a game from its detail screen. The share stand-in can't share; the link is copied
 * with the user's and the game's ids.
 */
public class GameShareTest extends AppTest {

    @Test
    public void shareFromGameDetail() throws Exception {
        Home.logIn();
        GameInfoNewActivity detail = GameDetail.open("1");
        detail.findViewById(R.id.iv_share).performClick();
        GameShareActivity share = next(GameShareActivity.class);

        share.findViewById(R.id.tv_wx).performClick();
        assertEquals("分享失败分享服务不可用", ShadowToast.getTextOfLatestToast());
        // Runs the work the click queued on the main looper before the next button, so the toast
        // checked next is the new one.
        shadowOf(Looper.getMainLooper()).idle();

        share.findViewById(R.id.tv_lian_jie).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the user's uid uuid-1 and game_id 101 in its path.
        assertEquals("http://app.games.example/Newest/mobileExtension/uid/uuid-1/game_id/101.html",
                clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        share.findViewById(R.id.iv_share_close).performClick();
        assertTrue(share.isFinishing());
    }
}
