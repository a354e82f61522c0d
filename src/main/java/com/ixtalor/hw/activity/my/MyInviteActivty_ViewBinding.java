/*
 * Binds MyInviteActivty's annotated fields to views in ButterKnife's pattern. The constructor
 * looks up each id in the source view, casts it to the field's type and stores it on the target.
 * For the nine ids listed in the target's @OnClick, it also sets a debouncing listener that
 * forwards the tap to target.onClick and keeps the view in one of the numbered fields. unbind
 * reverses this: it nulls every target field and removes and drops those nine listeners, and it
 * can run only once.
 */
package com.ixtalor.hw.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class MyInviteActivty_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private MyInviteActivty target;

  /**
   * These nine fields keep the views that got click listeners, so unbind can detach exactly those.
   */
  private View view2131689517;

  private View view2131690285;

  private View view2131690295;

  private View view2131690290;

  private View view2131690306;

  private View view2131690308;

  private View view2131690309;

  private View view2131690310;

  private View view2131689559;

  @UiThread
  public MyInviteActivty_ViewBinding(MyInviteActivty target) {
    // Binds against the window's decor view, so the activity must already have called
    // setContentView; onCreate does that just before ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteActivty_ViewBinding(MyInviteActivty target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted description is only used in that error message.
    target.all_invite_persons = Utils.findRequiredViewAsType(source, R.id.all_invite_persons, "field 'all_invite_persons'", TextView.class);
    target.zong_shouyi_money = Utils.findRequiredViewAsType(source, R.id.zong_shouyi_money, "field 'zong_shouyi_money'", TextView.class);
    target.level_one_count = Utils.findRequiredViewAsType(source, R.id.level_one_count, "field 'level_one_count'", TextView.class);
    target.level_one_money = Utils.findRequiredViewAsType(source, R.id.level_one_money, "field 'level_one_money'", TextView.class);
    target.level_two_count = Utils.findRequiredViewAsType(source, R.id.level_two_count, "field 'level_two_count'", TextView.class);
    target.level_two_money = Utils.findRequiredViewAsType(source, R.id.level_two_money, "field 'level_two_money'", TextView.class);
    // Clickable views are found first and cast separately, so the same View object can be both
    // stored as the field and given the listener.
    view = Utils.findRequiredView(source, R.id.share_invite, "field 'share_invite' and method 'onClick'");
    target.share_invite = Utils.castView(view, R.id.share_invite, "field 'share_invite'", TextView.class);
    view2131690308 = view;
    // The debouncing listener collapses rapid repeated taps before calling doClick, so onClick
    // sees one tap per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_invite, "field 'qrcode_invite' and method 'onClick'");
    target.qrcode_invite = Utils.castView(view, R.id.qrcode_invite, "field 'qrcode_invite'", TextView.class);
    view2131690309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_invite_list, "field 'look_invite_list' and method 'onClick'");
    target.look_invite_list = Utils.castView(view, R.id.look_invite_list, "field 'look_invite_list'", TextView.class);
    view2131690306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views used only as text or bubble anchors are bound without a listener, and unbind only
    // nulls them.
    target.invite_zong_doubt = Utils.findRequiredViewAsType(source, R.id.invite_zong_doubt, "field 'invite_zong_doubt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_zong_doubt_ll, "field 'invite_zong_doubt_ll' and method 'onClick'");
    target.invite_zong_doubt_ll = Utils.castView(view, R.id.invite_zong_doubt_ll, "field 'invite_zong_doubt_ll'", LinearLayout.class);
    view2131690285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_level_dout1_ll, "field 'invite_level_dout1_ll' and method 'onClick'");
    target.invite_level_dout1_ll = Utils.castView(view, R.id.invite_level_dout1_ll, "field 'invite_level_dout1_ll'", LinearLayout.class);
    view2131690290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_level_dout2_ll, "field 'invite_level_dout2_ll' and method 'onClick'");
    target.invite_level_dout2_ll = Utils.castView(view, R.id.invite_level_dout2_ll, "field 'invite_level_dout2_ll'", LinearLayout.class);
    view2131690295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.invite_level_dout1 = Utils.findRequiredViewAsType(source, R.id.invite_level_dout1, "field 'invite_level_dout1'", TextView.class);
    target.invite_level_dout2 = Utils.findRequiredViewAsType(source, R.id.invite_level_dout2, "field 'invite_level_dout2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_url_invite, "field 'copy_url_invite' and method 'onClick'");
    target.copy_url_invite = Utils.castView(view, R.id.copy_url_invite, "field 'copy_url_invite'", TextView.class);
    view2131690310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131689517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'chaxun' and method 'onClick'");
    target.chaxun = Utils.castView(view, R.id.chaxun, "field 'chaxun'", TextView.class);
    view2131689559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteActivty target = this.target;
    // A second unbind hits the null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer refers to the
    // activity.
    this.target = null;

    target.all_invite_persons = null;
    target.zong_shouyi_money = null;
    target.level_one_count = null;
    target.level_one_money = null;
    target.level_two_count = null;
    target.level_two_money = null;
    target.share_invite = null;
    target.qrcode_invite = null;
    target.look_invite_list = null;
    target.invite_zong_doubt = null;
    target.invite_zong_doubt_ll = null;
    target.invite_level_dout1_ll = null;
    target.invite_level_dout2_ll = null;
    target.invite_level_dout1 = null;
    target.invite_level_dout2 = null;
    target.copy_url_invite = null;
    target.back = null;
    target.chaxun = null;
    target.tou = null;

    // Detaching each listener removes the anonymous classes that refer to the activity, and then
    // the views themselves are released.
    view2131690308.setOnClickListener(null);
    view2131690308 = null;
    view2131690309.setOnClickListener(null);
    view2131690309 = null;
    view2131690306.setOnClickListener(null);
    view2131690306 = null;
    view2131690285.setOnClickListener(null);
    view2131690285 = null;
    view2131690290.setOnClickListener(null);
    view2131690290 = null;
    view2131690295.setOnClickListener(null);
    view2131690295 = null;
    view2131690310.setOnClickListener(null);
    view2131690310 = null;
    view2131689517.setOnClickListener(null);
    view2131689517 = null;
    view2131689559.setOnClickListener(null);
    view2131689559 = null;
  }
}
