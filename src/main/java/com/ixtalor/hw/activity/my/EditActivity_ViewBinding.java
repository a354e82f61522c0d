/*
 * Binds EditActivity's header, profile text and row views to its fields and sends clicks on nine
 * of them to a single onClick(View), which must tell them apart by view id. Each clickable view is
 * also kept in a field of this class so unbind can detach its listener; display-only views are
 * stored only on the activity. unbind may run once: it clears the target, nulls all sixteen
 * activity fields and removes all nine listeners.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * This field and the eight View fields below it each hold one clickable view, assigned right
   * after its lookup, so unbind can remove that view's listener.
   */
  private View view2131230749;

  private View view2131230750;

  private View view2131230751;

  private View view2131231619;

  private View view2131230807;

  private View view2131231833;

  private View view2131231335;

  private View view2131231840;

  private View view2131230748;

  public EditActivity_ViewBinding(EditActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.XG_nickname, "field 'XGNickname' and method 'onClick'");
    target.XGNickname = Utils.castView(view, R.id.XG_nickname, "field 'XGNickname'", RelativeLayout.class);
    view2131230749 = view;
    // Each click is passed on with the clicked view, and every clickable view calls the same
    // activity method, so onClick must branch on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.XG_password, "field 'XGPassword' and method 'onClick'");
    target.XGPassword = Utils.castView(view, R.id.XG_password, "field 'XGPassword'", RelativeLayout.class);
    view2131230750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Id XG_shouhuo fills field XGshouhuo; the message text follows the field name, so a rename
    // must update both.
    view = Utils.findRequiredView(source, R.id.XG_shouhuo, "field 'XGshouhuo' and method 'onClick'");
    target.XGshouhuo = Utils.castView(view, R.id.XG_shouhuo, "field 'XGshouhuo'", RelativeLayout.class);
    view2131230751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Display-only views get no listener, so unbind only nulls their fields.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.renzheng_lay, "field 'renzheng' and method 'onClick'");
    // The id here is renzheng_lay but the field is renzheng.
    target.renzheng = Utils.castView(view, R.id.renzheng_lay, "field 'renzheng'", RelativeLayout.class);
    view2131231619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'onClick'");
    target.touxiang = Utils.castView(view, R.id.touxiang, "field 'touxiang'", RelativeLayout.class);
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onClick'");
    target.tuichu = Utils.castView(view, R.id.tuichu, "field 'tuichu'", TextView.class);
    view2131231840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Ids account and renzheng_state fill fields tvAccount and tvState; a lookup failure message
    // names the field, not the id.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'tvAccount'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.renzheng_state, "field 'tvState'", TextView.class);
    target.xx = Utils.findRequiredViewAsType(source, R.id.xx, "field 'xx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_set_alipay, "field 'layoutSetAlipay' and method 'onClick'");
    target.layoutSetAlipay = Utils.castView(view, R.id.layout_set_alipay, "field 'layoutSetAlipay'", RelativeLayout.class);
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound for clicks only: no activity field receives this view, so unbind removes its listener
    // but nulls no field for it.
    view = Utils.findRequiredView(source, R.id.XG_huan_bang, "method 'onClick'");
    view2131230748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sixteen fields are nulled, matching each field assignment in the constructor.
    target.XGNickname = null;
    target.XGPassword = null;
    target.XGshouhuo = null;
    target.back = null;
    target.icon = null;
    target.nickname = null;
    target.phone = null;
    target.renzheng = null;
    target.title = null;
    target.tou = null;
    target.touxiang = null;
    target.tuichu = null;
    target.tvAccount = null;
    target.tvState = null;
    target.xx = null;
    target.layoutSetAlipay = null;

    // Listeners are removed in a different order from binding, but each of the nine views is
    // covered once.
    view2131230749.setOnClickListener(null);
    view2131230749 = null;
    view2131230750.setOnClickListener(null);
    view2131230750 = null;
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131231619.setOnClickListener(null);
    view2131231619 = null;
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
    view2131231840.setOnClickListener(null);
    view2131231840 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131230748.setOnClickListener(null);
    view2131230748 = null;
  }
}
