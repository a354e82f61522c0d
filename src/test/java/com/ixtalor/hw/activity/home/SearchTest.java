/*
 * Exercises SearchActivity opened from the home tab's search view. open waits until the hot word
 * list shows a known word. search types a word and fires the search action on the box, as the
 * keyboard's search key would. The first test, logged in, checks the result rows, the hidden
 * history, booking from the second row and the repeated search that follows, then reopens search
 * to find the word in the history. The second test replies with an empty list and checks that the
 * apply button passes the typed name to FeedbackActivity.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.my.FeedbackActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the home tab: hot words, results, history, reserving a bookable game from the results. */
public class SearchTest extends AppTest {

    private SearchActivity open() {
        MainScreen.start().findViewById(R.id.view_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        waitFor("hot words", () -> texts(search.findViewById(R.id.hot_search_recycler_view)).contains("梦幻西域"));
        return search;
    }

    private static void search(SearchActivity search, String word) {
        EditText box = search.findViewById(R.id.game_name);
        box.setText(word);
        // onEditorAction runs the box's editor action listener with the search action, so no
        // button is involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchAndReserve() throws Exception {
        Home.logIn();
        SearchActivity search = open();
        search(search, "星辰");
        RecyclerView results = search.findViewById(R.id.recycler_view);
        waitFor("results", () -> texts(results).contains("星辰预约版"));
        assertEquals("2", StubServer.last("v3.user/getGameLists").params.get("type"));
        assertTrue(texts(results).contains("同名:星战"));
        // While results are shown the history layout is gone.
        assertEquals(View.GONE, search.findViewById(R.id.lishi_layout).getVisibility());

        results.getChildAt(1).findViewById(R.id.iv_yu_yue).performClick();
        waitFor("booking", () -> ShadowToast.showedToast("预约成功"));
        assertEquals("107", StubServer.last("v3.user/bookingGame").params.get("game_id"));
        // A count of two type-2 requests shows that the booking reply triggered the same search
        // again.
        waitFor("search again", () -> StubServer.requests().stream().filter(r -> r.path.endsWith("v3.user/getGameLists")
                && "2".equals(r.params.get("type"))).count() == 2);

        SearchActivity again = open();   // the word went into the history
        // A fresh search screen must list the earlier word in its history, so the word was kept
        // beyond the first screen.
        assertTrue(texts(again.findViewById(R.id.flexbox_layout)).contains("星辰"));
    }

    @Test
    public void noResultOffersToAskForTheGame() {
        StubServer.reply("app.php/v3.game/getGameLists", "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        MainScreen.start().findViewById(R.id.view_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        search(search, "没有的游戏");
        waitFor("empty result", () -> search.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.iv_apply_game).performClick();
        assertEquals("没有的游戏", Home.started(FeedbackActivity.class).getStringExtra("game_name"));
    }
}
