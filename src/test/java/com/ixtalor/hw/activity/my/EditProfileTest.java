/*
 * Drives the profile-editing screen reached from the my tab through five flows: nickname,
 * password, phone rebinding, Alipay account, avatar upload and logout. Each test checks both the
 * request parameters the stub server received and the local state afterwards. Every test starts
 * from the same setup: a saved logged-in user, the main screen on the my tab, and the edit screen
 * opened from the icon view. My.sent waits until the named path has been hit and returns its
 * params. My.user returns the first stored UserInfo row, or null once the user is logged out.
 */
package com.ixtalor.hw.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile and log out, nickname, password, rebind phone, Alipay account: from the my tab's avatar. */
public class EditProfileTest extends AppTest {
    /**
     * Opened fresh in openProfile before every test; each test starts its own child screens from
     * it.
     */
    private EditActivity edit;

    @Before
    public void openProfile() throws Exception {
        // The user row is saved before the tab is built, so the tab renders in its logged-in state
        // before the icon is tapped.
        My.logIn();
        MainActivity main = My.tab();
        edit = My.open(main, R.id.icon, EditActivity.class);
    }

    @Test
    public void nicknameIsSavedFromTheServerReply() {
        ModifyNickName nick = My.open(edit, R.id.XG_nickname, ModifyNickName.class);
        My.type(nick, R.id.edtName, "新昵称");
        nick.findViewById(R.id.Save).performClick();
        // The test waits for the nickname screen to finish before reading the stored user, because
        // the save completes only after the server reply.
        waitFor("saved", nick::isFinishing);
        assertEquals("新昵称", My.sent("v3.user/updateUserInfo").get("nickname"));
        // The stored row holding the new name shows the reply was written to the database, not
        // only sent.
        assertEquals("新昵称", My.user().nickname);
    }

    @Test
    public void changedPasswordLogsOutToTheLoginScreen() {
        ModifyPassWord pass = My.open(edit, R.id.XG_password, ModifyPassWord.class);
        My.type(pass, R.id.edtYuan, "abc123");
        My.type(pass, R.id.edtNew, "abc123");
        My.type(pass, R.id.edtAgin, "abc123");
        // My.tap idles the main looper after the click, so the second click on the same button is
        // not swallowed by the one-tap-per-frame guard.
        My.tap(pass, R.id.ok);
        // When the new password equals the old one, the screen rejects it locally with a toast.
        assertEquals("新密码不能和旧密码一致", ShadowToast.getTextOfLatestToast());
        My.type(pass, R.id.edtNew, "xyz789");
        My.type(pass, R.id.edtAgin, "xyz789");
        pass.findViewById(R.id.ok).performClick();
        // A successful change leads to the login screen, clears the stored user and finishes the
        // edit screen.
        next(LoginActivity.class);
        assertEquals("xyz789", My.sent("v3.user/userChangePassword").get("new_pwd"));
        assertNull(My.user());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void phoneIsRebound() {
        // Rebinding runs over two screens: the old phone is verified with a code, then the new
        // number gets its own code.
        OriginalPhoneVerificationActivity old = My.open(edit, R.id.XG_huan_bang, OriginalPhoneVerificationActivity.class);
        My.type(old, R.id.et_phone, "13800000000");
        old.findViewById(R.id.tv_send_code).performClick();
        My.waitToast("验证码发送成功");
        My.type(old, R.id.et_code, "1111");
        old.findViewById(R.id.tv_verification).performClick();
        NewPhoneBindingActivity nu = next(NewPhoneBindingActivity.class);
        // Step one's code is read from changeUserTelOne once the second screen is up.
        assertEquals("1111", My.sent("v3.user/changeUserTelOne").get("phone_code"));
        My.type(nu, R.id.edit_phone, "13900000000");
        nu.findViewById(R.id.tv_send_code).performClick();
        // The new number's code request is told apart by its type parameter "4"; waiting for it
        // ensures the request went out before the code is typed.
        waitFor("code", () -> "4".equals(My.sent("v3.login/sendCode").get("type")));
        My.type(nu, R.id.edit_code, "2222");
        nu.findViewById(R.id.tv_verification).performClick();
        My.waitToast("换绑成功");
        assertEquals("13900000000", My.sent("v3.user/changeUserTelTwo").get("account"));
    }

    @Test
    public void alipayAccountIsShownAndSet() {
        AlipayAccountActivity alipay = My.open(edit, R.id.layout_set_alipay, AlipayAccountActivity.class);
        // The account screen shows the masked account from the server reply, and the test waits
        // for it before opening the setting screen.
        waitFor("account", () -> "pay***@example.com".equals(My.text(alipay, R.id.tvAccount)));
        AlipayAccountSetActivity set = My.open(alipay, R.id.tvSubmit, AlipayAccountSetActivity.class);
        My.type(set, R.id.etName, "张三");
        My.type(set, R.id.etAccount, "pay@example.com");
        set.findViewById(R.id.tvSave).performClick();
        My.waitToast("设置成功");
        assertEquals("pay@example.com", My.sent("v3.user/settleAdd").get("account"));
        assertEquals("张三", My.sent("v3.user/settleAdd").get("real_name"));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        edit.findViewById(R.id.touxiang).performClick();
        // The icon tap shows a PopupWindow rather than a dialog, so the menu is taken from the
        // application shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.xiangce).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick is answered with a media content Uri, and the screen reacts by starting a crop
        // request.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        // The crop intent names its output through EXTRA_OUTPUT. A real 40×40 PNG is written under
        // that file's last path segment, so an image exists when the crop result arrives.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The external cache directory is used, falling back to the internal cache directory when
        // it is null.
        File dir = edit.getExternalCacheDir() != null ? edit.getExternalCacheDir() : edit.getCacheDir();
        try (FileOutputStream o = new FileOutputStream(new File(dir, out.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // The crop result carries no data, and only the data-URI PNG prefix of the uploaded image
        // is checked.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(My.sent("v3.user/headerImgEdit").get("image").startsWith("data:image/png;base64,"));
    }

    @Test
    public void logOutAfterConfirming() {
        edit.findViewById(R.id.tuichu).performClick();
        // Logout waits on a confirmation dialog, and only its ok button clears the user and
        // finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertNull(My.user());
        assertTrue(edit.isFinishing());
    }
}
