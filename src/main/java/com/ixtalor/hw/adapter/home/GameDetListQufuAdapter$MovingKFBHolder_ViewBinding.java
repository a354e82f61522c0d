/*
 * Binds the status and name text views of a two-field holder to its fields and clears them on
 * unbind. Each lookup throws if its id is missing or the view has a different type.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameDetListQufuAdapter$MovingKFBHolder_ViewBinding implements Unbinder {
  private GameDetListQufuAdapter.MovingKFBHolder target;

  @UiThread
  public GameDetListQufuAdapter$MovingKFBHolder_ViewBinding(
      GameDetListQufuAdapter.MovingKFBHolder target, View source) {
    this.target = target;

    target.tvServerStatus = Utils.findRequiredViewAsType(source, R.id.tv_server_status, "field 'tvServerStatus'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetListQufuAdapter.MovingKFBHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind call hits the check above and throws.
    this.target = null;

    target.tvServerStatus = null;
    target.tvServerName = null;
  }
}
