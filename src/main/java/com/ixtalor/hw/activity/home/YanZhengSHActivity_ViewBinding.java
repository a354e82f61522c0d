/*
 * Binds a YanZhengSHActivity layout. Fifteen views are stored in activity fields, and six views
 * (back, pay_caption, pay_doubt, img_down, next and tv_look) get debounced listeners. Each
 * listener calls onClick with the tapped view, so onClick must branch on the view's id. Unlike the
 * RG and Z bindings in this package, it binds the text inputs password, server_name, role_name and
 * message, and binds no tv_currency views. unbind nulls target first, then the fields, then the
 * listeners, and it throws if called again.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class YanZhengSHActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard there depends on it.
   */
  private YanZhengSHActivity target;

  private View viewBack;

  private View viewPayCaption;

  /**
   * Like the other view fields here, this exists only so unbind can remove the listener on
   * pay_doubt.
   */
  private View viewPayDoubt;

  private View viewNext;

  private View viewImgDown;

  private View viewTvLook;

  public YanZhengSHActivity_ViewBinding(YanZhengSHActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public YanZhengSHActivity_ViewBinding(final YanZhengSHActivity target, View source) {
    this.target = target;

    View view;
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The required lookup throws with this description if back is missing; castView throws if it
    // is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_caption, "field 'payCaption' and method 'onClick'");
    target.payCaption = Utils.castView(view, R.id.pay_caption, "field 'payCaption'", ImageView.class);
    viewPayCaption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay_doubt is stored and clickable, and it shares the one onClick with the other five
    // clickable views.
    view = Utils.findRequiredView(source, R.id.pay_doubt, "field 'pay_doubt' and method 'onClick'");
    target.pay_doubt = Utils.castView(view, R.id.pay_doubt, "field 'pay_doubt'", ImageView.class);
    viewPayDoubt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'onClick'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    viewImgDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the EditText references are stored; reading or checking their text is left to the
    // activity.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.server_name = Utils.findRequiredViewAsType(source, R.id.server_name, "field 'server_name'", EditText.class);
    target.role_name = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'role_name'", EditText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_platform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tv_platform'", TextView.class);
    target.tv_platform1 = Utils.findRequiredViewAsType(source, R.id.tv_platform1, "field 'tv_platform1'", TextView.class);
    target.tv_account_number = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tv_account_number'", TextView.class);
    // tv_look has no field on the activity; viewTvLook is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onClick'");
    viewTvLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YanZhengSHActivity target = this.target;
    // A repeated unbind throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tou = null;
    target.back = null;
    target.title = null;
    target.payCaption = null;
    target.pay_doubt = null;
    target.account = null;
    target.imgDown = null;
    target.password = null;
    target.server_name = null;
    target.role_name = null;
    target.message = null;
    target.next = null;
    target.tv_platform = null;
    target.tv_platform1 = null;
    target.tv_account_number = null;

    // The listeners capture target, so removing them releases the views' hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPayCaption.setOnClickListener(null);
    viewPayCaption = null;
    viewPayDoubt.setOnClickListener(null);
    viewPayDoubt = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewImgDown.setOnClickListener(null);
    viewImgDown = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
  }
}
