/*
 * Binds the seven view fields of MyGiftListAdapter.GiftViewHolder to views found by id in a row,
 * and nulls them all on unbind. It is created by ButterKnife.bind from the holder's constructor. A
 * missing id or a view of the wrong type makes the lookup fail.
 */
package com.ixtalor.hw.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class MyGiftListAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private MyGiftListAdapter.GiftViewHolder target;

  @UiThread
  public MyGiftListAdapter$GiftViewHolder_ViewBinding(MyGiftListAdapter.GiftViewHolder target,
      View source) {
    this.target = target;

    // The container with id relative_layout lands in the field named deleteHolder, whose tap opens
    // the pack dialog.
    target.deleteHolder = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'deleteHolder'", RelativeLayout.class);
    target.fuzhi = Utils.findRequiredViewAsType(source, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    target.gift_name = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'gift_name'", TextView.class);
    target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", TextView.class);
    target.gitf_time = Utils.findRequiredViewAsType(source, R.id.gitf_time, "field 'gitf_time'", TextView.class);
    target.home_game_icon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'home_game_icon'", ImageView.class);
    target.jihuoma = Utils.findRequiredViewAsType(source, R.id.jihuoma, "field 'jihuoma'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftListAdapter.GiftViewHolder target = this.target;
    // The stored target is cleared after this check, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteHolder = null;
    target.fuzhi = null;
    target.gift_name = null;
    target.game_name = null;
    target.gitf_time = null;
    target.home_game_icon = null;
    target.jihuoma = null;
  }
}
