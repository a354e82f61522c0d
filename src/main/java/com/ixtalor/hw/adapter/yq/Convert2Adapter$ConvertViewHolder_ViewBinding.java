/*
 * Wires each view field of a Convert2Adapter.ConvertViewHolder to its view in an inflated row, and
 * clears those fields again on unbind. The constructor resolves all ten views from the source view
 * in one pass. unbind first drops the stored holder and then nulls each field, so a given instance
 * can be unbound only once.
 */
package com.ixtalor.hw.adapter.yq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;

public class Convert2Adapter$ConvertViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null once unbind has run, which is how a second unbind call
   * is detected.
   */
  private Convert2Adapter.ConvertViewHolder target;

  @UiThread
  public Convert2Adapter$ConvertViewHolder_ViewBinding(Convert2Adapter.ConvertViewHolder target,
      View source) {
    this.target = target;

    // Each lookup by id throws if the layout lacks that id or holds a view of another class, and
    // names the field in the message. A layout change therefore fails when the holder is created,
    // not later at bind time.
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tv_jian, "field 'tvJian'", TextView.class);
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.goldProgress = Utils.findRequiredViewAsType(source, R.id.gold_progress, "field 'goldProgress'", RoundCornerProgressBar.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvConvert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'tvConvert'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Convert2Adapter.ConvertViewHolder target = this.target;
    // A repeated call finds null here and throws. The field is cleared before the views, so the
    // holder is marked released even while its views are still being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJian = null;
    target.tvMan = null;
    target.giftIcon = null;
    target.tvTitle = null;
    target.tv_progress = null;
    target.goldProgress = null;
    target.tvGold = null;
    target.tvActiveTime = null;
    target.tvConvert = null;
    target.rootLayout = null;
  }
}
