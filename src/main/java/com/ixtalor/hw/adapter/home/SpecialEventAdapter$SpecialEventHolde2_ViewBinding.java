/*
 * Fills the four view fields of a SpecialEventHolde2 from one inflated custom-module row and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor finds this class by
 * the holder's name plus _ViewBinding.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.MyListView;

public class SpecialEventAdapter$SpecialEventHolde2_ViewBinding implements Unbinder {
  private SpecialEventAdapter.SpecialEventHolde2 target;

  @UiThread
  public SpecialEventAdapter$SpecialEventHolde2_ViewBinding(
      SpecialEventAdapter.SpecialEventHolde2 target, View source) {
    this.target = target;

    target.tv_title_zi_ding_yi = Utils.findRequiredViewAsType(source, R.id.tv_title_zi_ding_yi, "field 'tv_title_zi_ding_yi'", TextView.class);
    target.tv_desc_zi_ding_yi = Utils.findRequiredViewAsType(source, R.id.tv_desc_zi_ding_yi, "field 'tv_desc_zi_ding_yi'", TextView.class);
    // The list is looked up as MyListView, so the row's listView_zi_ding_yi must be that type, or
    // the lookup fails with an exception naming the field.
    target.listView_zi_ding_yi = Utils.findRequiredViewAsType(source, R.id.listView_zi_ding_yi, "field 'listView_zi_ding_yi'", MyListView.class);
    target.card_view_diy = Utils.findRequiredViewAsType(source, R.id.card_view_diy, "field 'card_view_diy'", CardView.class);
  }

  @Override
  public void unbind() {
    SpecialEventAdapter.SpecialEventHolde2 target = this.target;
    // A second unbind throws here, since target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_zi_ding_yi = null;
    target.tv_desc_zi_ding_yi = null;
    target.listView_zi_ding_yi = null;
    target.card_view_diy = null;
  }
}
