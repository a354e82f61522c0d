/*
 * Binds the invite screen's views into the activity's fields and routes clicks on nine of them to
 * the activity's single onClick(View) method. The constructor looks up each view by id under a
 * root view, casts it to the field's type, and for clickable views stores a private reference and
 * attaches a debouncing listener. unbind() reverses this once: it nulls every field on the
 * activity, then detaches each listener through the stored references. The activity's layout must
 * already be set before construction, because every lookup is required and fails otherwise.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class MyInviteActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
     */
    private MyInviteActivity target;

    /**
     * References to the nine views that carry click listeners, kept apart from the activity's
     * fields because unbind() nulls those fields before it detaches the listeners.
     */
    private View viewShareInvite;
    private View viewQrcodeInvite;
    private View viewLookInviteList;
    private View viewCopyUrlInvite;
    private View viewInviteLevelDout2Ll;
    private View viewInviteLevelDout1Ll;
    private View viewBack;
    private View viewChaxun;
    private View viewInviteZongDoubtLl;

    /**
     * Uses the window's decor view as the lookup root, so the activity must have called
     * setContentView first or the required lookups below fail.
     */
    public MyInviteActivity_ViewBinding(MyInviteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each Utils lookup throws if the id is absent under source or the view has the wrong class,
     * and the quoted description names the field in that error, so a layout change surfaces here
     * at bind time rather than as a later null field.
     */
    public MyInviteActivity_ViewBinding(final MyInviteActivity target, View source) {
        this.target = target;

        View view;
        target.allInvitePersons = Utils.findRequiredViewAsType(source, R.id.all_invite_persons, "field 'allInvitePersons'", TextView.class);
        target.zongShouyiMoney = Utils.findRequiredViewAsType(source, R.id.zong_shouyi_money, "field 'zongShouyiMoney'", TextView.class);
        target.levelOneCount = Utils.findRequiredViewAsType(source, R.id.level_one_count, "field 'levelOneCount'", TextView.class);
        target.levelOneMoney = Utils.findRequiredViewAsType(source, R.id.level_one_money, "field 'levelOneMoney'", TextView.class);
        target.levelTwoCount = Utils.findRequiredViewAsType(source, R.id.level_two_count, "field 'levelTwoCount'", TextView.class);
        target.levelTwoMoney = Utils.findRequiredViewAsType(source, R.id.level_two_money, "field 'levelTwoMoney'", TextView.class);
        // Pattern repeated for every clickable view: find the view once, cast it into the activity
        // field, keep the raw reference for unbind(), then attach the listener.
        view = Utils.findRequiredView(source, R.id.share_invite, "field 'shareInvite' and method 'onClick'");
        target.shareInvite = Utils.castView(view, R.id.share_invite, "field 'shareInvite'", TextView.class);
        viewShareInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, so the activity tells the
                // buttons apart only by v.getId(); the anonymous class captures target, which is
                // why unbind() must remove it.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qrcode_invite, "field 'qrcodeInvite' and method 'onClick'");
        target.qrcodeInvite = Utils.castView(view, R.id.qrcode_invite, "field 'qrcodeInvite'", TextView.class);
        viewQrcodeInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_invite_list, "field 'lookInviteList' and method 'onClick'");
        target.lookInviteList = Utils.castView(view, R.id.look_invite_list, "field 'lookInviteList'", TextView.class);
        viewLookInviteList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the text is bound here; the click goes to the surrounding container bound next, so
        // taps anywhere on that row reach onClick.
        target.inviteZongDoubt = Utils.findRequiredViewAsType(source, R.id.invite_zong_doubt, "field 'inviteZongDoubt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invite_zong_doubt_ll, "field 'inviteZongDoubtLl' and method 'onClick'");
        target.inviteZongDoubtLl = Utils.castView(view, R.id.invite_zong_doubt_ll, "field 'inviteZongDoubtLl'", LinearLayout.class);
        viewInviteZongDoubtLl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_level_dout1_ll, "field 'inviteLevelDout1Ll' and method 'onClick'");
        target.inviteLevelDout1Ll = Utils.castView(view, R.id.invite_level_dout1_ll, "field 'inviteLevelDout1Ll'", LinearLayout.class);
        viewInviteLevelDout1Ll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.invite_level_dout2_ll, "field 'inviteLevelDout2Ll' and method 'onClick'");
        target.inviteLevelDout2Ll = Utils.castView(view, R.id.invite_level_dout2_ll, "field 'inviteLevelDout2Ll'", LinearLayout.class);
        viewInviteLevelDout2Ll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a listener, like the other findRequiredViewAsType fields, so clicks on it
        // never reach onClick.
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
        target.inviteLevelDout1 = Utils.findRequiredViewAsType(source, R.id.invite_level_dout1, "field 'inviteLevelDout1'", TextView.class);
        target.inviteLevelDout2 = Utils.findRequiredViewAsType(source, R.id.invite_level_dout2, "field 'inviteLevelDout2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_url_invite, "field 'copyUrlInvite' and method 'onClick'");
        target.copyUrlInvite = Utils.castView(view, R.id.copy_url_invite, "field 'copyUrlInvite'", TextView.class);
        viewCopyUrlInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back container is a RelativeLayout, not a TextView, so the cast type differs from
        // most other clickable views.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chaxun, "field 'chaxun' and method 'onClick'");
        target.chaxun = Utils.castView(view, R.id.chaxun, "field 'chaxun'", TextView.class);
        viewChaxun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
        // The field name does not match the layout id round1_tv; renaming either side requires
        // changing this line.
        target.roundTv = Utils.findRequiredViewAsType(source, R.id.round1_tv, "field 'roundTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the fields of the activity are
        // still reachable.
        MyInviteActivity target = this.target;
        // A second unbind() call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allInvitePersons = null;
        target.zongShouyiMoney = null;
        target.levelOneCount = null;
        target.levelOneMoney = null;
        target.levelTwoCount = null;
        target.levelTwoMoney = null;
        target.shareInvite = null;
        target.qrcodeInvite = null;
        target.lookInviteList = null;
        target.inviteZongDoubt = null;
        target.inviteZongDoubtLl = null;
        target.inviteLevelDout1Ll = null;
        target.inviteLevelDout2Ll = null;
        target.layoutBg = null;
        target.inviteLevelDout1 = null;
        target.inviteLevelDout2 = null;
        target.copyUrlInvite = null;
        target.back = null;
        target.chaxun = null;
        target.tou = null;
        target.roundTv = null;

        // Detaching each listener drops the listener's captured reference to the activity, so the
        // views no longer keep it reachable; each stored reference is then cleared.
        viewShareInvite.setOnClickListener(null);
        viewShareInvite = null;
        viewQrcodeInvite.setOnClickListener(null);
        viewQrcodeInvite = null;
        viewLookInviteList.setOnClickListener(null);
        viewLookInviteList = null;
        viewInviteZongDoubtLl.setOnClickListener(null);
        viewInviteZongDoubtLl = null;
        viewInviteLevelDout1Ll.setOnClickListener(null);
        viewInviteLevelDout1Ll = null;
        viewInviteLevelDout2Ll.setOnClickListener(null);
        viewInviteLevelDout2Ll = null;
        viewCopyUrlInvite.setOnClickListener(null);
        viewCopyUrlInvite = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewChaxun.setOnClickListener(null);
        viewChaxun = null;
    }
}
