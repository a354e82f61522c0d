/*
 * Checks the my-gifts and my-games screens opened from the my tab of a logged-in user. For gifts,
 * it covers the first row's name and validity text, copying its code to the clipboard, and the
 * expired page. For games, it covers a downloaded game seeded into the local database and the four
 * pages each loading their list. It also checks that the recharged-games list asks again for a
 * page whose reply failed. Text on pages other than the first is searched across the whole window.
 */
package com.ixtalor.hw.activity.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.fragment.my.RechargeGameFragment;
import com.ixtalor.hw.utils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My gifts (valid / expired, copy the code) and my games (downloaded, recharged, reserved, collected). */
public class GiftsAndGamesTest extends AppTest {
    /**
     * The main screen on the my tab, prepared before each test.
     */
    private MainActivity main;

    @Before
    public void myTab() throws Exception {
        My.logIn();
        main = My.tab();
    }

    @Test
    public void giftsListBothTabsAndCopyTheCode() {
        MyGiftActivity gifts = My.open(main, R.id.ll2, MyGiftActivity.class);
        View row = My.row(gifts, R.id.recyclerView, 0);
        assertEquals("新手礼包1", My.text(gifts, R.id.gift_name));
        // Only the ending of the time text is checked; the part before it is not asserted.
        assertTrue(((android.widget.TextView) row.findViewById(R.id.gitf_time)).getText().toString().endsWith("永久有效"));
        row.findViewById(R.id.fuzhi).performClick();
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE0001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        ((ViewPager) gifts.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 holds the expired gifts, and the test waits for one of their names to show
        // anywhere in the window.
        waitFor("expired gifts", () -> texts(gifts.getWindow().getDecorView()).contains("过期礼包1"));
    }

    @Test
    public void gamesTabsListTheUsersGames() throws Exception {
        // A record with btnStatus 5 is stored before the screen opens; the downloaded page is
        // expected to list it as its single row.
        PlatformDownInfo done = new PlatformDownInfo();
        done.platform_game_id = 1;
        done.game_id = "100";
        done.game_name = "已下载游戏";
        done.btnStatus = 5;
        DbUtils.getDB().saveOrUpdate(done);
        MyGameActivity games = My.open(main, R.id.ll1, MyGameActivity.class);
        ViewPager pager = games.findViewById(R.id.view_pager);
        // Four pages, visited below in order: downloaded, recharged, reserved, collected.
        assertEquals(4, pager.getAdapter().getCount());
        ListView downloaded = games.findViewById(R.id.listView);
        waitFor("downloaded", () -> downloaded.getAdapter() != null && downloaded.getAdapter().getCount() == 1);
        pager.setCurrentItem(1);
        waitFor("recharged", () -> texts(games.getWindow().getDecorView()).contains("一句话介绍1"));
        pager.setCurrentItem(2);
        // The reserved page is checked only by its request having been sent.
        waitFor("reserved", () -> StubServer.last("v3.user/myReserveGame") != null);
        pager.setCurrentItem(3);
        waitFor("collected", () -> texts(games.getWindow().getDecorView()).contains("收藏游戏2"));
    }

    @Test
    public void rechargedGamesAskAgainForAPageThatFailed() {
        MyGameActivity games = My.open(main, R.id.ll1, MyGameActivity.class);
        ((ViewPager) games.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("recharged", () -> texts(games.getWindow().getDecorView()).contains("一句话介绍1"));
        View list = null;
        // Keeps the refresh layout of the last RechargeGameFragment found among the activity's
        // fragments; list stays null if there is none.
        for (Fragment f : games.getSupportFragmentManager().getFragments()) {
            list = f instanceof RechargeGameFragment ? f.getView().findViewById(R.id.smartRefreshLayout) : list;
        }
        // Each bad reply must leave the page counter where it was. The first pull asks for p=2 and
        // gets refused, and the second pull still asks for p=2 rather than p=3.
        for (String reply : new String[]{"{\"code\":0,\"msg\":\"\"}", "not json"}) {       // refused, then a failed reply
            StubServer.reply("app.php/v3.user/myOrderGame", reply);
            // Counting requests before the pull lets the wait notice a new one on the same path.
            int before = StubServer.requests().size();
            My.pullUp(list);
            waitFor("page request", () -> StubServer.requests().size() > before);
            // Settling lets the bad reply be handled before the page number is read and the next
            // pull starts.
            MainScreen.settle();
            assertEquals("2", StubServer.last("v3.user/myOrderGame").params.get("p"));
        }
    }
}
