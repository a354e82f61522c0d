/*
 * Covers topic screens opened from the home tab. A topic screen first loads its page into a
 * WebView and only afterwards fills the list below. The test WebView never finishes a page on its
 * own, so pageLoaded calls onPageFinished on the screen's WebViewClient. The game topic test then
 * checks the topic id, the loaded URL, the games, a related topic and a comment reply, and the
 * trade test opens an item.
 */
package com.ixtalor.hw.activity.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.yq.DaoJuActivity;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topic list from the home tab, a game topic page (games, related topics, comments) and a trade topic page. */
public class GameSpecialTest extends AppTest {

    /** The topic's page (a WebView) has loaded: the screen then shows its list. */
    private static void pageLoaded(Activity a) {
        WebView web = a.findViewById(R.id.webview);
        // Passes the last loaded URL, so the client is told the very page the screen asked for has
        // finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void topicListToGameTopic() {
        MainScreen.start().findViewById(R.id.hui_wan_special).performClick();
        GameSpecialActivity special = next(GameSpecialActivity.class);
        RecyclerView topics = special.findViewById(R.id.rec_special);
        waitFor("topics", () -> texts(topics).contains("道具特惠"));
        assertTrue(texts(topics).contains("星辰之战/山海奇缘"));
        // Row 0 is topic 1, which the following checks confirm by its topic_id and URL.
        topics.getChildAt(0).findViewById(R.id.ll_item).performClick();

        ActiveActivity active = next(ActiveActivity.class);
        WebView page = active.findViewById(R.id.webview);
        // The topic page URL and the comments come from separate requests, so the wait covers both
        // replies.
        waitFor("topic", () -> shadowOf(page).getLastLoadedUrl() != null                 // getTopic's reply
                && texts(active.getWindow().getDecorView()).contains("这个专题不错"));   // getNewComment's reply
        assertEquals("1", StubServer.last("v3.Business/getTopic").params.get("topic_id"));
        assertEquals("http://www.service.example/topic/1.html", shadowOf(page).getLastLoadedUrl());
        pageLoaded(active);
        waitFor("games", () -> texts(active.findViewById(R.id.recyclerView)).contains("山海奇缘"));
        List<String> shown = texts(active.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("交易专区"));        // related topic
        assertTrue(shown.contains("回复@玩家甲:同意"));                           // a reply under the comment
    }

    @Test
    public void tradeTopicOpensItems() {
        MainActivity main = MainScreen.start();
        main.findViewById(R.id.card_view_activity2).performClick();
        TransactionActivity trade = next(TransactionActivity.class);
        waitFor("topic", () -> texts(trade.getWindow().getDecorView()).contains("道具特惠"));
        pageLoaded(trade);
        RecyclerView items = trade.findViewById(R.id.recyclerView);
        waitFor("items", () -> texts(items).contains("钻石礼包"));
        // Row 1 of the trade items is business 502, which must reach DaoJuActivity as business_id.
        items.getChildAt(1).findViewById(R.id.root_layout).performClick();
        assertEquals("502", Home.started(DaoJuActivity.class).getStringExtra("business_id"));
    }
}
