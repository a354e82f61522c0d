/*
 * Checks the game detail screen: data reaching the header and each of its three tabs, and the
 * collect, share and feedback buttons. It also covers how the 活动 tab handles reloads and empty or
 * partial replies. Tests override single replies with StubServer.reply before opening the screen,
 * then count recorded requests by path suffix to wait for a given number of loads.
 * MainScreen.settle follows such waits before views are read. The welfare test relies on the 活动
 * tab loading once when built and again each time it is shown.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.my.FeedbackActivity;
import com.ixtalor.hw.bean.home.AppInfo;
import com.ixtalor.hw.view.AutoFoldTextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game detail screen from a game row of the home tab, its three tabs, collect, share and feedback. */
public class GameDetailTest extends AppTest {

    @Test
    public void detailWithItsTabsFromHomeRow() throws Exception {
        Home.logIn();
        MainActivity main = MainScreen.start();
        ListView newest = main.findViewById(R.id.listView_zuixin);
        waitFor("home rows", () -> newest.getAdapter() != null && newest.getAdapter().getCount() > 0);
        // Clicking row 0 of the newest-games list opens the detail screen the way a user does,
        // unlike GameDetail.open, which builds it from an intent.
        shadowOf(newest).performItemClick(0);
        GameInfoNewActivity detail = next(GameInfoNewActivity.class);
        assertEquals("101", StubServer.last("v3.user/getGameInfo").params.get("game_id"));

        GameDetail.shows(detail, "评论(2)");                     // v3.user/myAllNewCommentNum
        for (String s : new String[]{"星辰之战", "角色扮演", "12万", "竖屏", "开发者：星辰网络", "同名:星辰战记", "同名:星战",
                "8.5折", "星辰之战是一款角色扮演手游，登录即送VIP。", "VIP1", "双线2服", "即将开服", "新手礼包", "新版本开服公告"}) {
            GameDetail.shows(detail, s);                          // header, then 详情: VIP, servers, gifts, news
        }

        GameDetail.tab(detail, 1);                                // 活动: coupons, activities, welfare, daily
        for (String s : new String[]{"神域传说首充券", "首充双倍", "每日登录送元宝", "冲级赛"}) {
            GameDetail.shows(detail, s);
        }
        GameDetail.tab(detail, 2);                                // 评论
        GameDetail.shows(detail, "画面很棒，打击感强");
    }

    @Test
    public void collectShareAndFeedback() throws Exception {
        Home.logIn();
        GameInfoNewActivity detail = GameDetail.open("1");

        detail.findViewById(R.id.tv_collect).performClick();
        // Collect sends status 1, and its reply brings the 收藏成功 toast.
        assertEquals("1", GameDetail.sent("v3.user/setCollectionStatus").get("status"));
        waitFor("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.iv_share).performClick();
        Intent share = Home.started(GameShareActivity.class);
        // Share receives the whole AppInfo as a serializable extra, and its id must be 101.
        assertEquals(101, ((AppInfo) share.getSerializableExtra("app_game_info")).id);

        detail.findViewById(R.id.tv_feedback).performClick();
        Intent feedback = Home.started(FeedbackActivity.class);
        // Feedback opened from a game carries fk_resource 4 along with the game id.
        assertEquals(4, feedback.getIntExtra("fk_resource", 0));
        assertEquals("101", feedback.getStringExtra("game_id"));
    }

    @Test
    public void activitiesTabReloadsWithoutDoublesOrShowsEmpty() throws Exception {
        GameInfoNewActivity detail = GameDetail.open("1");
        GameDetail.tab(detail, 1);                                 // loads when built and again when shown
        RecyclerView cards = detail.findViewById(R.id.recycler_view_active);
        waitFor("two loads", () -> count("v3.game/getGameActiveList") == 2);
        MainScreen.settle();                                       // both replies drawn
        GameDetail.shows(detail, "累充送神装");
        // After two loads of a two-card reply the adapter must still hold 2 items: the second
        // reply replaces the first rather than being appended.
        assertEquals(2, cards.getAdapter().getItemCount());

        // All three lists of the 活动 tab answer with an empty array, which must bring up the
        // empty-state text.
        String empty = "{\"code\":1,\"msg\":\"\",\"data\":[]}";
        for (String path : new String[]{"v3.game/getCouponList", "v3.game/getGameActiveList", "v3.game/getGameTypeActiveList"}) {
            StubServer.reply("app.php/" + path, empty);
        }
        GameInfoNewActivity none = GameDetail.open("1");
        GameDetail.tab(none, 1);
        GameDetail.shows(none, "暂无游戏活动数据");
    }

    @Test
    public void welfareRowsOfferMoreOnlyForLongTextAndFoldAgainWhenReloaded() throws Exception {
        // A char array starts as all '\0', so replacing them yields 2000 copies of 长, long enough
        // to need the 更多 toggle.
        String longText = new String(new char[2000]).replace('\0', '长');
        String lengthy = "{\"type\":\"3\",\"title\":\"长福利\",\"content\":\"" + longText + "\"}";
        String brief = "{\"type\":\"3\",\"title\":\"短福利\",\"content\":\"每天登录领元宝\"}";
        // The first reply holds only the long row and serves the load when the screen is built.
        StubServer.reply("app.php/v3.game/getGameTypeActiveList", "{\"code\":1,\"msg\":\"\",\"data\":[" + lengthy + "]}");
        GameInfoNewActivity detail = GameDetail.open("1");
        waitFor("load when built", () -> count("v3.game/getGameTypeActiveList") == 1);
        MainScreen.settle();
        // The second reply adds the short row after the long one, so row 1 is freshly bound while
        // row 0 is bound again.
        StubServer.reply("app.php/v3.game/getGameTypeActiveList", "{\"code\":1,\"msg\":\"\",\"data\":[" + lengthy + "," + brief + "]}");
        GameDetail.tab(detail, 1);
        waitFor("load when shown", () -> count("v3.game/getGameTypeActiveList") == 2);
        MainScreen.settle();                                                     // the short row is a new one
        assertEquals(View.VISIBLE, more(detail, 0).getVisibility());
        assertEquals(View.GONE, more(detail, 1).getVisibility());               // short text: nothing to unfold
        more(detail, 0).performClick();
        // Unfolding row 0 switches its label to 收起.
        assertEquals("收起", more(detail, 0).getText().toString());

        // The third reply swaps the order, so each row view gets the other item. The loop then
        // checks that both rows are folded with label 更多 again, and that row 0, now short, hides
        // its toggle.
        StubServer.reply("app.php/v3.game/getGameTypeActiveList", "{\"code\":1,\"msg\":\"\",\"data\":[" + brief + "," + lengthy + "]}");
        GameDetail.tab(detail, 2);
        GameDetail.tab(detail, 1);                                               // shown again: reloads
        waitFor("reload", () -> count("v3.game/getGameTypeActiveList") == 3);
        MainScreen.settle();
        RecyclerView welfare = detail.findViewById(R.id.recycler_view_welfare);
        for (int i = 0; i < 2; i++) {
            assertTrue(((AutoFoldTextView) welfare.getChildAt(i).findViewById(R.id.context)).getIsFolded());
            assertEquals("更多", more(detail, i).getText().toString());
        }
        assertEquals(View.GONE, more(detail, 0).getVisibility());
    }

    private static TextView more(GameInfoNewActivity detail, int row) {
        // Returns the 更多/收起 toggle of welfare row row, after waiting for that row.
        return GameDetail.row(detail, R.id.recycler_view_welfare, row).findViewById(R.id.tv_open);
    }

    @Test
    public void detailWithoutScreenshotsRebateOrNews() throws Exception {
        // Reads the getGameInfo reply file and strips its screenshot array with a regex that stops
        // at the first ], leaving the rest of the game unchanged.
        String game = new String(Files.readAllBytes(Paths.get("stubs/server/data/app.php/v3.game/getGameInfo.json")), StandardCharsets.UTF_8);
        StubServer.reply("app.php/v3.game/getGameInfo", game.replaceFirst("\"screenshot\":\\[[^]]*],", ""));
        // The rebate and news replies report code 1 but have no data field at all.
        StubServer.reply("app.php/v3.article/getFanliUrl", "{\"code\":1,\"msg\":\"\"}");
        StubServer.reply("app.php/v3.game/getZXGLList", "{\"code\":1,\"msg\":\"\"}");
        GameInfoNewActivity detail = GameDetail.open("1");
        waitFor("news reply", () -> count("v3.game/getZXGLList") == 1);
        MainScreen.settle();
        GameDetail.shows(detail, "星辰之战是一款角色扮演手游，登录即送VIP。");
        // Without screenshots, the strip keeps only the video item, so the count is 1.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.screenshot_recycler_view)).getAdapter().getItemCount());   // the video alone
    }

    /**
     * Counts recorded requests whose path ends with the given suffix, so
     * "v3.game/getGameActiveList" matches "app.php/v3.game/getGameActiveList".
     */
    private static int count(String path) {
        int n = 0;
        for (StubServer.Request r : StubServer.requests()) {
            n += r.path.endsWith(path) ? 1 : 0;
        }
        return n;
    }
}
