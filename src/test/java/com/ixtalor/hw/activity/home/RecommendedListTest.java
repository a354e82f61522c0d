/*
 * Opens RecommendedListActivity from the home tab's links and checks its title, rows and requests.
 * A ranked list loads its rows through getGameLists with a type. A custom module's card shows its
 * games with no getGameLists request, and a StubServer.reset before the tap lets the test prove
 * this. When logged in, the list request goes to the user path with the token over HTTPS, and an
 * empty data array shows the error layout.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home lists' "more" links open the ranked list of that type; a custom module's card shows the module's own games. */
public class RecommendedListTest extends AppTest {

    @Test
    public void rankedListAndModuleList() {
        MainActivity main = MainScreen.start();
        main.findViewById(R.id.linearLayout_to_hotbt).performClick();
        RecommendedListActivity list = next(RecommendedListActivity.class);
        assertEquals("推荐BT榜", ((TextView) list.findViewById(R.id.title)).getText().toString());
        waitFor("rows", () -> texts(list.findViewById(R.id.recycler_view)).contains("山海奇缘"));
        // The hot BT link's list must ask for type 3.
        assertEquals("3", StubServer.last("v3.game/getGameLists").params.get("type"));

        RecyclerView modules = main.findViewById(R.id.recycler_view_activity);
        // Clearing the recorded requests here means the null check at the end only sees requests
        // made after the module card tap.
        StubServer.reset();
        modules.getChildAt(1).findViewById(R.id.card_view_diy).performClick();   // after the fourth topic
        RecommendedListActivity module = next(RecommendedListActivity.class);
        assertEquals("精品推荐", ((TextView) module.findViewById(R.id.title)).getText().toString());
        waitFor("module rows", () -> texts(module.findViewById(R.id.recycler_view)).contains("剑影江湖"));
        assertNull(StubServer.last("v3.game/getGameLists"));
    }

    @Test
    public void loggedInListSendsTheLoginOverHttps() throws Exception {
        Home.logIn();
        MainActivity main = MainScreen.start();
        // The reset comes after the main screen has started, so the home feed's own list requests
        // can't be taken for the ranked list's request.
        StubServer.reset();
        main.findViewById(R.id.linearLayout_to_hotbt).performClick();
        next(RecommendedListActivity.class);
        waitFor("the list request", () -> StubServer.last("v3.user/getGameLists") != null);
        StubServer.Request sent = StubServer.last("v3.user/getGameLists");
        assertEquals("tok-1", sent.params.get("token"));
        assertTrue(sent.https);
    }

    @Test
    public void emptyListSaysSo() {
        StubServer.reply("app.php/v3.game/getGameLists", "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        MainScreen.start().findViewById(R.id.linearLayout_to_zuixin).performClick();
        RecommendedListActivity list = next(RecommendedListActivity.class);
        // The error layout turns visible only after the empty reply is handled, so it is polled
        // rather than read at once.
        waitFor("empty", () -> list.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertTrue(texts(list.findViewById(R.id.error_layout)).contains("暂无数据"));
    }
}
