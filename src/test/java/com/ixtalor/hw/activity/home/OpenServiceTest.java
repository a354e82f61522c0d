/*
 * Taps the home shortcuts for the server-opening table, the rankings and the reservations screen,
 * then checks their rows and the detail each row opens. The opening table is read on both
 * ViewPager pages. Its today fragment is then found among the activity's fragments to reach that
 * fragment's RecyclerView. The second test logs in first and checks that a reservation list
 * request carries type 7 and a token.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.fragment.home.OpenServicTodayeFragment;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home shortcuts to the server-opening table (today / tomorrow), the rankings and the new-game reservations. */
public class OpenServiceTest extends AppTest {

    @Test
    public void openServiceTodayAndTomorrow() {
        MainScreen.start().findViewById(R.id.center_open_service).performClick();
        OpenServiceActivity open = next(OpenServiceActivity.class);
        waitFor("today", () -> texts(open.getWindow().getDecorView()).contains("双线1服"));
        ViewPager pager = open.findViewById(R.id.view_pager);
        // Page 1 is the tomorrow tab, whose rows only show up once the pager has moved there.
        pager.setCurrentItem(1);
        waitFor("tomorrow", () -> texts(open.getWindow().getDecorView()).contains("梦幻西域"));   // the type=1 list

        // The variable stays null if no OpenServicTodayeFragment is attached, and the click below
        // would then fail with a NullPointerException.
        RecyclerView today = null;
        for (Fragment f : open.getSupportFragmentManager().getFragments()) {
            if (f instanceof OpenServicTodayeFragment) {
                today = f.getView().findViewById(R.id.recycler_view);
            }
        }
        // findViewHolderForAdapterPosition only finds rows already bound, so the today page must
        // still be laid out after the pager moved.
        today.findViewHolderForAdapterPosition(1).itemView.performClick();   // first server under 10:00
        assertEquals("101", Home.started(GameInfoNewActivity.class).getStringExtra("id"));
    }

    @Test
    public void rankingsAndNewGames() throws Exception {
        Home.logIn();
        MainActivity main = MainScreen.start();
        main.findViewById(R.id.center_pai_hang).performClick();
        RankingActivity ranking = next(RankingActivity.class);
        waitFor("first tab", () -> texts(ranking.findViewById(R.id.kf_viewpager)).contains("星辰之战"));
        ((ListView) ranking.findViewById(R.id.kf_viewpager).findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Intent detail = Home.started(GameInfoNewActivity.class);
        assertEquals("101", detail.getStringExtra("id"));

        main.findViewById(R.id.center_new_game).performClick();
        YuYueActivity yuyue = next(YuYueActivity.class);
        waitFor("reservations", () -> texts(yuyue.findViewById(R.id.recyclerView)).contains("九州仙途"));
        // Every recorded request is scanned rather than only the latest one, and the match needs
        // both type 7 and a token parameter.
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.path.endsWith("v3.user/getGameLists")
                && "7".equals(r.params.get("type")) && r.params.containsKey("token")));   // the list tabs may ask later
    }
}
