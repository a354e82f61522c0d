/*
 * Covers the account verification screens that a platform row's recharge button leads to, and what
 * reaches the checkout. The first test goes from the game detail through the download chooser to
 * YanZhengZActivity, picks a bound account from its drop-down and checks the StartPayInfo handed
 * to StartPayActivity. The other two tests build the verification screens directly with a
 * hand-made PlatformDownInfo extra and override replies so that the next tap is stopped. The stop
 * comes either from a missing password on the YanZhengSH screen or from a dialog about
 * check_account 0. A stopped case is confirmed when no activity was started and the screen is not
 * finishing.
 */
package com.ixtalor.hw.activity.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.StartPayActivity;
import com.ixtalor.hw.bean.PlatformDownInfo;
import com.ixtalor.hw.bean.StartPayInfo;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account verification from a platform row's recharge button, on to the checkout. */
public class RechargeVerifyTest extends AppTest {

    @Test
    public void autoRechargeAccountVerifiedToCheckout() throws Exception {
        Home.logIn();
        GameDetail.open("1").findViewById(R.id.tv_down_or_pay).performClick();
        DownPlatformGameActivity chooser = next(DownPlatformGameActivity.class);
        ListView rows = chooser.findViewById(R.id.listView2222);
        // The default platform list gives two rows. Row 0 is the automatic recharge platform, and
        // its game id 9101 shows up in the bound accounts request.
        waitFor("rows", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.home_game_pay).performClick();   // 充值(自动)
        YanZhengZActivity verify = next(YanZhengZActivity.class);
        GameDetail.shows(verify, "自动充值");
        assertEquals("9101", GameDetail.sent("v3.pay/getBindAccounts").get("game_id"));

        GameDetail.shows(verify, "官方服");
        // The click sits inside the polled condition, so it is repeated on each check until a
        // popup window exists.
        waitFor("bound accounts drop-down", () -> {                            // once getBindAccounts has answered
            verify.findViewById(R.id.img_down).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow drop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView accounts = (ListView) drop.getContentView();
        // Item position 1 is the second bound account, so hero002 must then appear in the account
        // field.
        shadowOf(accounts).performItemClick(1);
        assertEquals("hero002", ((EditText) verify.findViewById(R.id.account)).getText().toString());

        verify.findViewById(R.id.next).performClick();
        // The account sent with the discount request is the one picked from the drop-down.
        Map<String, String> sent = GameDetail.sent("v3.pay/getDiscount");
        assertEquals("hero002", sent.get("account"));
        Intent pay = Home.started(StartPayActivity.class);
        StartPayInfo info = (StartPayInfo) pay.getSerializableExtra("info");
        assertEquals(0, info.getRecharge_mode());
        assertEquals("9101", info.getPlatform_game_id());
        // A delta of 0 in the double assertion requires exactly 8.5.
        assertEquals(8.5, info.getDiscount(), 0);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void accountRulesStopBeforeCheckout() throws Exception {
        Home.logIn();
        PlatformDownInfo platform = new PlatformDownInfo();        // as PlatformDowmHolder.chongZhi passes it
        // The same PlatformDownInfo object is reused below with is_fast changed to 1 for the
        // manual-recharge screen.
        platform.platform_game_id = 9103;
        platform.platform_name = "上号服";
        platform.is_fast = 2;
        YanZhengSHActivity sh = Robolectric.buildActivity(YanZhengSHActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YanZhengSHActivity.class).putExtra("info", platform)).setup().get();
        ((EditText) sh.findViewById(R.id.account)).setText("hero001");
        sh.findViewById(R.id.next).performClick();
        // Only the account is filled, so a toast for the missing password must appear and no
        // discount request may go out.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());   // 上号: password, server and role are required
        assertNull(StubServer.last("v3.pay/getDiscount"));

        // check_account "0" must refuse the account even though the reply also carries discounts
        // and amounts.
        StubServer.reply("app.php/v3.pay/getDiscount", "{\"code\":1,\"msg\":\"\",\"data\":{\"check_account\":\"0\","
                + "\"discount\":\"8.5\",\"vip_discount\":\"8\",\"bind_user\":\"1\",\"platform_game_first_up_amount\":\"1\","
                + "\"platform_game_first_low_amount\":\"1\",\"platform_game_follow_up_amount\":\"1\",\"platform_game_follow_low_amount\":\"1\",\"is_first\":\"1\"}}");
        platform.is_fast = 1;
        YanZhengRGActivity rg = Robolectric.buildActivity(YanZhengRGActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YanZhengRGActivity.class).putExtra("info", platform)).setup().get();
        GameDetail.shows(rg, "人工充值");
        ((EditText) rg.findViewById(R.id.account)).setText("someone");
        rg.findViewById(R.id.next).performClick();
        waitFor("explanation", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString()
                .contains("该账号非APP内下载注册的游戏账号"));            // check_account 0: not an account of this app
        // A null next started activity means the refusal opened no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(rg.isFinishing());
    }

    @Test
    public void refusedAccountWithoutAmountsIsExplained() throws Exception {
        Home.logIn();
        // A blank bound-accounts list plus a blank discount and bind_user check that the refusal
        // dialog still appears when the reply has no amounts.
        StubServer.reply("app.php/v3.pay/getBindAccounts", "{\"code\":1,\"msg\":\"\",\"data\":\"\"}");
        StubServer.reply("app.php/v3.pay/getDiscount", "{\"code\":1,\"msg\":\"\",\"data\":{\"check_account\":\"0\",\"discount\":\"\",\"bind_user\":\"\"}}");
        PlatformDownInfo platform = new PlatformDownInfo();
        platform.platform_game_id = 9101;
        platform.platform_name = "官方服";
        YanZhengZActivity verify = Robolectric.buildActivity(YanZhengZActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), YanZhengZActivity.class).putExtra("info", platform)).setup().get();
        // The screen's bound accounts request is awaited before typing, so it has been sent before
        // the next tap.
        waitFor("bound accounts", () -> StubServer.last("v3.pay/getBindAccounts") != null);
        ((EditText) verify.findViewById(R.id.account)).setText("someone");
        verify.findViewById(R.id.next).performClick();
        // The latest dialog is null-checked because none may have been shown yet when the
        // condition is first tested.
        waitFor("explanation", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .toString().contains("该账号非APP内下载注册的游戏账号"));
        assertFalse(verify.isFinishing());
    }
}
