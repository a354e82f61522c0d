/*
 * Opens the trade records from the my tab and checks that the first page asks for orders with no
 * type filter. It then checks that selecting tab 3 moves the pager to page 3 and sends
 * business_order_type 3.
 */
package com.ixtalor.hw.activity.yq;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Trade records from the my tab, one page per order type. */
public class BussinessRecordTest extends AppTest {

    @Test
    public void recordsByType() throws Exception {
        Yq.logIn();
        MainActivity main = MainScreen.start();
        // Switches to the my tab and settles it before the record entry is tapped.
        main.findViewById(R.id.rb_mcenter).performClick();
        MainScreen.settle();
        main.findViewById(R.id.ll9).performClick();
        BussinessRecordActivity records = next(BussinessRecordActivity.class);
        waitFor("rows", () -> texts(records.getWindow().getDecorView()).contains("订单号：B20240001"));
        assertTrue(StubServer.requests().stream().anyMatch(r -> r.path.endsWith("businessOrderList")
                && !r.params.containsKey("business_order_type")));            // first page: all types
        assertTrue(texts(records.getWindow().getDecorView()).contains("交易完成"));

        ((TabLayout) records.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Settling lets the pager follow the selected tab and lets the new page send its request.
        MainScreen.settle();
        assertEquals(3, ((ViewPager) records.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(StubServer.requests().stream().anyMatch(r -> "3".equals(r.params.get("business_order_type"))));
    }
}
