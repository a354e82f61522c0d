/*
 * Drives the account and prop detail screens from the trading tab's lists through to the order
 * screen, checking both the requests each step sends and what each screen shows. Each test logs
 * in, opens the tab, taps an entry that opens CommodityActivity, taps its first row, and then
 * works the detail screen. Yq.sent and waitFor hold each assertion until the asynchronous request
 * or reply has arrived. The account test also opens the image viewer and closes it with a tap. The
 * prop test keeps the quantity between the minimum purchase and the stock.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.bean.PropOrderBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Account and prop detail (buy: stock check, then the order screen), the image viewer. */
public class DetailTest extends AppTest {

    /**
     * Base that the viewer's URL list is expected to start with; the listing's screenshot names
     * s1.png and s2.png are joined onto it.
     */
    private static final String IMG = "http://image.example/";

    @Test
    public void accountDetailImagesAndBuy() throws Exception {
        Yq.logIn();
        MainActivity main = Yq.tab();
        main.findViewById(R.id.account_more).performClick();
        CommodityActivity list = next(CommodityActivity.class);
        Yq.row(list, R.id.recycler_view, 0).performClick();
        ZhangHaoActivity detail = next(ZhangHaoActivity.class);
        // The detail screen loads the listing by the id of the tapped row, which is 1 for the
        // first row.
        assertEquals("1", Yq.sent("v3.business/getBusinessInfo").get("business_id"));
        // The title arrives with the detail reply, so once it shows, the other texts asserted
        // below are on screen too.
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("满级战士号"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        // "1/2" is the pager position: the first of the listing's two screenshots.
        assertTrue(shown.containsAll(java.util.Arrays.asList("199.50", "平台：官方服", "库存：1", "战神", "￥888.00", "1/2")));

        ViewPager pager = detail.findViewById(R.id.view_pager);
        // Pages are added only after the detail loads, so a tap before this would find no child.
        waitFor("pages", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        ImagePreviewActivity viewer = next(ImagePreviewActivity.class);
        // The viewer gets full URLs, in the listing's order.
        assertArrayEquals(new String[]{IMG + "s1.png", IMG + "s2.png"}, viewer.getIntent().getStringArrayExtra("imgUrls"));
        // There is one indicator dot per image, so two URLs give two children.
        assertEquals(2, ((LinearLayout) viewer.findViewById(R.id.home_circle)).getChildCount());
        ((ViewPager) viewer.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        // Tapping a page in the viewer closes it.
        assertTrue(viewer.isFinishing());

        detail.findViewById(R.id.tv_pay).performClick();
        // Buying first checks the stock with the quantity. An account listing has a stock of 1, so
        // the quantity sent is 1.
        assertEquals("1", Yq.sent("BusinessPayAccount").get("num"));
        OrderActivity order = next(OrderActivity.class);
        assertEquals("1", order.getIntent().getStringExtra("business_id"));
        // The order screen gets the buyer's requirements as a map inside the serialized bean.
        PropOrderBean bean = (PropOrderBean) order.getIntent().getSerializableExtra("order_data");
        assertEquals("战神", bean.getBusiness_need().get("role"));
        assertEquals("无", bean.getBusiness_need().get("other"));
    }

    @Test
    public void propDetailQuantityBetweenMinimumAndStock() throws Exception {
        Yq.logIn();
        MainActivity main = Yq.tab();
        main.findViewById(R.id.layout_dao_ju).performClick();
        CommodityActivity list = next(CommodityActivity.class);
        Yq.row(list, R.id.recycler_view, 0).performClick();
        DaoJuActivity detail = next(DaoJuActivity.class);
        TextView count = detail.findViewById(R.id.tv_buy_count);
        waitFor("detail", () -> "2".equals(count.getText().toString()));   // the minimum purchase
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("库存：20", "钻石", "邮件发放")));
        // Minus at the minimum leaves 2. Yq.click runs the main looper so that the following tap
        // is not ignored.
        Yq.click(detail, R.id.iv_minus);
        assertEquals("2", count.getText().toString());
        Yq.click(detail, R.id.iv_plus);
        // Plus moves 2 to 3, which is still below the stock of 20.
        assertEquals("3", count.getText().toString());

        detail.findViewById(R.id.tv_pay).performClick();
        // The stock check sends the chosen quantity rather than the minimum.
        assertEquals("3", Yq.sent("BusinessPayAccount").get("num"));
        OrderActivity order = next(OrderActivity.class);
        assertEquals(3, order.getIntent().getIntExtra("num", 0));
        // A total of 135.00 for three units works out at 45.00 each.
        waitFor("total", () -> texts(order.getWindow().getDecorView()).contains("135.00"));
        assertTrue(texts(order.getWindow().getDecorView()).contains("x3"));
    }
}
