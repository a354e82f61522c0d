/*
 * Binds sixteen views of a YanZhengZActivity layout into its fields. It sends taps on back, next,
 * img_down, pay_caption and tv_look to the activity's onClick, which gets the tapped view and must
 * branch on it. The set of fields matches YanZhengRGActivity_ViewBinding, but newBitRecharge is
 * looked up under a different id. unbind nulls target first, so a second call throws, then clears
 * every field and listener.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class YanZhengZActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; used as the already-cleared marker.
   */
  private YanZhengZActivity target;

  /**
   * The five view fields hold the clickable views only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewNext;

  private View viewImgDown;

  private View viewTvLook;

  private View viewPayCaption;

  public YanZhengZActivity_ViewBinding(YanZhengZActivity target) {
    // Looks views up from the decor view, so setContentView must precede this call.
    this(target, target.getWindow().getDecorView());
  }

  public YanZhengZActivity_ViewBinding(final YanZhengZActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException naming this description if back is absent, and
    // castView throws if back is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // next is both a stored TextView and a click source, so it is cleared in both halves of
    // unbind.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    // These plain fields are looked up in a fixed order; the first missing id throws and leaves
    // the remaining fields unset.
    target.tv_account_number = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tv_account_number'", TextView.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tv_currency'", TextView.class);
    target.tv_currency1 = Utils.findRequiredViewAsType(source, R.id.tv_currency1, "field 'tv_currency1'", TextView.class);
    target.tv_currency2 = Utils.findRequiredViewAsType(source, R.id.tv_currency2, "field 'tv_currency2'", TextView.class);
    target.tv_currency3 = Utils.findRequiredViewAsType(source, R.id.tv_currency3, "field 'tv_currency3'", TextView.class);
    target.tv_ticket_time = Utils.findRequiredViewAsType(source, R.id.tv_ticket_time, "field 'tv_ticket_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_down, "field 'imgDown' and method 'onClick'");
    target.imgDown = Utils.castView(view, R.id.img_down, "field 'imgDown'", ImageView.class);
    viewImgDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_platform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tv_platform'", TextView.class);
    target.tv_platform1 = Utils.findRequiredViewAsType(source, R.id.tv_platform1, "field 'tv_platform1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_caption, "field 'payCaption' and method 'onClick'");
    target.payCaption = Utils.castView(view, R.id.pay_caption, "field 'payCaption'", ImageView.class);
    viewPayCaption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound to R.id.new_bit_recharge, so this layout must define that id rather than
    // new_bit_recharge_account.
    target.newBitRecharge = Utils.findRequiredViewAsType(source, R.id.new_bit_recharge, "field 'newBitRecharge'", LinearLayout.class);
    // Click-only view: the description names just the method, and no field is stored on the
    // target.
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
    YanZhengZActivity target = this.target;
    // Rejects a second unbind, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tou = null;
    target.title = null;
    target.next = null;
    target.account = null;
    target.tv_account_number = null;
    target.tv_currency = null;
    target.tv_currency1 = null;
    target.tv_currency2 = null;
    target.tv_currency3 = null;
    target.tv_ticket_time = null;
    target.imgDown = null;
    target.tv_platform = null;
    target.tv_platform1 = null;
    target.payCaption = null;
    target.newBitRecharge = null;

    // Each listener closes over target, so clearing them stops the views from keeping the activity
    // reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewImgDown.setOnClickListener(null);
    viewImgDown = null;
    viewTvLook.setOnClickListener(null);
    viewTvLook = null;
    viewPayCaption.setOnClickListener(null);
    viewPayCaption = null;
  }
}
