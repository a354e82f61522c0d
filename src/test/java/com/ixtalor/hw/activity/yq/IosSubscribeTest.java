/*
 * Opens the iOS pre-registration screen from the trading tab and checks the activity info it
 * loads. The test first submits with no source chosen, which only shows a toast. It then picks a
 * source from the spinner's popup, types a game name and submits again, which sends makeios.
 * Tapping the button of the success dialog that follows finishes the screen.
 */
package com.ixtalor.hw.activity.yq;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** iOS pre-registration from the trading tab: the activity info, the source is required, signing up. */
public class IosSubscribeTest extends AppTest {

    @Test
    public void signUp() throws Exception {
        Yq.logIn();
        MainActivity main = Yq.tab();
        main.findViewById(R.id.layout_yu_yue).performClick();
        IosSubscribeActivity ios = next(IosSubscribeActivity.class);
        // The info loads asynchronously, so the test waits for it before reading the screen.
        waitFor("info", () -> texts(ios.getWindow().getDecorView()).contains("1234人已预约"));
        assertTrue(texts(ios.getWindow().getDecorView()).contains("特等奖3份"));

        ios.findViewById(R.id.rl_luck).performClick();
        // With no source chosen, the submit is refused with this toast.
        assertEquals("请选择消息来源~", ShadowToast.getTextOfLatestToast());
        ios.findViewById(R.id.spinner_know).performClick();
        // The spinner shows its choices in a popup window, which is reached through the
        // application's shadow.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content is either the list itself or a container whose first child is the
        // list.
        ListView sources = list instanceof ListView ? (ListView) list : (ListView) ((ViewGroup) list).getChildAt(0);
        // Picking position 1 leads to type "2" in the request asserted below.
        sources.performItemClick(null, 1, 1);                                 // 网上搜索
        ((EditText) ios.findViewById(R.id.ed_like)).setText("神域传说");
        ios.findViewById(R.id.rl_luck).performClick();
        Map<String, String> sent = Yq.sent("makeios");
        assertEquals("2", sent.get("type"));
        assertEquals("神域传说", sent.get("gameName"));
        // The dialog appears only after the reply, so the test waits for it.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(texts(done.getWindow().getDecorView()).contains("恭喜您,预约成功！\n请留意开奖信息"));
        done.findViewById(R.id.tv_iknow).performClick();
        // Closing the dialog finishes the screen as well.
        assertTrue(ios.isFinishing());
    }
}
