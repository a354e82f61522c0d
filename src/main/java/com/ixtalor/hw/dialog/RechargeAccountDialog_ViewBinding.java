/*
 * Fills the ivExplain, tvConfirm and tvExplain fields of a RechargeAccountDialog from its view
 * tree, and sets them to null in unbind(). The one-argument constructor searches the dialog
 * window's decor view, while the two-argument form takes any root view.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class RechargeAccountDialog_ViewBinding implements Unbinder {
  private RechargeAccountDialog target;

  public RechargeAccountDialog_ViewBinding(RechargeAccountDialog target) {
    // The ids are found only if the dialog's content view has already been put into the decor
    // view; otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeAccountDialog_ViewBinding(RechargeAccountDialog target, View source) {
    this.target = target;

    target.ivExplain = Utils.findRequiredViewAsType(source, R.id.iv_explain, "field 'ivExplain'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeAccountDialog target = this.target;
    // unbind() may run only once: target is cleared first, so a repeated call throws above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExplain = null;
    target.tvConfirm = null;
    target.tvExplain = null;
  }
}
