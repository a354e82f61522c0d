package com.ixtalor.hw.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;

/** Test helper for the game detail screens (game 101 of the server stand-in). */
final class GameDetail {

    private GameDetail() {
    }

    /** The detail screen as a game row of the home tab opens it (HomeFrament: id, is_bt, is_new, discount), header loaded. */
    static GameInfoNewActivity open(String isNew) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameInfoNewActivity.class)
                .putExtra("id", "101").putExtra("is_bt", "1").putExtra("is_new", isNew).putExtra("discount", "8.50");
        GameInfoNewActivity detail = Robolectric.buildActivity(GameInfoNewActivity.class, intent).setup().get();
        shows(detail, "星辰之战");
        return detail;
    }

    /** Turns the detail's pager to tab {@code pos} (0 详情, 1 活动, 2 评论). */
    static void tab(GameInfoNewActivity detail, int pos) {
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(pos);
    }

    /** Waits until {@code text} is on screen. */
    static void shows(Activity a, String text) {
        AppTest.waitFor("'" + text + "'", () -> AppTest.texts(a.getWindow().getDecorView()).contains(text));
    }

    /** The view of row {@code i} of the list {@code id} (waits for the row). */
    static View row(Activity a, int id, int i) {
        RecyclerView list = a.findViewById(id);
        AppTest.waitFor("row " + i, () -> list.getChildCount() > i);
        return list.getChildAt(i);
    }

    /** The params of the last request to {@code path} (waits for it). */
    static Map<String, String> sent(String path) {
        AppTest.waitFor("request " + path, () -> StubServer.last(path) != null);
        return StubServer.last(path).params;
    }

    static <T extends View> T view(View root, int id) {
        T v = root.findViewById(id);
        assertNotNull(v);
        return v;
    }
}
