/*
 * Checks the my tab in three cases. With a stored user, it shows name, VIP rank, points and
 * balance, and opens the group dialog and the questionnaire page. A refused questionnaire request
 * shows a toast instead of the page. With no user, two shortcuts open the login screen.
 */
package com.ixtalor.hw.activity.my;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The my tab (user, balance, points, unread count), join the QQ group, paid questionnaire; logged-out taps. */
public class MyHubTest extends AppTest {

    @Test
    public void hubShowsTheUserAndOpensGroupAndQuestionnaire() throws Exception {
        My.logIn();
        MainActivity main = My.tab();
        waitFor("user", () -> "玩家一号".equals(My.text(main, R.id.nick_name)));
        // Rank and points are asserted right after the name appears, while the balance is awaited
        // on its own.
        assertEquals("v2", My.text(main, R.id.tv_vip_rank));
        assertEquals("88", My.text(main, R.id.money2));
        waitFor("balance", () -> "42.50 ".equals(My.text(main, R.id.money)));

        main.findViewById(R.id.one_key_plus_group).performClick();
        waitFor("group dialog", () -> groupDialog() != null);
        assertEquals("123456789", ((TextView) groupDialog().findViewById(R.id.group_id)).getText().toString());
        groupDialog().dismiss();

        QuestionnaireActivity paper = My.open(main, R.id.youjiang_diaocha_lay, QuestionnaireActivity.class);
        WebView web = paper.findViewById(R.id.webview);
        assertEquals("http://app.example/questionnaire.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Returns the showing dialog that holds a group_id view, or null, skipping any other dialogs
     * that were shown.
     */
    private static Dialog groupDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.group_id) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void answeredQuestionnaireIsNotOpenedAgain() throws Exception {
        // Stubbed before the tab is built, so the questionnaire request gets the refusal.
        StubServer.reply("app.php/v3.user/getAskPaper", "{\"code\":-1,\"msg\":\"已参与\",\"data\":\"\"}");
        My.logIn();
        MainActivity main = My.tab();
        main.findViewById(R.id.youjiang_diaocha_lay).performClick();
        My.waitToast("已经参与过本次调查，下个版本再会");
    }

    @Test
    public void loggedOutShortcutsAskForLogin() {
        // There is no logIn here, so both shortcuts must open the login screen instead of their
        // own screens.
        MainActivity main = My.tab();
        My.open(main, R.id.ll2, LoginActivity.class);
        My.open(main, R.id.ll4, LoginActivity.class);
    }
}
