/*
 * Binds the gift dialog's code text and its copy, my-gifts and close views, sending clicks on the
 * last three to one onClick on the dialog, which distinguishes them by the clicked view. Each
 * clickable view is stored twice, on the dialog and in this object, so unbind can null the dialog
 * fields first and still reach the views to remove their listeners.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  /**
   * These three references outlive the dialog's fields during unbind; they are the only way back
   * to the views to clear listeners.
   */
  private View viewFuzhi;

  private View viewClose;

  private View viewTvMyLibao;

  public GiftDialog_ViewBinding(GiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    target.jihuoma = Utils.findRequiredViewAsType(source, R.id.jihuoma, "field 'jihuoma'", TextView.class);
    // A single required lookup feeds both the field and the listener; castView rejects a view that
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onClick'");
    target.fuzhi = Utils.castView(view, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    viewFuzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_libao, "field 'tvMyLibao' and method 'onClick'");
    target.tvMyLibao = Utils.castView(view, R.id.tv_my_libao, "field 'tvMyLibao'", TextView.class);
    viewTvMyLibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jihuoma = null;
    target.fuzhi = null;
    target.tvMyLibao = null;
    target.close = null;

    viewFuzhi.setOnClickListener(null);
    viewFuzhi = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTvMyLibao.setOnClickListener(null);
    viewTvMyLibao = null;
  }
}
