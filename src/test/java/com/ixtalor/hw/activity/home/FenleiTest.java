/*
 * Opens the category screen from the home tab and checks that the first category's games are
 * listed after a list request with type 11. It then checks that picking tab 1 replaces them with
 * the second category's games.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.view.tablayout.VerticalTabLayout;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Categories from the home tab: one tab per category, each tab lists that category's games. */
public class FenleiTest extends AppTest {

    @Test
    public void tabsListTheirGames() {
        MainScreen.start().findViewById(R.id.center_fen_lei).performClick();
        FenLeiActivity fenlei = next(FenLeiActivity.class);
        View list = fenlei.findViewById(R.id.fragment_container);
        waitFor("first category", () -> texts(list).contains("剑影江湖"));
        assertTrue(texts(fenlei.findViewById(R.id.tablayout)).contains("卡牌"));
        // The first tab's category is requested as type 11.
        assertEquals("11", StubServer.last("v3.game/getClassifyGameList").params.get("type"));

        ((VerticalTabLayout) fenlei.findViewById(R.id.tablayout)).getTabAt(1).performClick();
        waitFor("second category", () -> texts(list).contains("卡牌大师"));
        // The first category's game must be gone: switching tabs replaces the list rather than
        // adding to it.
        assertTrue(!texts(list).contains("剑影江湖"));
    }
}
