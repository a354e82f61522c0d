/*
 * Fills the title, subtitle, image and card fields of a SpecialEventHolde from one event row, and
 * clears them on unbind. The holder's ButterKnife.bind call locates this class by name.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class SpecialEventAdapter$SpecialEventHolde_ViewBinding implements Unbinder {
  private SpecialEventAdapter.SpecialEventHolde target;

  @UiThread
  public SpecialEventAdapter$SpecialEventHolde_ViewBinding(SpecialEventAdapter.SpecialEventHolde target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is missing from
    // source or the view has another type.
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SpecialEventAdapter.SpecialEventHolde target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvTopic = null;
    target.tvTitle = null;
    target.ivImg = null;
    target.cardView = null;
  }
}
