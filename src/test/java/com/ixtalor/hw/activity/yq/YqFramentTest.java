/*
 * Checks the trading tab's content for a logged-in user and for a guest. The logged-in test reads
 * the coin ticker, the featured listings and the point coupons, then opens a featured prop
 * listing. The guest test waits for the login hint, switches to home and back, and counts the
 * currency requests and ticker rows. The tall screen qualifier lets every row be laid out.
 */
package com.ixtalor.hw.activity.yq;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The trading tab: coin ticker, featured listings, coupons to exchange, its entries. */
@Config(qualifiers = "h1200dp")                       // the tab's lists sit in a scroll view: room for all rows
public class YqFramentTest extends AppTest {

    @Test
    public void showsTickerListingsAndCoupons() throws Exception {
        Yq.logIn();
        MainActivity main = Yq.tab();
        // The root view is used so that texts covers the whole tab, not just the ticker.
        View page = main.findViewById(R.id.view_flipper).getRootView();
        waitFor("listings", () -> texts(page).contains("满级战士号"));
        List<String> shown = texts(page);
        ViewFlipper ticker = main.findViewById(R.id.view_flipper);
        // Each ticker row joins the record's nick name, task name and coin count into one line.
        assertEquals("小明...完成每日任务“每日签到”获得20枚会玩币",
                ((TextView) ticker.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertTrue(shown.contains("钻石礼包") && shown.contains("￥888.00") && shown.contains("九游"));
        assertTrue(shown.contains("满100元使用") && shown.contains("200会玩币") && shown.contains("25%"));
        assertTrue(shown.contains("立即兑换") && shown.contains("库存不足"));
        // The coupon list is asked with the logged-in user's uuid.
        assertEquals("uuid-1", StubServer.last("v3.coupon/getPointCouponList").params.get("user_uuid"));

        Yq.row(main, R.id.recycler_view_account, 1).performClick();   // a prop listing
        // The second featured row is a prop listing with id 2, and it opens the prop detail
        // screen.
        assertEquals("2", next(DaoJuActivity.class).getIntent().getStringExtra("business_id"));
    }

    @Test
    public void guestSeesLoginHintAndTickerIsNotRepeatedOnReturn() {
        MainActivity main = Yq.tab();
        View page = main.findViewById(R.id.view_flipper).getRootView();
        waitFor("hint", () -> texts(page).contains("请登录后查看"));
        // Yq.click runs the looper after each tap, so both tab switches take effect.
        Yq.click(main, R.id.rb_home);
        Yq.click(main, R.id.rb_youquan);
        MainScreen.settle();
        // The currency list is asked each time the tab is shown: two visits, two requests.
        assertEquals(2, StubServer.requests().stream().filter(r -> r.path.endsWith("getGameCurrency")).count());
        // The ticker still has two rows after the second load, so returning to the tab does not
        // add its rows again.
        assertEquals(2, ((ViewFlipper) main.findViewById(R.id.view_flipper)).getChildCount());
    }
}
