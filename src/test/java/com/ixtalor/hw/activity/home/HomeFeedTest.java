/*
 * Starts the main screen against the default StubServer data and checks what the home tab renders
 * and where its taps lead. Each test starts MainActivity through MainScreen.start and reads every
 * text under the decor view. Navigation is checked with Home.started, which takes the next started
 * intent and asserts its target class. The second test replaces the banner reply with a JSON file
 * written into a temporary folder laid over the stub data, and it blanks the topic list. The third
 * test starts the screen twice to show that a closed floating ad stays hidden.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.my.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab loads its background, banner, four game lists, topics and custom modules; rows and shortcuts open their screens. */
public class HomeFeedTest extends AppTest {

    /**
     * TemporaryFolder gives each test a fresh directory, deleted afterwards, to hold reply files
     * for StubServer.overlay.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Test
    public void feedShowsAndOpens() {
        MainActivity main = MainScreen.start();
        List<String> shown = texts(main.getWindow().getDecorView());
        // The whole text list is passed as the failure message, so a missing label shows
        // everything that was on screen.
        assertTrue(shown.toString(), shown.contains("8.5折"));          // banner of game 101
        assertTrue(shown.contains("专题1") && shown.contains("专题3")); // first three topic cards
        assertTrue(shown.contains("专题4") && shown.contains("精品推荐")); // the rest: topics, then custom modules
        assertTrue(shown.contains("剑影江湖"));
        assertEquals("home_game_list", StubServer.last("v3.game/getGameLists").params.get("is_index"));
        // The cast requires the top bar's background to be a plain ColorDrawable, and 0xFF3DA5FF
        // is compared as an opaque ARGB value.
        assertEquals(0xFF3DA5FF, ((ColorDrawable) main.findViewById(R.id.top_bar).getBackground()).getColor());

        ListView hotBt = main.findViewById(R.id.listView_hot_bt);
        // Position 1 is the list's second row, which the detail intent then shows to be game 102
        // with is_new 1.
        hotBt.performItemClick(null, 1, 1);
        Intent detail = Home.started(GameInfoNewActivity.class);
        assertEquals("102", detail.getStringExtra("id"));
        assertEquals("1", detail.getStringExtra("is_new"));

        main.findViewById(R.id.card_view_activity2).performClick();   // topic_type 2: a trade topic
        assertEquals(2, Home.started(TransactionActivity.class).getIntExtra("topic_id", 0));
        main.findViewById(R.id.center_new_game).performClick();       // guests log in first
        Home.started(LoginActivity.class);
    }

    @Test
    public void bannerWithoutDiscountAndNoTopicsStillShowTheFeed() throws Exception {
        // The file name is the request path followed by an @-suffixed query, and its single banner
        // has an empty discount string.
        File banner = new File(data.getRoot(), "app.php/down/getImage@image=APP_WHEEL_IMAGE.json");
        // mkdirs is needed because the file name includes the app.php/down subdirectories.
        banner.getParentFile().mkdirs();
        Files.write(banner.toPath(), ("{\"code\":1,\"msg\":\"\",\"data\":[{\"url\":\"http://image.example/banner/1.png\","
                + "\"discount\":\"\",\"game_name\":\"星辰之战\",\"isBt\":\"1\",\"is_new\":\"1\",\"gameId\":\"101\"}]}").getBytes(StandardCharsets.UTF_8));
        StubServer.overlay(data.getRoot());
        // data as an empty string instead of an array checks that the feed still renders when
        // there are no topics.
        StubServer.reply("app.php/v3.Game/getTopicList", "{\"code\":1,\"msg\":\"\",\"data\":\"\"}");
        MainActivity main = MainScreen.start();
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("星辰之战") && shown.contains("剑影江湖"));
        assertTrue(!shown.contains("专题1"));
    }

    @Test
    public void closedFloatingAdStaysClosedToday() {
        MainActivity main = MainScreen.start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_floating_rl).getVisibility());
        main.findViewById(R.id.home_floating_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.home_floating_rl).getVisibility());
        // The fresh MainActivity must show the ad hidden without any tap, so the close has to
        // outlive the first activity.
        main = MainScreen.start();
        assertEquals(View.GONE, main.findViewById(R.id.home_floating_rl).getVisibility());
    }
}
