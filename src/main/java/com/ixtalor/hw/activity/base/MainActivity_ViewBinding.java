/*
 * Binds MainActivity's pager, bottom radio group and three tab buttons into its fields with
 * ButterKnife, and clears them again in unbind.
 */
package com.ixtalor.hw.activity.base;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", MyViewPager.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_bottom_main, "field 'radioGroup'", RadioGroup.class);
    target.rbYouquan = Utils.findRequiredViewAsType(source, R.id.rb_youquan, "field 'rbYouquan'", RadioButton.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    target.rbMcenter = Utils.findRequiredViewAsType(source, R.id.rb_mcenter, "field 'rbMcenter'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.radioGroup = null;
    target.rbYouquan = null;
    target.rbHome = null;
    target.rbMcenter = null;
  }
}
