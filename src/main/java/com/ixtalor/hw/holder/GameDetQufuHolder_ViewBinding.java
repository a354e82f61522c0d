/*
 * ButterKnife binding for GameDetQufuHolder: the constructor finds each of the holder's five
 * TextViews by id in the source view and assigns it to the holder's field, and unbind sets those
 * fields back to null.
 */
package com.ixtalor.hw.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameDetQufuHolder_ViewBinding implements Unbinder {
  private GameDetQufuHolder target;

  @UiThread
  public GameDetQufuHolder_ViewBinding(GameDetQufuHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or is not a
    // TextView, so the layout must contain all five views.
    target.qufu = Utils.findRequiredViewAsType(source, R.id.qufu, "field 'qufu'", TextView.class);
    target.timeNyr = Utils.findRequiredViewAsType(source, R.id.time_nyr, "field 'timeNyr'", TextView.class);
    target.timeShi = Utils.findRequiredViewAsType(source, R.id.time_shi, "field 'timeShi'", TextView.class);
    target.zhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetQufuHolder target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qufu = null;
    target.timeNyr = null;
    target.timeShi = null;
    target.zhuangtai = null;
    target.clock = null;
  }
}
