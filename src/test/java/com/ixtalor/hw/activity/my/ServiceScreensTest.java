/*
 * Opens the FAQ, settings, about, customer service and VIP screens from the my tab after logging
 * in. It checks what they show from StubServer replies and what their taps send. The two settings
 * tests compare the server's version with the app's: the default reply matches, and a reply with
 * version_code 0 is older. Screens started by a tap are picked up with next, and the about page is
 * checked through its web view shadow's last loaded URL.
 */
package com.ixtalor.hw.activity.my;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.view.SwitchButton;

import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** FAQ, settings, about, customer service, VIP privilege: from the my tab. */
public class ServiceScreensTest extends AppTest {
    private MainActivity main;

    @Before
    public void myTab() throws Exception {
        My.logIn();
        main = My.tab();
    }

    @Test
    public void faqOpensTheAnswer() {
        NormalQuestionActivity faq = My.open(main, R.id.ll6, NormalQuestionActivity.class);
        // Waits for row 1 of the list; the title read after it is 如何充值？, and tapping lay_question
        // opens the answer screen with the same title and its content.
        My.row(faq, R.id.recyclerView, 1);
        assertEquals("如何充值？", My.text(faq, R.id.question_title));
        faq.findViewById(R.id.lay_question).performClick();
        QuestionDetActivity answer = next(QuestionDetActivity.class);
        assertEquals("如何充值？", My.text(answer, R.id.question_title));
        assertEquals("在游戏详情页点击充值。", My.text(answer, R.id.question_content));
    }

    @Test
    public void settingsTurnTheSaleNoticeOn() {
        SetActivity set = My.open(main, R.id.head_setting, SetActivity.class);
        waitFor("version row", () -> "已经是最新版本".equals(My.text(set, R.id.bht)));   // the server's version is the app's
        SwitchButton sell = set.findViewById(R.id.today_sell_succeed);
        // The switch states come from the server settings after the screen opens, so the test
        // waits for the on state before tapping; the taps then send sell_business 0 and
        // auto_down_business 1 through configurationAdd.
        waitFor("server settings", () -> sell.isChecked());
        sell.performClick();                                   // on → off
        assertEquals("0", My.sent("v3.user/configurationAdd").get("sell_business"));
        SwitchButton offShelf = set.findViewById(R.id.today_off_the_shelves);
        offShelf.performClick();                               // off → on
        waitFor("saved", () -> "1".equals(My.sent("v3.user/configurationAdd").get("auto_down_business")));
    }

    @Test
    public void settingsSayTheServerVersionIsOlder() {
        // Replaces the version reply with version_code 0, so the row must say that the server's
        // version is the lower one.
        StubServer.reply("app.php/down/AppVersion", "{\"code\":1,\"data\":{\"newestVersion\":"
                + "{\"version_code\":\"0\",\"version_name\":\"0.9\",\"down_url\":\"http://app.example/down/huiwan.apk\"}}}");
        SetActivity set = My.open(main, R.id.head_setting, SetActivity.class);
        waitFor("version row", () -> "服务端版本小于本地版本".equals(My.text(set, R.id.bht)));
    }

    @Test
    public void aboutShowsTheContactsAndThePage() {
        AboutUsActivity about = My.open(main, R.id.ll7, AboutUsActivity.class);
        waitFor("contacts", () -> "10001".equals(My.text(about, R.id.qq)));
        assertEquals("400-000-0000", My.text(about, R.id.kefurenxian));
        AboutHuiWanActivity page = My.open(about, R.id.about_hui_wan, AboutHuiWanActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // Polls the web view shadow until the about URL from the reply is the last one loaded.
        waitFor("page", () -> "http://app.example/about.html".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void customerServiceOpensTheChat() {
        // The chat URL and type 3 reach the chat screen as intent extras, and the queue request
        // must carry the user's uuid.
        main.findViewById(R.id.ll_kefu).performClick();
        NewCustomerServiceActivity chat = next(NewCustomerServiceActivity.class);
        assertEquals("http://app.chat-service.example/chat/index.html", chat.getIntent().getStringExtra("chat_url"));
        assertEquals(3, chat.getIntent().getIntExtra("type", 0));
        assertEquals("uid123", My.sent("v3.user/getWoliveQueue").get("user_uuid"));
    }

    @Test
    public void vipPrivilegeShowsTheLevels() {
        // Waits for the nickname so the user data is in place before the privilege screen opens.
        waitFor("user", () -> "玩家一号".equals(My.text(main, R.id.nick_name)));
        MyPrivilegeActivity2 vip = My.open(main, R.id.me_core, MyPrivilegeActivity2.class);
        ViewPager cards = vip.findViewById(R.id.viewPager);
        waitFor("cards", () -> cards.getAdapter() != null);
        // Eleven level cards are expected, with card 2 current and the rank text v2.
        assertEquals(11, cards.getAdapter().getCount());
        assertEquals(2, cards.getCurrentItem());
        assertEquals("玩家一号", My.text(vip, R.id.tv_nick_name));
        assertEquals("v2", My.text(vip, R.id.tv_vip_rank));
    }
}
