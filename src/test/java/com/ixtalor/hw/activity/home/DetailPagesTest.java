/*
 * Follows links out of the game detail screen into ScreenshotsActivity and GameInfoActiveActivity
 * and checks what each receives. The screenshot test reads the intent the tap starts, then builds
 * the viewer from that same intent to check the page dots and tap-to-close. The second test opens
 * one news row and two activity rows and checks the URL each loads into its WebView and a title on
 * the page.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screenshot viewer and the activity / news pages, opened from the game detail screen. */
public class DetailPagesTest extends AppTest {

    @Test
    public void screenshotViewer() throws Exception {
        GameInfoNewActivity detail = GameDetail.open("1");
        // the strip starts with the video, so the first image is adapter row 1
        GameDetail.row(detail, R.id.screenshot_recycler_view, 1).findViewById(R.id.iv_image).performClick();
        // pos counts images only, so adapter row 1 gives 0; imgUrls holds both screenshots of game
        // 101 in order.
        Intent intent = Home.started(ScreenshotsActivity.class);
        assertEquals(0, intent.getIntExtra("pos", -1));
        assertArrayEquals(new String[]{"http://image.example/shot/101_1.png", "http://image.example/shot/101_2.png"},
                intent.getStringArrayExtra("imgUrls"));

        // Building the viewer from the captured intent means it shows exactly what the detail
        // screen passed.
        ActivityController<ScreenshotsActivity> c = Robolectric.buildActivity(ScreenshotsActivity.class, intent).setup();
        ViewPager pager = c.get().findViewById(R.id.viewPager);
        LinearLayout dots = c.get().findViewById(R.id.home_circle);
        assertEquals(2, dots.getChildCount());
        // One dot per image, and only the current page's dot is enabled.
        assertTrue(dots.getChildAt(0).isEnabled() && !dots.getChildAt(1).isEnabled());
        pager.setCurrentItem(1);                                                   // the dot follows the page
        assertTrue(dots.getChildAt(1).isEnabled() && !dots.getChildAt(0).isEnabled());
        pager.getChildAt(0).performClick();                                        // a tap closes the viewer
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void activityAndNewsPages() throws Exception {
        GameInfoNewActivity detail = GameDetail.open("1");
        GameDetail.row(detail, R.id.recycler_view_zixun, 0).performClick();       // 资讯 row
        GameInfoActiveActivity news = next(GameInfoActiveActivity.class);
        assertEquals("http://app.example/news/1.html", shadowOf((WebView) news.findViewById(R.id.webview)).getLastLoadedUrl());
        GameDetail.shows(news, "新版本开服公告");

        // Tab 1 holds both the daily-activity rows and the game-activity cards; each opens
        // GameInfoActiveActivity with its own URL.
        GameDetail.tab(detail, 1);
        GameDetail.row(detail, R.id.recycler_view_active_new, 1).performClick();  // 日常活动 row
        GameInfoActiveActivity daily = next(GameInfoActiveActivity.class);
        assertEquals("http://app.example/act/guild.html", shadowOf((WebView) daily.findViewById(R.id.webview)).getLastLoadedUrl());
        GameDetail.shows(daily, "公会争霸");

        GameDetail.row(detail, R.id.recycler_view_active, 0).performClick();      // 游戏活动 card
        GameInfoActiveActivity card = next(GameInfoActiveActivity.class);
        assertEquals("http://app.example/act/1.html", shadowOf((WebView) card.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
