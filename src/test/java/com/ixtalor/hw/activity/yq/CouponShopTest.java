/*
 * Covers exchanging points for a coupon in the coin shop and claiming the coupons of one game,
 * both against StubServer replies. The shop test empties the second page so the list reaches its
 * end. It then presses the exchange amount past its cap and follows the success dialog to
 * CouponActivity. The claim test builds CouponReceiveActivity with a game_id extra and checks that
 * the id is still sent with the next page's request.
 */
package com.ixtalor.hw.activity.yq;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.my.My;
import com.ixtalor.hw.activity.my.CouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Exchanging coins for a coupon in the coin shop; claiming the coupons of one game. */
public class CouponShopTest extends AppTest {

    @Test
    public void exchangeInCoinShop() throws Exception {
        Yq.logIn();
        MainActivity main = Yq.tab();
        main.findViewById(R.id.layout_hui_wan_bi).performClick();
        ShangChengActivity shop = next(ShangChengActivity.class);
        // Row 0 shows the exchange terms from the stubbed list.
        View row = Yq.row(shop, R.id.recyclerViewConvert, 0);
        assertTrue(texts(row).containsAll(java.util.Arrays.asList("满100元使用", "10", "25%", "立即兑换")));

        StubServer.reply("app.php/v3.coupon/getPointCouponList", "{\"code\":1,\"data\":[]}");  // page 2 is empty
        My.pullUp(shop.findViewById(R.id.smart_refresh_layout));           // both coupons show: the list is at its end
        // The pull must have requested page 2 before the end toast is awaited.
        Yq.sent("v3.coupon/getPointCouponList", "p", "2");
        waitFor("end", () -> ShadowToast.showedToast("已经到底了~"));

        row.findViewById(R.id.tv_convert).performClick();
        // The exchange opens a popup window, not a dialog, so it is reached through the
        // application shadow.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView amount = popup.findViewById(R.id.amount);
        // Four taps on add still leave 3, the coupon's limit, and 3 is what the exchange request
        // sends for coupon 11.
        for (int i = 0; i < 4; i++) {
            popup.findViewById(R.id.add).performClick();
        }
        assertEquals("3", amount.getText().toString());                    // capped at coupon_draw_num
        popup.findViewById(R.id.convert).performClick();
        Map<String, String> sent = Yq.sent("receivePointCoupon");
        assertEquals("11", sent.get("coupon_id"));
        assertEquals("3", sent.get("coupon_num"));
        // Waits for the success dialog, whose OK then opens the user's coupon list.
        waitFor("done", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("兑换成功"));
        done.findViewById(R.id.ok).performClick();
        next(CouponActivity.class);
    }

    @Test
    public void claimCouponsOfOneGame() throws Exception {
        Yq.logIn();
        // The game_id extra decides whose coupons are listed, and the first list request carries
        // it.
        CouponReceiveActivity coupons = Robolectric.buildActivity(CouponReceiveActivity.class,      // as the game page opens it
                new Intent(RuntimeEnvironment.getApplication(), CouponReceiveActivity.class).putExtra("game_id", "1")).setup().get();
        assertEquals("1", Yq.sent("v3.coupon/getCouponList").get("game_id"));
        View row = Yq.row(coupons, R.id.recycler_view, 0);
        assertTrue(texts(row).containsAll(java.util.Arrays.asList("神域传说首充券", "剩余5张", "100面值")));
        row.findViewById(R.id.coupon_lingqu).performClick();
        assertEquals("21", Yq.sent("receiveCoupon").get("coupon_id"));
        waitFor("claimed", () -> ShadowToast.showedToast("领取成功，请到我的优惠劵查看"));

        // Pulling up loads page 2, which must still ask for game_id 1.
        My.pullUp(coupons.findViewById(R.id.smart_refresh_layout));
        assertEquals("1", Yq.sent("v3.coupon/getCouponList", "p", "2").get("game_id"));  // still this game's coupons
    }
}
