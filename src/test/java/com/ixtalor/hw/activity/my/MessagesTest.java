/*
 * Exercises the message centre of a logged-in user. Each entry opens a NoticeActivity or
 * CommentMeActivity list, and tapping a row opens the detail screen for its kind. The setup waits
 * for the latest-notice text, so the centre's first load is answered before any list opens.
 * Article details load a WebView whose last loaded URL is checked. Order notices fetch the order
 * by id, and commodity notices fill their content later.
 */
package com.ixtalor.hw.activity.my;

import android.webkit.WebView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Message centre: each kind of message list and the detail screen its rows open. */
public class MessagesTest extends AppTest {
    /**
     * The message centre, opened anew for each test in messageCentre.
     */
    private NewsActivity news;

    @Before
    public void messageCentre() throws Exception {
        My.logIn();
        MainActivity main = My.tab();
        news = My.open(main, R.id.ll10, NewsActivity.class);
        waitFor("latest notice", () -> "通知1".equals(My.text(news, R.id.tv_noticeNew)));
    }

    @Test
    public void noticeOpensTheArticlePage() {
        NoticeActivity list = My.open(news, R.id.layout_notice, NoticeActivity.class);
        assertEquals("通知", My.text(list, R.id.title));
        // Notice and reply rows react to clicks on root_layout, while order and commodity rows are
        // clicked on the row itself.
        My.row(list, R.id.recycler_view, 0).findViewById(R.id.root_layout).performClick();
        MessageInfoAty info = next(MessageInfoAty.class);
        assertEquals("通知1", My.text(info, R.id.messageTitleTv));
        WebView web = info.findViewById(R.id.contentView);
        waitFor("article", () -> "http://app.example/article.html".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void feedbackReplyShowsItsText() {
        // The same NoticeActivity serves the feedback-reply list, and its detail fetch carries
        // type "1".
        NoticeActivity list = My.open(news, R.id.layout_atme, NoticeActivity.class);
        My.row(list, R.id.recycler_view, 0).findViewById(R.id.root_layout).performClick();
        MessageInfoAty info = next(MessageInfoAty.class);
        assertEquals("意见反馈回复", My.text(info, R.id.messageTitleTv));
        assertEquals("1", My.sent("v3.user/getArticleInfo").get("type"));
    }

    @Test
    public void orderNoticeOpensTheOrder() {
        NoticeActivity list = My.open(news, R.id.layout_order, NoticeActivity.class);
        My.row(list, R.id.recycler_view, 0).performClick();
        OrderNoticeInfoActivity info = next(OrderNoticeInfoActivity.class);
        // The order id is shown at once from the notice, before the order fetch fills in the game
        // name.
        assertEquals("10086", My.text(info, R.id.tv_order_id));
        waitFor("order", () -> "游戏1".equals(My.text(info, R.id.tv_game_name)));
        assertEquals("10086", My.sent("v3.order/getOneOrder").get("order_id"));
        waitFor("notice", () -> "订单被驳回".equals(My.text(info, R.id.title)));
    }

    @Test
    public void tradeNoticeOpensTheCommodityMessage() {
        NoticeActivity list = My.open(news, R.id.layout_commodity, NoticeActivity.class);
        // Row 1, not row 0, is the notice whose detail shows the rejected-commodity title and the
        // edit button.
        My.row(list, R.id.recycler_view, 1).performClick();
        CommodityMessageInfoActivity info = next(CommodityMessageInfoActivity.class);
        assertEquals("商品被驳回", My.text(info, R.id.title));
        assertEquals("编辑商品", My.text(info, R.id.tv_submit));
        waitFor("article", () -> "您的商品已上架".equals(My.text(info, R.id.tv_content)));
    }

    @Test
    public void commentsToMeAreListed() {
        CommentMeActivity comments = My.open(news, R.id.layout_comment, CommentMeActivity.class);
        // Row 1 is requested only to wait for the list to bind; context is read from the first
        // matching view.
        My.row(comments, R.id.recyclerView, 1);
        assertEquals("回复我：回复1", My.text(comments, R.id.context));
    }
}
