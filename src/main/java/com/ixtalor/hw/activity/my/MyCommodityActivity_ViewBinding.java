/*
 * Binds five views of MyCommodityActivity, among them a SlidingTabLayout and a ViewPager, into its
 * fields and sets them to null in unbind. No listener is attached, so unbind clears only fields. A
 * lookup throws if its id is missing or the view has another class.
 */
package com.ixtalor.hw.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtalor.hw.R;

public class MyCommodityActivity_ViewBinding implements Unbinder {
  private MyCommodityActivity target;

  public MyCommodityActivity_ViewBinding(MyCommodityActivity target) {
    // Uses the decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommodityActivity_ViewBinding(final MyCommodityActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.tabSliding = Utils.findRequiredViewAsType(source, R.id.tabSliding, "field 'tabSliding'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCommodityActivity target = this.target;
    // Cleared before the fields so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tou = null;
    target.tabSliding = null;
    target.viewPager = null;
  }
}
