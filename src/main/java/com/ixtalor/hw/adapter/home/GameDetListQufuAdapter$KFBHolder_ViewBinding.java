/*
 * Binds the seven views of a server-schedule row holder to its fields, then clears them again. The
 * constructor looks up each view by id in the inflated row and casts it to the declared type.
 * unbind detaches the holder from those views. The two calls pair once: a second unbind throws.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameDetListQufuAdapter$KFBHolder_ViewBinding implements Unbinder {
  private GameDetListQufuAdapter.KFBHolder target;

  @UiThread
  public GameDetListQufuAdapter$KFBHolder_ViewBinding(GameDetListQufuAdapter.KFBHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all seven ids. The quoted field name goes into that error message.
    target.tvTimeNyr = Utils.findRequiredViewAsType(source, R.id.tv_time_nyr, "field 'tvTimeNyr'", TextView.class);
    target.tvTimeShi = Utils.findRequiredViewAsType(source, R.id.tv_time_shi, "field 'tvTimeShi'", TextView.class);
    target.ivServerBg = Utils.findRequiredViewAsType(source, R.id.iv_server_bg, "field 'ivServerBg'", ImageView.class);
    target.tvServerStatus = Utils.findRequiredViewAsType(source, R.id.tv_server_status, "field 'tvServerStatus'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvServiceReserve = Utils.findRequiredViewAsType(source, R.id.tv_service_reserve, "field 'tvServiceReserve'", TextView.class);
    target.layoutServer = Utils.findRequiredViewAsType(source, R.id.layout_server, "field 'layoutServer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetListQufuAdapter.KFBHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above
    // rather than run again.
    this.target = null;

    target.tvTimeNyr = null;
    target.tvTimeShi = null;
    target.ivServerBg = null;
    target.tvServerStatus = null;
    target.tvServerName = null;
    target.tvServiceReserve = null;
    target.layoutServer = null;
  }
}
