/*
 * Drives StartPayActivity after a YanZhengZActivity run set up the way a pay record's one-key buy
 * opens it. A @Before logs in, builds the verification screen with a hand-made platform, type
 * oneKeyBuy and account hero001, taps next, and keeps the resulting checkout in pay. The amount
 * typed into qian drives the price in jine, the coupon count request and the coupon list. A chosen
 * coupon returns by handing the coupon screen's result to pay through receiveResult. The first
 * test pays from the balance with a coupon, and the second checks the per-charge limits, an order
 * without a coupon and the short-balance dialog.
 */
package com.ixtalor.hw.activity.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.home.YanZhengZActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Game top-up checkout with coupons: the recharge verification (as a pay record's one-key buy
 * opens it) hands the account and the game's discounts to StartPayActivity.
 */
public class CheckoutTest extends AppTest {
    private StartPayActivity pay;

    @Before
    public void verifiedAccount() throws Exception {
        My.logIn();
        PlatformDownInfo platform = new PlatformDownInfo();
        platform.platform_game_id = 9101;
        platform.platform_game_name = "神域传说";
        platform.platform_name = "官方服";
        Intent verify = new Intent(RuntimeEnvironment.getApplication(), YanZhengZActivity.class)
                .putExtra("info", platform).putExtra("type", "oneKeyBuy").putExtra("account", "hero001");
        YanZhengZActivity z = Robolectric.buildActivity(YanZhengZActivity.class, verify).setup().get();
        // The account arrives through the intent extra, so next is tapped without typing anything.
        z.findViewById(R.id.next).performClick();
        pay = next(StartPayActivity.class);        // discount 8.5, vip 8.0, first charge 6-1000 yuan
    }

    @Test
    public void couponAndBalancePay() {
        assertEquals("神域传说", My.text(pay, R.id.game_name));
        assertEquals("8.5折", My.text(pay, R.id.bili));
        assertEquals("首充", My.text(pay, R.id.tv_first_charge));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.is_vip_discount).getVisibility());
        My.type(pay, R.id.qian, "50");
        assertEquals("￥34.00", My.text(pay, R.id.jine));                            // 50 x 0.8 x 0.85
        // The coupon count is fetched with the typed amount as mianzhi, so it is awaited after
        // typing.
        waitFor("coupons", () -> "有2可用优惠券".equals(My.text(pay, R.id.youhui_content)));
        assertEquals("50", My.sent("v3.coupon/myPayCouponList").get("mianzhi"));

        ChooseCouponActivity choose = My.open(pay, R.id.youhuiquan_ll, ChooseCouponActivity.class);
        assertEquals("hero001", My.sent("v3.coupon/myPayCouponList").get("account"));
        My.row(choose, R.id.recyclerView, 0).performClick();                         // 满50减5
        ShadowActivity chosen = shadowOf(choose);
        assertTrue(choose.isFinishing());
        // Robolectric does not return a finished screen's result by itself, so the result code and
        // intent are passed to pay by hand.
        shadowOf(pay).receiveResult(new Intent(pay, ChooseCouponActivity.class), chosen.getResultCode(), chosen.getResultIntent());
        assertEquals("满50减5", My.text(pay, R.id.youhui_content));
        assertEquals("￥30.60", My.text(pay, R.id.jine));                            // (50 - 5) x 0.8 x 0.85

        pay.findViewById(R.id.yue).performClick();
        pay.findViewById(R.id.queren).performClick();
        // With a balance of 42.50 above the 30.60 due, the dialog asks for confirmation instead of
        // offering a top-up.
        Dialog confirm = ShadowDialog.getLatestDialog();                              // balance 42.50 is enough
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确认支付￥30.6元吗？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        Map<String, String> sent = My.sent("v3.Pay/yuePay");
        assertEquals("21", sent.get("coupon_id"));
        assertEquals("3", sent.get("pay_type"));
        // pay_amount is the face value before coupon and discounts, while real_pay_amount carries
        // the payable total with 元 appended.
        assertEquals("50", sent.get("pay_amount"));
        assertEquals("30.60元", sent.get("real_pay_amount"));
        assertEquals("hero001", sent.get("account"));
        My.waitToast("支付成功");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void amountRulesAlipayUnpaidAndShortBalance() {
        My.type(pay, R.id.qian, "5");
        pay.findViewById(R.id.queren).performClick();
        My.waitToast("单笔最低充值金额为6元");
        // Without waiting past the guard, the next tap on queren would be dropped.
        MainScreen.settle();                                                         // past the 1 s double-tap guard
        // 1001 is one above the 1000 maximum, just as 5 was one below the 6 minimum.
        My.type(pay, R.id.qian, "1001");
        pay.findViewById(R.id.queren).performClick();
        My.waitToast("单笔最高充值金额为1000元");

        MainScreen.settle();
        My.type(pay, R.id.qian, "100");
        ChooseCouponActivity choose = My.open(pay, R.id.youhuiquan_ll, ChooseCouponActivity.class);
        choose.findViewById(R.id.no_coupon).performClick();                            // 不使用优惠券
        // Choosing no coupon returns only a result code, so the result intent is null and the
        // coupon is cleared.
        shadowOf(pay).receiveResult(new Intent(pay, ChooseCouponActivity.class), shadowOf(choose).getResultCode(), null);
        assertEquals("请选择优惠券", My.text(pay, R.id.youhui_content));
        // With no coupon the price is 100 x 0.8 x 0.85 = 68.00.
        assertEquals("￥68.00", My.text(pay, R.id.jine));
        pay.findViewById(R.id.queren).performClick();                                  // Alipay, the default
        Map<String, String> order = My.sent("v3.Pay/unionPay");
        assertEquals("1", order.get("pay_type"));
        // coupon_id 0 marks an order without a coupon, and pay_type 1 goes with this default path,
        // against 3 for the balance payment above.
        assertEquals("0", order.get("coupon_id"));
        My.waitToast("支付失败");                                                      // Alipay stand-in: not paid
        assertFalse(pay.isFinishing());

        MainScreen.settle();
        pay.findViewById(R.id.yue).performClick();
        pay.findViewById(R.id.queren).performClick();
        Dialog shortOf = ShadowDialog.getLatestDialog();
        // The balance of 42.50 is short of the 68.0 due, so the dialog offers a top-up instead of
        // paying.
        assertTrue(texts(shortOf.getWindow().getDecorView()).contains("您的余额不足￥68.0"));
        shortOf.findViewById(R.id.tv_confirm).performClick();                         // "立即充值"
        next(PtbPayActivity.class);
        // Confirming led to PtbPayActivity and sent no balance payment request.
        assertNull(StubServer.last("v3.Pay/yuePay"));
    }

}
