/*
 * Follows the invite flow from the my tab. A dialog shown on entry is confirmed, and the earnings
 * figures load. The invite list's second-page request carries the page number and user uuid. The
 * face-to-face screen opens with its title. StubServer.reset before the pull clears earlier
 * requests, so the checked request is the load-more one.
 */
package com.ixtalor.hw.activity.my;

import com.ixtalor.hw.AppTest;
import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.base.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** Invite friends: earnings, the invite list (both pages signed), the face-to-face QR screen. */
public class InviteTest extends AppTest {

    @Test
    public void invitePageListAndQrCode() throws Exception {
        My.logIn();
        MainActivity main = My.tab();
        MyInviteActivity invite = My.open(main, R.id.ll5, MyInviteActivity.class);
        // A dialog is shown when the invite screen opens and is closed through its ok button
        // before the figures are read.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor("earnings", () -> "4".equals(My.text(invite, R.id.all_invite_persons)));
        // The trailing space is part of the displayed total.
        assertEquals("9.50 ", My.text(invite, R.id.zong_shouyi_money));
        assertEquals("9.00", My.text(invite, R.id.level_one_money));

        MyInviteListActivity list = My.open(invite, R.id.look_invite_list, MyInviteListActivity.class);
        My.row(list, R.id.recyclerView, 1);
        assertEquals("138****0001", My.text(list, R.id.tv_invite_account));
        StubServer.reset();
        My.pullUp(list.findViewById(R.id.smartRefreshLayout));
        assertEquals("2", My.sent("v3.user/getInviteInfoList").get("p"));
        assertEquals("uid123", My.sent("v3.user/getInviteInfoList").get("user_uuid"));

        FaceToFaceInvitationActivity qr = My.open(invite, R.id.qrcode_invite, FaceToFaceInvitationActivity.class);
        assertEquals("当面邀请", My.text(qr, R.id.title));
    }
}
