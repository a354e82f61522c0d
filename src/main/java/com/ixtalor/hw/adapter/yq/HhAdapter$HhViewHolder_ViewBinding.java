/*
 * Connects the seven view fields of an HhAdapter.HhViewHolder to views in a row layout, then
 * releases them on unbind. All lookups run once, in the constructor. unbind clears its holder
 * reference before the fields, so it can succeed only once.
 */
package com.ixtalor.hw.adapter.yq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.DrawLineTextView;
import com.ixtalor.hw.view.FilletImageView;

public class HhAdapter$HhViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private HhAdapter.HhViewHolder target;

  @UiThread
  public HhAdapter$HhViewHolder_ViewBinding(HhAdapter.HhViewHolder target, View source) {
    this.target = target;

    // Throws naming the field if the id is absent or the view is not of the stated class; ivImage
    // and tvPriceYuan must be the custom view types.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", FilletImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceYuan = Utils.findRequiredViewAsType(source, R.id.tv_price_yuan, "field 'tvPriceYuan'", DrawLineTextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'tvPlatform'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HhAdapter.HhViewHolder target = this.target;
    // A second unbind sees the cleared reference and throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvPriceYuan = null;
    target.tvGameName = null;
    target.tvPlatform = null;
    target.rootLayout = null;
  }
}
