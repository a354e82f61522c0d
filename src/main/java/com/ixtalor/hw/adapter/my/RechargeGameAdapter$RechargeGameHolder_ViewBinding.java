/*
 * Binds the recharge game row holder's root layout, rounded icon, name, info text and online badge
 * by id, and sets them back to null on unbind. The constructor does the binding; unbind may be
 * called only once, because a second call finds the stored holder already null and throws
 * IllegalStateException.
 */
package com.ixtalor.hw.adapter.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class RechargeGameAdapter$RechargeGameHolder_ViewBinding implements Unbinder {
  private RechargeGameAdapter.RechargeGameHolder target;

  public RechargeGameAdapter$RechargeGameHolder_ViewBinding(
      RechargeGameAdapter.RechargeGameHolder target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // The icon is looked up as FilletImageView, so the view with this id in the layout must be
    // that class; otherwise the lookup fails with an exception naming ivGameIcon.
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", FilletImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_game_info, "field 'tvGameInfo'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeGameAdapter.RechargeGameHolder target = this.target;
    // The guard that makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvGameInfo = null;
    target.ivOnline = null;
  }
}
