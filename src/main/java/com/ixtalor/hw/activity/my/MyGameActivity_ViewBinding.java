/*
 * Binds MyGameActivity's tab layout, pager, image, title and back button, and routes taps on the
 * back view to the activity's no-argument onClick(). The back view is kept in viewBack so unbind()
 * can detach its listener after nulling the target's fields.
 */
package com.ixtalor.hw.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class MyGameActivity_ViewBinding implements Unbinder {
  private MyGameActivity target;

  /**
   * Held only so unbind() can remove the click listener the constructor installs.
   */
  private View viewBack;

  public MyGameActivity_ViewBinding(MyGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGameActivity_ViewBinding(final MyGameActivity target, View source) {
    this.target = target;

    View view;
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Fetched as a plain View first because the same instance is both cast into target.back and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // The anonymous listener captures target, so clearing it in unbind() drops that reference from
    // the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
    target.tou = null;
    target.title = null;
    target.back = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
