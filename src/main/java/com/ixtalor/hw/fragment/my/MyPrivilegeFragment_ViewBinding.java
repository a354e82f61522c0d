/*
 * Connects MyPrivilegeFragment's view fields to views in its inflated layout and releases them
 * again. The constructor fills every field from the source view by resource id, and unbind sets
 * the same fields back to null. A binding can be unbound only once.
 */
package com.ixtalor.hw.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;

public class MyPrivilegeFragment_ViewBinding implements Unbinder {
  private MyPrivilegeFragment target;

  public MyPrivilegeFragment_ViewBinding(MyPrivilegeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or the view has another type.
    // The quoted field name is used in that error message.
    target.tvVipRank = Utils.findRequiredViewAsType(source, R.id.tv_vip_rank, "field 'tvVipRank'", TextView.class);
    target.tvVipRank2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_rank2, "field 'tvVipRank2'", TextView.class);
    target.tvVipProgress = Utils.findRequiredViewAsType(source, R.id.tv_vip_progress, "field 'tvVipProgress'", TextView.class);
    target.vipProgress = Utils.findRequiredViewAsType(source, R.id.vip_progress, "field 'vipProgress'", RoundCornerProgressBar.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvUpgradeProgress = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_progress, "field 'tvUpgradeProgress'", TextView.class);
    target.tvVipNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_next_level, "field 'tvVipNextLevel'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", LinearLayout.class);
    target.layoutLevel = Utils.findRequiredViewAsType(source, R.id.layout_level, "field 'layoutLevel'", LinearLayout.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyPrivilegeFragment target = this.target;
    // Clearing target before the fields means a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the fragment's references to the views, so they can be
    // garbage-collected once the view hierarchy is released.
    target.tvVipRank = null;
    target.tvVipRank2 = null;
    target.tvVipProgress = null;
    target.vipProgress = null;
    target.tvVipLevel = null;
    target.tvUpgradeProgress = null;
    target.tvVipNextLevel = null;
    target.relativeLayout = null;
    target.layoutLevel = null;
    target.layoutProgress = null;
  }
}
