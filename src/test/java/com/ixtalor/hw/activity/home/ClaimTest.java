/*
 * Exercises the claim and booking buttons of the game detail screen against StubServer replies.
 * Each step clicks a row or button, then waits through GameDetail.sent for the matching request
 * and checks its id parameter, and after that the dialog, toast or view change it leads to.
 * StubServer.reset comes before clicks whose follow-up requests matter, so a request made while
 * the screen loaded cannot satisfy a later check. The guest test checks the other path: without
 * Home.logIn no request goes out and a login toast appears.
 */
package com.ixtalor.hw.activity.home;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.dialog.GiftDialog;
import com.ixtalor.hw.dialog.ReserveServerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Claiming a gift and a coupon, booking a game and a server-open reminder, all on the game detail screen. */
public class ClaimTest extends AppTest {

    @Test
    public void giftCodeShownAndCouponClaimed() throws Exception {
        Home.logIn();
        GameInfoNewActivity detail = GameDetail.open("1");
        ListView gifts = detail.findViewById(R.id.game_gift_list_view);
        // The stubbed gift list gives two rows, and row 0 is the gift with id 301.
        waitFor("gift rows", () -> gifts.getChildCount() == 2);
        // Clearing recorded requests here makes the later getGiftList check prove a reload after
        // the claim, not the first load.
        StubServer.reset();
        gifts.getChildAt(0).findViewById(R.id.aa).performClick();               // 领取 新手礼包
        assertEquals("301", GameDetail.sent("v3.gift/receiveGift").get("gift_id"));
        waitFor("code dialog", () -> ShadowDialog.getLatestDialog() instanceof GiftDialog);
        Dialog code = ShadowDialog.getLatestDialog();
        assertTrue(texts(code.getWindow().getDecorView()).contains("XC-8K2M-5Q7P"));
        GameDetail.sent("v3.gift/getGiftList");                                  // the list is reloaded

        StubServer.reset();
        GameDetail.tab(detail, 1);
        GameDetail.sent("v3.coupon/getCouponList");                             // shown, the page loads again
        MainScreen.settle();
        View coupon = GameDetail.row(detail, R.id.recycler_view_coupon, 0);
        coupon.findViewById(R.id.coupon_lingqu).performClick();
        assertEquals("21", GameDetail.sent("v3.coupon/receiveCoupon").get("coupon_id"));
        // The claim reply disables the button and lowers the remaining count to 4; waiting on the
        // enabled state keeps the count from being read before the reply is applied.
        waitFor("claimed", () -> !coupon.findViewById(R.id.coupon_lingqu).isEnabled());
        assertEquals("剩余4张", ((TextView) coupon.findViewById(R.id.coupon_shengyu)).getText().toString());
    }

    @Test
    public void guestClaimAsksForLogin() throws Exception {
        GameInfoNewActivity detail = GameDetail.open("1");
        ListView gifts = detail.findViewById(R.id.game_gift_list_view);
        waitFor("gift rows", () -> gifts.getChildCount() == 2);
        gifts.getChildAt(0).findViewById(R.id.aa).performClick();
        // A guest tap ends in a toast; the assertNull proves no receiveGift request was sent at
        // all.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.last("receiveGift"));
    }

    @Test
    public void bookGameAndServerReminder() throws Exception {
        Home.logIn();
        GameInfoNewActivity detail = GameDetail.open("0");                      // is_new "0": not released yet
        TextView book = detail.findViewById(R.id.tv_down_or_pay);
        book.performClick();
        assertEquals("101", GameDetail.sent("v3.user/bookingGame").get("game_id"));
        // The booking reply disables the button and shows the success toast.
        waitFor("booked", () -> !book.isEnabled());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // Booking must not also fetch the platform list, which the same tv_down_or_pay button
        // requests for a released game in DownloadChooserTest.
        assertNull(StubServer.last("getNewPlatformGameList"));

        View server = GameDetail.row(detail, R.id.recycler_view_game_service, 0);   // 双线2服, not open yet
        TextView remind = server.findViewById(R.id.tv_service_reserve);
        assertEquals("提醒我", remind.getText().toString());
        // Reset before the reminder tap so the getServerList check below proves a reload rather
        // than the initial load.
        StubServer.reset();
        remind.performClick();
        assertEquals("502", GameDetail.sent("v3.user/bookingServer").get("server_id"));
        // The reminder request carries status 1 together with server id 502.
        assertEquals("1", StubServer.last("bookingServer").params.get("status"));
        waitFor("reminder dialog", () -> ShadowDialog.getLatestDialog() instanceof ReserveServerDialog);
        GameDetail.sent("v3.user/getServerList");                                // the server list is reloaded
        // The reminder dialog must leave the detail screen open.
        assertFalse(detail.isFinishing());
    }
}
