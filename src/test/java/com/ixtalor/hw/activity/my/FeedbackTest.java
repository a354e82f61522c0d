/*
 * Covers the feedback screen opened from the my tab in three cases: a submission with a picked
 * image and its records, a failed or refused upload-credentials request, and a reply that arrives
 * after the screen was left. pickAnImage supplies images by answering the picker's result request
 * with a temporary file path under "selectItems". StubServer.reply overrides replies per path to
 * force the failure cases. StubServer.last shows whether the opinion request was ever sent.
 */
package com.ixtalor.hw.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;
import com.ixtalor.hw.activity.base.MainScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with an image (uploaded to OSS first), a failed upload, and the feedback records. */
public class FeedbackTest extends AppTest {
    /**
     * Gives each test a fresh directory for the picked image file.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void feedbackWithAnImageAndItsRecords() throws Exception {
        My.logIn();
        MainActivity main = My.tab();
        FeedbackActivity feedback = My.open(main, R.id.yijianfankui_lay, FeedbackActivity.class);
        ((RadioButton) feedback.findViewById(R.id.rb_bug)).setChecked(true);
        My.type(feedback, R.id.feedback_content, "闪退了");
        pickAnImage(feedback);
        feedback.findViewById(R.id.tv_submit).performClick();
        Map<String, String> sent = My.sent("v3.user/userOpinion");
        assertEquals("闪退了", sent.get("fk_message"));
        assertEquals("3", sent.get("fk_type"));
        assertEquals("1", sent.get("fk_resource"));
        // fk_img ends in .jpg although the picked file is shot.png, so it holds a name made for
        // the upload rather than the local path. The value doubles as the assertion message.
        assertTrue(sent.get("fk_img"), sent.get("fk_img").endsWith(".jpg"));
        // The thanks dialog is recognised by its context view, because the progress dialog from
        // the submit can also be the latest dialog.
        waitFor("thanks", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.context) != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        thanks.findViewById(R.id.ok).performClick();
        assertTrue(feedback.isFinishing());

        // A fresh feedback screen is needed because the first one finished after the thanks.
        FeedbackActivity again = My.open(main, R.id.yijianfankui_lay, FeedbackActivity.class);
        AtMeActivity records = My.open(again, R.id.chaxun, AtMeActivity.class);
        // Waiting for row 1 makes sure the list has bound; question_type is then read from the
        // first matching view in the window.
        My.row(records, R.id.recyclerView, 1);
        assertEquals("反馈类型:游戏问题", My.text(records, R.id.question_type));
    }

    @Test
    public void failedUploadCredentialsCloseTheProgressDialog() throws Exception {
        My.logIn();
        FeedbackActivity feedback = My.open(My.tab(), R.id.yijianfankui_lay, FeedbackActivity.class);
        My.type(feedback, R.id.feedback_content, "闪退了");
        pickAnImage(feedback);
        // A non-JSON body for the upload-credentials request makes the screen toast a network
        // failure.
        StubServer.reply("app.php/v3.user/userUploadOss", "<html>502</html>");
        feedback.findViewById(R.id.tv_submit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the failure", () -> "网络失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog from the submit must be closed on this failure, not left showing.
        assertFalse(progress.isShowing());

        Thread.sleep(1100);  // the submit button takes one tap a second
        // A reply with code -1 is the second failure mode; it also closes the dialog, and no
        // opinion request follows.
        StubServer.reply("app.php/v3.user/userUploadOss", "{\"code\":-1,\"msg\":\"上传未开放\",\"data\":\"\"}");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The same dialog object shows again, so the screen reuses one progress dialog across
        // submits.
        assertTrue(progress.isShowing());
        waitFor("the refusal", () -> !progress.isShowing());
        assertNull(StubServer.last("v3.user/userOpinion"));
    }

    @Test
    public void thanksThatArriveAfterTheUserLeftShowNoDialog() throws Exception {
        My.logIn();
        FeedbackActivity feedback = My.open(My.tab(), R.id.yijianfankui_lay, FeedbackActivity.class);
        My.type(feedback, R.id.feedback_content, "闪退了");
        // No image is picked, so the submit goes straight to the opinion request.
        feedback.findViewById(R.id.tv_submit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.cancel();                                                  // back closes the progress dialog,
        feedback.findViewById(R.id.back).performClick();                    // then the screen
        // Waits until the opinion request has gone out, then settles the main screen so its reply
        // is handled.
        My.sent("v3.user/userOpinion");
        MainScreen.settle();
        // The latest dialog is still the cancelled progress dialog, so the late thanks reply
        // opened nothing on the closed screen.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    /**
     * Taps the add-image view and answers the started picker request with RESULT_OK and a one-path
     * list. The file holds three bytes, enough for a path that exists.
     */
    private void pickAnImage(FeedbackActivity feedback) throws Exception {
        feedback.findViewById(R.id.add_phone).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        File shot = dir.newFile("shot.png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(shot.getPath());
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
    }
}
