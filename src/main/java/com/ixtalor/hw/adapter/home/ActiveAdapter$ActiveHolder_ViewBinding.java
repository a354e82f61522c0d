/*
 * Binds the views of an ActiveAdapter.ActiveHolder. The constructor looks up each required view in
 * the item layout by id and stores it in the matching holder field, and unbind clears those fields
 * again. unbind may be called only once, because the stored target reference is what marks the
 * binding as still live.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class ActiveAdapter$ActiveHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the binding has already been released.
   */
  private ActiveAdapter.ActiveHolder target;

  @UiThread
  public ActiveAdapter$ActiveHolder_ViewBinding(ActiveAdapter.ActiveHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class;
    // findRequiredViewAsType throws if a view is missing, naming the field in its message.
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.gameType = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'gameType'", TextView.class);
    target.ivLibao = Utils.findRequiredViewAsType(source, R.id.iv_libao, "field 'ivLibao'", ImageView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
    target.zhishu = Utils.findRequiredViewAsType(source, R.id.zhishu, "field 'zhishu'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.tv_game_discount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tv_game_discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveAdapter.ActiveHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder drop its references to the item's views.
    target.homeGameIcon = null;
    target.relativeLayout = null;
    target.homeGameName = null;
    target.gameType = null;
    target.ivLibao = null;
    target.ivActivity = null;
    target.ivService = null;
    target.ivVip = null;
    target.features = null;
    target.tuijianzhishu = null;
    target.zhishu = null;
    target.linearLayout = null;
    target.parentLayout = null;
    target.tv_game_discount = null;
  }
}
