/*
 * Tests the wallet and the screens opened from it: capital details, recharging the balance,
 * withdrawing income and refunding the balance. Each test starts on a MyWalletActivity opened from
 * the my tab once its total of 42.50 shows. Each test checks the request a confirm sends, or that
 * no request goes out when a form rule stops it. The stubbed amounts set the limits the tests work
 * against: income of 30.00 for withdrawals and a payable balance of 10.00 for refunds.
 */
package com.ixtalor.hw.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Wallet and capital details, recharge balance, withdraw income, balance refund: all from the wallet. */
public class WalletTest extends AppTest {
    /**
     * Opened anew before each test.
     */
    private MyWalletActivity wallet;

    @Before
    public void openWallet() throws Exception {
        My.logIn();
        MainActivity main = My.tab();
        wallet = My.open(main, R.id.money_ll, MyWalletActivity.class);
        // The total text ends in a space, so the comparison keeps it.
        waitFor("amounts", () -> "42.50 ".equals(My.text(wallet, R.id.zong_yue)));
    }

    @Test
    public void walletShowsMoneyAndCapitalDetails() {
        // A balance of 12.50 and income of 30.00 add up to the 42.50 total waited for above.
        assertEquals("12.50", My.text(wallet, R.id.tv_yue));
        assertEquals("30.00", My.text(wallet, R.id.tv_shouyi));
        waitFor("promoter withdraw entry", () -> wallet.findViewById(R.id.to_tixian).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.to_reimburse).getVisibility());   // balance_status 0

        CapitaldetailsActivity details = My.open(wallet, R.id.chaxun, CapitaldetailsActivity.class);
        waitFor("income", () -> texts(details.getWindow().getDecorView()).contains("邀请好友消费收益"));
        // The income button moves the pager to page 1, whose list then shows the expense -72.00.
        details.findViewById(R.id.btn_shouyi).performClick();
        assertEquals(1, ((ViewPager) details.findViewById(R.id.kf_viewpager)).getCurrentItem());
        waitFor("expense", () -> texts(details.getWindow().getDecorView()).contains("-72.00"));
    }

    @Test
    public void rechargeOwnAmountByWeChatEndsUnpaid() {
        PtbPayActivity pay = My.open(wallet, R.id.to_pay, PtbPayActivity.class);
        waitFor("UnionPay row", () -> pay.findViewById(R.id.cordRl).getVisibility() == View.VISIBLE);   // is_union 1
        // Choosing the own-amount option leaves the amount empty, so the first confirm is refused
        // with a toast.
        pay.findViewById(R.id.text_chongzdy).performClick();
        ShadowLooper.idleMainLooper();                                               // ButterKnife's tap guard reopens
        pay.findViewById(R.id.queren).performClick();
        My.waitToast("请输入充值金额");                                                // own amount still empty
        MainScreen.settle();                                                         // past the 1 s double-tap guard
        // 60000 is cut to 50000 as it is typed; 300 then shows as ￥300.00.
        My.type(pay, R.id.edit_text_money, "60000");
        assertEquals("50000", My.text(pay, R.id.edit_text_money));                   // capped
        My.type(pay, R.id.edit_text_money, "300");
        assertEquals("￥300.00", My.text(pay, R.id.jine));
        // With WeChat chosen, the order request carries type 2 and money 300.0; the payment then
        // ends on the not-installed toast, and the screen stays open.
        pay.findViewById(R.id.wx).performClick();
        pay.findViewById(R.id.queren).performClick();
        Map<String, String> order = My.sent("app.php/v3.user/ptbPay");
        assertEquals("2", order.get("type"));
        assertEquals("300.0", order.get("money"));
        My.waitToast("未安装微信客户端");                                              // WeChat stand-in: not paid
        assertFalse(pay.isFinishing());
    }

    @Test
    public void withdrawIncomeWithinProfit() {
        ShouyiTixianActivity out = My.open(wallet, R.id.to_tixian, ShouyiTixianActivity.class);
        MainScreen.settle();                                                         // profit loaded
        My.type(out, R.id.tixian_real_name, "张三");
        My.type(out, R.id.tixian_account, "pay@example.com");
        // 5 is below the 10 minimum and 50 exceeds the 30.00 income, so neither tap sends a
        // withdrawal request; 20 passes both checks and goes out with type 1.
        My.type(out, R.id.tixian_money, "5");
        out.findViewById(R.id.queren).performClick();
        My.waitToast("提现金额必须大于10元");
        My.type(out, R.id.tixian_money, "50");
        out.findViewById(R.id.queren).performClick();
        My.waitToast("可提现余额不足");                                                // profit 30.00
        assertNull(StubServer.last("app.php/v3.user/profitTixian"));

        My.type(out, R.id.tixian_money, "20");
        out.findViewById(R.id.queren).performClick();
        Map<String, String> sent = My.sent("app.php/v3.user/profitTixian");
        assertEquals("20", sent.get("money"));
        assertEquals("1", sent.get("type"));
        assertEquals("张三", sent.get("real_name"));
        My.waitToast("提现成功,等待审核");
        // A successful withdrawal finishes the screen.
        assertTrue(out.isFinishing());
    }

    @Test
    public void refundBalanceWithinPaidBalance() {
        ReimburseActivity refund = My.open(wallet, R.id.to_reimburse, ReimburseActivity.class);
        MainScreen.settle();                                                         // limits loaded
        My.type(refund, R.id.reimburse_money, "11");                                   // pay_balance 10.00
        // The hint appears as soon as the typed amount exceeds the payable balance, before any
        // tap, and hides again at 8.
        assertEquals(View.VISIBLE, refund.findViewById(R.id.tv_hint).getVisibility());
        My.type(refund, R.id.reimburse_real_name, "张三");
        My.type(refund, R.id.reimburse_account, "pay@example.com");
        My.type(refund, R.id.reimburse_cause, "不想玩了");
        refund.findViewById(R.id.queren).performClick();
        My.waitToast("可退款余额不足");
        MainScreen.settle();                                                         // past the 2 s double-tap guard

        My.type(refund, R.id.reimburse_money, "8");
        assertEquals(View.GONE, refund.findViewById(R.id.tv_hint).getVisibility());
        // After WeChat is chosen, the refund request must carry type 2.
        refund.findViewById(R.id.wx).performClick();
        My.type(refund, R.id.reimburse_money, "08");                                   // leading zero dropped
        assertEquals("8", My.text(refund, R.id.reimburse_money));
        refund.findViewById(R.id.queren).performClick();
        // Waits for the refund request, then reads its parameters: amount 8, type 2, and the typed
        // cause sent as message.
        waitFor("refund request", () -> StubServer.last("app.php/v3.user/balanceTixian") != null);
        Map<String, String> sent = StubServer.last("app.php/v3.user/balanceTixian").params;
        assertEquals("8", sent.get("money"));
        assertEquals("2", sent.get("type"));
        assertEquals("不想玩了", sent.get("message"));
        My.waitToast("退款成功,等待审核");
    }
}
