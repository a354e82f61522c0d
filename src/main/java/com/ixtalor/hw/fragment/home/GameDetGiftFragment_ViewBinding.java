/*
 * Connects the three view fields of GameDetGiftFragment to views found by id in the inflated
 * layout, and clears them again on unbind.
 */
package com.ixtalor.hw.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameDetGiftFragment_ViewBinding implements Unbinder {
  private GameDetGiftFragment target;

  @UiThread
  public GameDetGiftFragment_ViewBinding(GameDetGiftFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws at bind time rather than
    // leaving a null field.
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.giftList = Utils.findRequiredViewAsType(source, R.id.gift_list, "field 'giftList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetGiftFragment target = this.target;
    // target also serves as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.errorText = null;
    target.giftList = null;
  }
}
