/*
 * Covers the listing pages reached from the trading tab without logging in. These are the full
 * list of a type, paging to its end, narrowing to one game through the game picker or the game
 * search, and the empty-list hint. StubServer.last gives the latest request to a path.
 * StubServer.reply must be set before a screen opens so that its first load receives that reply.
 * Account listings are asked with business_type 1, and prop listings with 2.
 */
package com.ixtalor.hw.activity.yq;

import android.view.View;
import android.widget.EditText;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.my.My;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** All listings of a type, the listings of one game (all games / search), paging. */
public class ListingsTest extends AppTest {

    @Test
    public void accountListingsThenByGame() {
        MainActivity main = Yq.tab();
        main.findViewById(R.id.account_more).performClick();
        CommodityActivity list = next(CommodityActivity.class);
        View root = list.getWindow().getDecorView();
        // The test waits for a first-page row before reading the request or the screen.
        waitFor("rows", () -> texts(root).contains("全皮肤法师号"));
        // The account entry asks for type 1.
        assertEquals("1", StubServer.last("getBusinessListByIdType").params.get("business_type"));
        assertTrue(texts(root).contains("账号") && texts(root).contains("官方服"));

        // Pulling up asks for the next page with p "2". An empty page makes the list toast that it
        // has reached the end.
        My.pullUp(list.findViewById(R.id.smart_refresh_layout));      // page 2 is empty
        waitFor("end", () -> ShadowToast.showedToast("已经到底部了"));
        assertEquals("2", StubServer.last("getBusinessListByIdType").params.get("p"));

        list.findViewById(R.id.all_game).performClick();
        SelectGameActivity games = next(SelectGameActivity.class);
        // The game picker is asked for games of the same type, 1.
        assertEquals("1", Yq.sent("getBusinessGameList").get("type"));
        Yq.row(games, R.id.recycler_view, 0).findViewById(R.id.root_layout).performClick();          // 神域传说 sorts before 星海物语
        PropTradingActivity trading = next(PropTradingActivity.class);
        // The key filter waits for the request narrowed by game_id, because the latest request to
        // this path was made before, without a game.
        assertEquals("1", Yq.sent("getBusinessListByIdType", "game_id", "1").get("business_type"));
        waitFor("game rows", () -> texts(trading.getWindow().getDecorView()).contains("满级战士号"));
        assertTrue(texts(trading.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("账号交易", "神域传说")));
    }

    @Test
    public void propSearchOpensTheGame() {
        MainActivity main = Yq.tab();
        main.findViewById(R.id.layout_dao_ju).performClick();
        CommodityActivity list = next(CommodityActivity.class);
        waitFor("rows", () -> texts(list.getWindow().getDecorView()).contains("区服：双线三区"));
        // The sell-account icon is hidden on the prop list.
        assertEquals(View.GONE, list.findViewById(R.id.iv_sell_account).getVisibility());

        list.findViewById(R.id.search_layout).performClick();
        SreachGameActivity search = next(SreachGameActivity.class);
        // An empty search only toasts. Yq.click runs the looper so that the later tap on the same
        // button counts.
        Yq.click(search, R.id.sreach);
        assertTrue(ShadowToast.showedToast("请输入搜索内容"));
        ((EditText) search.findViewById(R.id.editText)).setText("星海");
        search.findViewById(R.id.sreach).performClick();
        // The typed text is sent as game_name.
        assertEquals("星海", Yq.sent("getBusinessGameList").get("game_name"));
        Yq.row(search, R.id.recyclerView, 1).findViewById(R.id.root_layout).performClick();          // 星海物语
        PropTradingActivity trading = next(PropTradingActivity.class);
        // The prop list for game 2 is asked with prop type 2.
        assertEquals("2", Yq.sent("getBusinessListByIdType", "game_id", "2").get("business_type"));
        waitFor("prop rows", () -> texts(trading.getWindow().getDecorView()).contains("金币x1000"));
        assertTrue(texts(trading.getWindow().getDecorView()).contains("道具交易"));
    }

    @Test
    public void emptyListShowsHint() {
        // Set before the list opens, so its first and only load gets an empty data array.
        StubServer.reply("app.php/v3.business/getBusinessListByIdType", "{\"code\":1,\"msg\":\"\",\"data\":[]}");
        MainActivity main = Yq.tab();
        main.findViewById(R.id.account_more).performClick();
        CommodityActivity list = next(CommodityActivity.class);
        waitFor("hint", () -> texts(list.getWindow().getDecorView()).contains("暂无出售商品"));
    }
}
