/*
 * Binds the ten view fields of a ConvertAdapter.ConvertViewHolder to views in a row layout and
 * releases them on unbind. Lookups happen once, in the constructor. unbind clears its reference to
 * the holder before nulling the fields, so only the first call succeeds.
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

public class ConvertAdapter$ConvertViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already gone.
   */
  private ConvertAdapter.ConvertViewHolder target;

  @UiThread
  public ConvertAdapter$ConvertViewHolder_ViewBinding(ConvertAdapter.ConvertViewHolder target,
      View source) {
    this.target = target;

    // A missing id or an unexpected view class throws here, with the field name in the message. A
    // layout change is caught when the holder is created.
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
    ConvertAdapter.ConvertViewHolder target = this.target;
    // Guards against a second unbind; the reference is cleared before the fields, so a repeat call
    // always throws.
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
