/*
 * Covers the seller's commodity list and detail, the bought and sold order lists, paging of the
 * sold list, and rebuilding the order screens from saved state, each from the my tab of a
 * logged-in MainActivity. Requests are read back from StubServer to check the order type and ids
 * each screen sends. Replies are swapped in with StubServer.reply before the action that fetches
 * them. The paging test builds ten-row pages from the stored sold-order reply so that the list can
 * scroll and load more.
 */
package com.ixtalor.hw.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;
import com.ixtalor.hw.activity.yq.AgainPayActivity;
import com.ixtalor.hw.bean.BussinessRecordBean;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My commodities (seller side, detail), bought orders, sold orders: from the my tab. */
public class TradeOrdersTest extends AppTest {
    private MainActivity main;

    @Before
    public void myTab() throws Exception {
        My.logIn();
        main = My.tab();
    }

    @Test
    public void myCommoditiesTakeDownAndDetail() {
        MyCommodityActivity mine = My.open(main, R.id.ll_my_commodity, MyCommodityActivity.class);
        // Waiting for row 1 of the pending list means the first list request has been made, so its
        // token can be checked.
        My.row(mine, R.id.rec_reviwed, 1);                                            // 待审核
        assertEquals("tok123", My.sent("v3.user/getMyBusinessAccountWait").get("token"));
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);          // 已上架
        View row = My.row(mine, R.id.rec_smart_puton, 0);
        // A listed item's state is a countdown in days, so only its pattern is matched.
        assertTrue(((android.widget.TextView) row.findViewById(R.id.tv_state)).getText().toString().matches("剩余\\d+日下架"));
        row.findViewById(R.id.tv_dismount).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        sure.findViewById(R.id.ok).performClick();
        assertEquals("1", My.sent("v3.user/modBusinessAccount").get("id"));
        My.waitToast("下架成功");

        // Tapping the row opens the detail for business id 1; its title, the image count 1/3 and
        // its state come from the detail reply.
        row.performClick();
        MyCommodityDecActivity detail = next(MyCommodityDecActivity.class);
        assertEquals("1", My.sent("v3.user/getBusinessInfo").get("business_id"));
        waitFor("detail", () -> "满级战士号".equals(My.text(detail, R.id.tv_title)));
        assertEquals("1/3", My.text(detail, R.id.tv_count));
        assertEquals("已上架", My.text(detail, R.id.tv_pay));
    }

    @Test
    public void boughtOrdersCancelAndPayAgain() {
        BuyOrderActivity bought = My.open(main, R.id.ll_my_buy, BuyOrderActivity.class);
        // The list opens on its first tab, which sends business_order_type 5.
        assertEquals("5", My.sent("v3.user/businessOrderList").get("business_order_type"));   // 待支付
        View open = My.row(bought, R.id.sell_order_recycleview, 0);
        View late = My.row(bought, R.id.sell_order_recycleview, 1);
        // Row 0 can still be paid and shows a countdown; row 1 has timed out, so its pay button is
        // gone.
        assertTrue(((android.widget.TextView) open.findViewById(R.id.tv_countdown)).getText().toString().startsWith("支付剩余："));
        assertTrue(texts(late).contains("订单超时"));
        assertEquals(View.GONE, late.findViewById(R.id.tv_pay).getVisibility());

        open.findViewById(R.id.tv_pay).performClick();
        // Pay again passes the whole order bean to AgainPayActivity as a serializable extra,
        // checked here by its order number.
        Intent again = nextIntent();
        assertEquals(AgainPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("B20240011", ((BussinessRecordBean) again.getSerializableExtra("order_info")).business_order_number);

        // Cancelling goes through the dialog's OK, and the request carries the order number as id.
        open.findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("B20240011", My.sent("v3.user/cancelBusinessOrder").get("id"));
        My.waitToast("取消成功");
    }

    @Test
    public void soldOrdersAndBack() {
        SellOrderActivity sold = My.open(main, R.id.ll_my_sell_out, SellOrderActivity.class);
        My.row(sold, R.id.sell_order_recycleview, 1);
        assertTrue(texts(sold.getWindow().getDecorView()).contains("订单号：S20240022"));
        assertEquals("5", My.sent("v3.user/businessSellOrderList").get("business_order_type"));
        sold.findViewById(R.id.back).performClick();
        assertTrue(sold.isFinishing());
    }

    @Test
    public void soldOrdersShowAfterAnEmptyTabAndKeepTheirRowsAndPlaceOnLoadMore() throws Exception {
        String path = "app.php/v3.user/businessSellOrderList";
        // An empty data array first makes the first tab show its empty message.
        StubServer.reply(path, "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        SellOrderActivity sold = My.open(main, R.id.ll_my_sell_out, SellOrderActivity.class);
        waitFor("empty tab", () -> texts(sold.getWindow().getDecorView()).contains("暂无待付款数据"));
        // Reads the stored reply from the stub data folder and repeats its first two rows as
        // 0,1,0,1… up to ten, so one page is long enough to scroll.
        JSONObject page = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/" + path + ".json")), StandardCharsets.UTF_8));
        JSONArray rows = new JSONArray();
        for (int i = 0; i < 10; i++) {
            rows.put(page.getJSONArray("data").get(i % 2));
        }
        StubServer.reply(path, page.put("data", rows).toString());
        ViewPager pager = sold.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);                                                    // shown again: reloads
        // Takes the first tab's fragment view from the adapter to reach the list inside it.
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = tab.findViewById(R.id.sell_order_recycleview);
        waitFor("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        MainScreen.settle();
        // After the reload the list must be shown again and the error layout hidden.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.sell_order_error_layout).getVisibility());

        // Each pass scrolls to the last row, pulls up and waits for a new request, and the list
        // must neither hide nor jump back to the top; the failed reply adds no rows, so the count
        // goes 10+10+0+10 = 30 and the last request still asks for p 3.
        for (String reply : new String[]{page.toString(), "not json", page.toString()}) {  // page 2, a failed page 3, page 3
            StubServer.reply(path, reply);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            MainScreen.settle();
            // Counting requests before the pull lets the wait spot the new one.
            int before = StubServer.requests().size();
            My.pullUp(tab.findViewById(R.id.sell_order_smartRefresh));
            waitFor("next page", () -> StubServer.requests().size() > before);
            MainScreen.settle();
            assertEquals(View.VISIBLE, list.getVisibility());
            assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        }
        assertEquals("3", StubServer.last("v3.user/businessSellOrderList").params.get("p"));
        assertEquals(30, list.getAdapter().getItemCount());
    }

    @Test
    public void orderTabsKeepTheirTypeWhenTheSystemRestoresTheScreen() {
        restoredOnSecondTab(My.open(main, R.id.ll_my_sell_out, SellOrderActivity.class), "v3.user/businessSellOrderList");
        restoredOnSecondTab(My.open(main, R.id.ll_my_buy, BuyOrderActivity.class), "v3.user/businessOrderList");
    }

    /** Saves the screen on its 待发货 tab, as the system does before it ends the process, and builds it again from that state. */
    private static void restoredOnSecondTab(Activity orders, String path) {
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Waits until the second tab has sent type 1, so the saved state holds that tab.
        waitFor("待发货", () -> "1".equals(My.sent(path).get("business_order_type")));
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(orders, state);
        // Clears the recorded requests so the check below sees only what the rebuilt screen sends.
        StubServer.reset();
        // Built with the same intent and the saved Bundle, the new screen must ask for type 1
        // again rather than for its first tab's type.
        Robolectric.buildActivity(orders.getClass(), orders.getIntent()).setup(state);
        assertEquals("1", My.sent(path).get("business_order_type"));
    }

    /**
     * Polls for the next started activity and returns it without checking its class; the caller
     * asserts the class.
     */
    private static Intent nextIntent() {
        Intent[] got = new Intent[1];
        waitFor("next screen", () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }
}
