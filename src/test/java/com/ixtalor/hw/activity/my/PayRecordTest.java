/*
 * Drives the recharge-record, coupon and points screens opened from the my tab of a logged-in
 * MainActivity. It checks the rows filled from StubServer replies, the requests each tap sends and
 * the screens each tap starts. Every test starts from the activity that the @Before method stores
 * in main. Started screens are checked through nextIntent, which polls the application's shadow
 * for the next started activity and asserts its class.
 */
package com.ixtalor.hw.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.activity.home.SigninActivity;
import com.ixtalor.hw.activity.home.YanZhengZActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge records (delete, buy again, one-key buy, service), coupons, points: from the my tab. */
public class PayRecordTest extends AppTest {
    /**
     * Set again before each test, and every test opens its first screen from it.
     */
    private MainActivity main;

    @Before
    public void myTab() throws Exception {
        // Runs before each test, so each test begins logged in on the my tab.
        My.logIn();
        main = My.tab();
    }

    @Test
    public void recordsDeleteBuyAgainAndOneKeyBuy() {
        // Rows 0 and 1 come from the stubbed record list: the first is a delivered order, and the
        // second is a rejected one whose reason is shown.
        PayRecordActivity records = My.open(main, R.id.ll4, PayRecordActivity.class);
        View first = My.row(records, R.id.recycler_view, 0);
        View second = My.row(records, R.id.recycler_view, 1);
        assertTrue(texts(first).containsAll(java.util.Arrays.asList("神域传说", "(官方服)", "HW20240001", "100", "已发货")));
        assertTrue(texts(second).containsAll(java.util.Arrays.asList("订单退回", "账号不存在")));   // 被驳回, with the reason
        assertFalse(second.findViewById(R.id.tv_one_key_buy).isEnabled());          // game status 1: no buying

        // Buy again opens the game page with id "1", while one-key buy first asks for a discount
        // with game_id 9101 and only then opens the verify screen, so each button is checked for
        // the id it sends.
        first.findViewById(R.id.tv_again_buy).performClick();
        assertEquals("1", nextIntent(GameInfoNewActivity.class).getStringExtra("id"));

        first.findViewById(R.id.tv_one_key_buy).performClick();
        assertEquals("9101", My.sent("v3.pay/getDiscount").get("game_id"));
        // The verify screen receives the type, the account and the serialized PlatformDownInfo,
        // whose is_fast must be 0.
        Intent verify = nextIntent(YanZhengZActivity.class);
        assertEquals("oneKeyBuy", verify.getStringExtra("type"));
        assertEquals("hero001", verify.getStringExtra("account"));
        assertEquals(0, ((PlatformDownInfo) verify.getSerializableExtra("info")).is_fast);

        first.findViewById(R.id.tv_kefu).performClick();
        nextIntent(NewCustomerServiceActivity.class);                                  // chat "1": the service page

        // A long press on the row, not a tap, brings up the delete confirmation; OK sends the
        // first row's order number, and the test then waits for the success toast.
        first.findViewById(R.id.root_layout).performLongClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(texts(sure.getWindow().getDecorView()).contains("您确认删除此条充值记录吗？"));
        sure.findViewById(R.id.ok).performClick();
        assertEquals("HW20240001", My.sent("v3.order/changeUserOpenStatus").get("order_id"));
        My.waitToast("删除成功");
    }

    @Test
    public void couponsByStateAndHowToUse() {
        CouponActivity coupons = My.open(main, R.id.ll8, CouponActivity.class);
        // After the first coupon shows, a list request with type 1 must be on record; the expired
        // button must then send type 3, and the query button opens HowToUseActivity.
        waitFor("available", () -> texts(coupons.getWindow().getDecorView()).contains("神域传说代金券"));
        assertTrue(StubServer.requests().stream().anyMatch(r -> "1".equals(r.params.get("type"))));   // 可使用
        coupons.findViewById(R.id.btn_Expired).performClick();
        waitFor("expired page", () -> StubServer.requests().stream().anyMatch(r -> "3".equals(r.params.get("type"))));
        My.open(coupons, R.id.chaxun, HowToUseActivity.class);
    }

    @Test
    public void couponsAnsweredWithoutDataShowNone() {
        // The reply has code 1 but no data field; the screen must still end on the empty message
        // once its three list requests are made, so the test counts them and then settles before
        // reading the text.
        StubServer.reply("app.php/v3.coupon/myCouponList", "{\"code\":1,\"msg\":\"\"}");
        CouponActivity coupons = My.open(main, R.id.ll8, CouponActivity.class);
        coupons.findViewById(R.id.btn_Expired).performClick();
        waitFor("three pages", () -> StubServer.requests().stream().filter(r -> r.path.endsWith("myCouponList")).count() == 3);
        MainScreen.settle();
        assertTrue(texts(coupons.getWindow().getDecorView()).contains("暂无可用优惠券！"));
    }

    @Test
    public void pointsAndTheirRecords() {
        MyIntegralActivity points = My.open(main, R.id.layout_huiwanbi, MyIntegralActivity.class);
        // Waits for the points value 320 from the reply; row 1 of the record list holds an
        // exchange entry, and the task button must open SigninActivity.
        waitFor("points", () -> "320".equals(My.text(points, R.id.tvGold)));
        assertTrue(texts(My.row(points, R.id.recyclerView, 1)).contains("兑换优惠券"));
        points.findViewById(R.id.tv_to_task).performClick();
        nextIntent(SigninActivity.class);
    }

    /**
     * Keeps the intent in a one-element array because the lambda can only assign through an
     * effectively final reference; getNextStartedActivity hands each started intent out once, so
     * every call sees the next start, and a start of any other class fails the assertion.
     */
    private static Intent nextIntent(Class<?> cls) {
        Intent[] got = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), got[0].getComponent().getClassName());
        return got[0];
    }
}
