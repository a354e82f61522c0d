/*
 * Follows the newbie task screen, opened from the home tab's hui_wan_point view, as a logged-in
 * user. @Before logs in and @After resets the static AppUtils.isNewbieTask to 0. The download step
 * sets it to 2, and a static would otherwise carry that value into later tests. One test claims
 * the first reward and takes the download step. The other replies with every progress flag at 0,
 * so the first row starts the guided search through the home and search screens to the task game.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.widget.ListView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The newbie tasks from the home tab: progress and rewards, and the guided search that leads to the task game. */
public class NewbieTaskTest extends AppTest {

    @Before
    public void logIn() throws Exception {
        Home.logIn();
    }

    @After
    public void leaveTaskMode() {
        AppUtils.isNewbieTask = 0;
    }

    private HuiwanZhibeiActivity open() {
        MainScreen.start().findViewById(R.id.hui_wan_point).performClick();
        HuiwanZhibeiActivity tasks = next(HuiwanZhibeiActivity.class);
        // Waiting for the static task game as well as the rendered reward text means both replies
        // have been handled before any row is tapped.
        waitFor("tasks", () -> AppUtils.taskGameInfo != null && texts(tasks.getWindow().getDecorView()).contains("+100会玩币"));
        return tasks;
    }

    private static void tapTask(HuiwanZhibeiActivity tasks, int row) {
        ListView list = tasks.findViewById(R.id.new_bit_task_listview);
        // row indexes a child view, so only rows already laid out can be tapped; row 0 is the
        // search task and row 1 the download task.
        list.getChildAt(row).findViewById(R.id.new_bit_task_button).performClick();
    }

    @Test
    public void progressRewardAndDownloadStep() {
        HuiwanZhibeiActivity tasks = open();
        assertTrue(texts(tasks.getWindow().getDecorView()).contains("新手任务 (1/4)"));
        tapTask(tasks, 0);                      // search done, not yet claimed
        waitFor("claim", () -> StubServer.last("v3.user/achieveTask") != null);
        assertEquals("1", StubServer.last("v3.user/achieveTask").params.get("type"));
        // Without settling, tapping row 1 would act on the list from before the reload.
        MainScreen.settle();                    // the claim's reply reloads the task list
        tapTask(tasks, 1);                      // download: opens the task game
        assertEquals("101", Home.started(GameInfoNewActivity.class).getStringExtra("id"));
        assertEquals(2, AppUtils.isNewbieTask);
    }

    @Test
    public void guidedSearchLeadsToTheTaskGame() {
        StubServer.reply("app.php/v3.user/getPointTaskNum", "{\"code\":1,\"msg\":\"\",\"data\":{\"num\":{\"1\":10,\"2\":20,\"3\":30,\"4\":40,\"5\":100},"
                + "\"point_search\":0,\"point_down\":0,\"point_recharge\":0,\"point_spend\":0,\"point_over\":0}}");
        HuiwanZhibeiActivity tasks = open();
        tapTask(tasks, 0);
        Intent home = Home.started(MainActivity.class);
        assertEquals("星辰之战", home.getStringExtra("new_bit_game_name"));
        // Home.started only reads the intent and never builds the screen, so the intent is
        // replayed into a new MainActivity to deliver its new_bit_game_name extra.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        main.findViewById(R.id.view_newbit).performClick();          // the guide over the search box
        SearchActivity search = next(SearchActivity.class);
        search.findViewById(R.id.view_newbit).performClick();        // search for the task game
        waitFor("search", () -> StubServer.last("v3.user/getGameLists") != null
                && "11".equals(StubServer.last("v3.user/getGameLists").params.get("type")));
        assertEquals("星辰之战", StubServer.last("v3.user/getGameLists").params.get("name"));
        // The guide view is looked up again after the results arrive, and the same id then opens
        // the first result.
        waitFor("result guide", () -> search.findViewById(R.id.view_newbit) != null);
        search.findViewById(R.id.view_newbit).performClick();        // open the first result
        assertEquals("101", Home.started(GameInfoNewActivity.class).getStringExtra("id"));
    }
}
