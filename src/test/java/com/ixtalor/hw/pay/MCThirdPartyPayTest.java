package com.ixtalor.hw.pay;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.PtbPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A balance recharge paid with Alipay: the order goes to the server through MCThirdPartyPay, the
 * Alipay SDK (not rebuilt, no Alipay here) answers without payment, and the screen stays unpaid.
 */
public class MCThirdPartyPayTest extends AppTest {

    @Test
    public void alipayRechargeEndsUnpaid() throws Exception {
        logIn("tok-1", "uuid-1");
        PtbPayActivity pay = Robolectric.buildActivity(PtbPayActivity.class).setup().get();

        pay.findViewById(R.id.queren).performClick();
        waitFor("the Alipay result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Request order = StubServer.last("app.php/v3.user/ptbPay");
        assertEquals("1", order.params.get("type"));
        assertEquals("200.0", order.params.get("money"));
        assertEquals("uuid-1", order.params.get("user_uuid"));
        assertFalse(pay.isFinishing());
    }
}
