/*
 * Fills GameDetFanliFragment's five view fields from the inflated layout by id and clears them
 * again. The constructor looks up each view with a required, typed find, so a missing id or a
 * wrong widget class throws at bind time. unbind sets the same fields to null and refuses a second
 * call.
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
import com.ixtalor.hw.view.SpringView;

public class GameDetFanliFragment_ViewBinding implements Unbinder {
  private GameDetFanliFragment target;

  @UiThread
  public GameDetFanliFragment_ViewBinding(GameDetFanliFragment target, View source) {
    this.target = target;

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.jump_fanli = Utils.findRequiredViewAsType(source, R.id.jump_fanli, "field 'jump_fanli'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetFanliFragment target = this.target;
    // target also serves as the bound flag: it is nulled right after this check, so a second
    // unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.errorText = null;
    target.jump_fanli = null;
    target.listview = null;
    target.springview = null;
  }
}
