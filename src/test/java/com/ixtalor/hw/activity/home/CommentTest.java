/*
 * Walks the comment features of the game detail's 评论 tab and of CommActivity. It checks each
 * request's parameters through GameDetail.sent and the visible result through toasts and row text.
 * The main test runs in order: a too-short post is rejected locally, and a valid post goes out
 * with comment_parent_id 0. After the list reloads, the first row is liked, replied to through a
 * popup and expanded into CommentChildActivity. A second test feeds replies whose data is empty
 * and expects the page to stay and the tab to read 评论(0).
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainScreen;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Comments of a game (post, reply, like, all replies) and of a topic (CommActivity). */
public class CommentTest extends AppTest {

    @Test
    public void gameCommentsPostReplyLikeAndAllReplies() throws Exception {
        Home.logIn();
        GameInfoNewActivity detail = GameDetail.open("1");
        GameDetail.tab(detail, 2);
        // The first row is read here only to wait for the list; it is read again after the post,
        // since the list reloads.
        View first = GameDetail.row(detail, R.id.recyclerview, 0);
        GameDetail.shows(detail, "画面很棒，打击感强");

        EditText input = detail.findViewById(R.id.et_comment);
        input.setText("ok");                                                     // under 3 characters: not sent
        detail.findViewById(R.id.tv_submit).performClick();
        assertEquals("输入内容过少", ShadowToast.getTextOfLatestToast());
        // The short text is rejected before any request, so no userComment is recorded.
        assertNull(StubServer.last("userComment"));
        input.setText("好游戏推荐");
        detail.findViewById(R.id.tv_submit).performClick();
        Map<String, String> post = GameDetail.sent("v3.user/userComment");
        assertEquals("101", post.get("game_id"));
        // A top-level post sends comment_parent_id 0; the reply further down sends the comment's
        // id 8101 instead.
        assertEquals("0", post.get("comment_parent_id"));
        // The reward toast appears only once the post's reply is handled, after the click has
        // returned, hence the wait.
        waitFor("reward toast", () -> "评论任务完成会玩币 +5".equals(ShadowToast.getTextOfLatestToast()));

        MainScreen.settle();                                                     // the list reloads after a post
        // Reset so the like request checked next cannot be one recorded earlier.
        StubServer.reset();
        first = GameDetail.row(detail, R.id.recyclerview, 0);
        TextView like = first.findViewById(R.id.tv_zan);
        like.performClick();
        Map<String, String> zan = GameDetail.sent("v3.user/getCommentLikeStatus");
        assertEquals("8101", zan.get("comment_id"));
        // Liking sends status 1 for comment 8101; the reply changes the shown count to 3.
        assertEquals("1", zan.get("status"));
        waitFor("like count", () -> "3".equals(like.getText().toString()));

        first.findViewById(R.id.tv_reply).performClick();                       // reply popup on the comment
        // The reply input sits in a PopupWindow, so its views are found through the popup's
        // content view, not the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_comment)).setText("说得对");
        popup.getContentView().findViewById(R.id.tv_comment).performClick();
        assertEquals("8101", GameDetail.sent("v3.user/userComment").get("comment_parent_id"));

        first.findViewById(R.id.tv_comment_more).performClick();                 // 展开剩余回复>>
        CommentChildActivity replies = next(CommentChildActivity.class);
        // The replies screen loads them by the parent comment's id.
        assertEquals("8101", GameDetail.sent("v3.user/getChildComment").get("comment_id"));
        GameDetail.shows(replies, "玩家丁");
    }

    @Test
    public void postAnsweredWithoutDataKeepsTheGamePage() throws Exception {
        Home.logIn();
        // Both replies report code 1 but carry data as an empty string, the case of a post that
        // succeeds without content.
        StubServer.reply("app.php/v3.user/userComment", "{\"code\":1,\"msg\":\"评论成功\",\"data\":\"\"}");
        StubServer.reply("app.php/v3.user/myAllNewCommentNum", "{\"code\":1,\"msg\":\"\",\"data\":\"\"}");
        GameInfoNewActivity detail = GameDetail.open("1");
        GameDetail.tab(detail, 2);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("好游戏推荐");
        detail.findViewById(R.id.tv_submit).performClick();
        // Waits for the comment-count request made after the post, then settles so its empty reply
        // is drawn before the title is checked.
        waitFor("comment count", () -> StubServer.last("v3.user/myAllNewCommentNum") != null);
        MainScreen.settle();
        GameDetail.shows(detail, "评论(0)");
    }

    @Test
    public void topicCommentsPage() throws Exception {
        Home.logIn();                                                            // as a topic's comment footer opens it
        // CommActivity is built directly with the topic id under the extra "key"; that id must
        // come back as topic_id in both the list load and the post.
        CommActivity page = Robolectric.buildActivity(CommActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommActivity.class).putExtra("key", 7)).setup().get();
        assertEquals("7", GameDetail.sent("v3.user/getNewComment").get("topic_id"));
        GameDetail.shows(page, "画面很棒，打击感强");
        ((EditText) page.findViewById(R.id.et_comment)).setText("活动很赞");
        page.findViewById(R.id.tv_submit).performClick();
        Map<String, String> post = GameDetail.sent("v3.user/userComment");
        assertEquals("7", post.get("topic_id"));
        assertEquals("活动很赞", post.get("comment"));
    }
}
