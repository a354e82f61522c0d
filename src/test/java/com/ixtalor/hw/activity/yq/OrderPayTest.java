/*
 * Pays orders from two entry points. The first is a fresh order reached through a featured
 * listing's detail. The second is an unpaid order rebuilt from a bought-list row that is passed in
 * as an extra. The first payment option, which is checked at first, sends pay_type 1; when it
 * fails, the screen stays open. Ticking the balance box sends pay_type 3, but only after a
 * confirmation dialog. A successful payment opens the success screen and finishes the screens
 * behind it.
 */
package com.ixtalor.hw.activity.yq;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.bean.BussinessRecordBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying an order from the detail screen and an unpaid order from the bought list. */
public class OrderPayTest extends AppTest {

    @Test
    public void newOrderUnpaidByAlipayThenPaidFromBalance() throws Exception {
        Yq.logIn();
        MainActivity main = Yq.tab();
        Yq.row(main, R.id.recycler_view_account, 0).performClick();
        ZhangHaoActivity detail = next(ZhangHaoActivity.class);
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("满级战士号"));
        detail.findViewById(R.id.tv_pay).performClick();
        OrderActivity order = next(OrderActivity.class);
        // The test waits until the order screen has loaded and shows its payment rows.
        waitFor("union row", () -> order.findViewById(R.id.cordRl).isShown());
        assertTrue(order.findViewById(R.id.ll_tip).isShown());          // account trade tip

        order.findViewById(R.id.btn_pay).performClick();                 // Alipay, checked first
        // The first payment option is sent as pay_type 1.
        assertEquals("1", Yq.sent("v3.user/BusinessPay").get("pay_type"));
        waitFor("the Alipay result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.isFinishing());                                // the Alipay stand-in did not pay

        ((CheckBox) order.findViewById(R.id.yue)).setChecked(true);
        // With the balance box ticked, the pay button opens a confirmation dialog first; the
        // request follows only after tapping ok.
        order.findViewById(R.id.btn_pay).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog quotes the listing price, 199.50, as the amount.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("您确认支付199.50元吗？"));
        confirm.findViewById(R.id.ok).performClick();
        // The filter skips the earlier request to this path, which had pay_type 1.
        Map<String, String> sent = Yq.sent("v3.user/BusinessPay", "pay_type", "3");
        assertEquals("199.50", sent.get("real_pay_amount"));
        assertEquals("1", sent.get("business_id"));
        assertEquals("战神", sent.get("role"));                          // business_need goes along
        next(TransactionSuccessActivity.class);
        // Both the order screen and the detail screen close once the payment succeeds.
        assertTrue(order.isFinishing() && detail.isFinishing());
    }

    @Test
    public void unpaidOrderPaidFromBalance() throws Exception {
        Yq.logIn();
        BussinessRecordBean item = new BussinessRecordBean();             // a row of the bought list
        item.business_order_number = "B20240001";
        item.business_order_name = "满级战士号";
        item.business_order_num = 2;
        item.business_order_pay_amount = "99.50";
        item.business_game_name = "神域传说";
        AgainPayActivity pay = Robolectric.buildActivity(AgainPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgainPayActivity.class).putExtra("order_info", item)).setup().get();
        // The total shown is the count times the per-item amount: 2 × 99.50 = 199.00.
        assertTrue(texts(pay.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("199.00", "x2", "神域传说")));

        ((CheckBox) pay.findViewById(R.id.yue)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        // The test confirms the balance payment in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Map<String, String> sent = Yq.sent("businessOrderPay");
        // The order number is sent as order_id.
        assertEquals("B20240001", sent.get("order_id"));
        assertEquals("3", sent.get("pay_type"));
        next(TransactionSuccessActivity.class);
    }
}
