/*
 * Binds MyGiftActivity's back button, title, tab layout, pager and image, and gives the back view
 * a debounced click listener that calls the activity's no-argument onClick(). unbind() nulls each
 * field, then detaches that listener through the saved viewBack reference.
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

public class MyGiftActivity_ViewBinding implements Unbinder {
  private MyGiftActivity target;

  private View viewBack;

  public MyGiftActivity_ViewBinding(MyGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGiftActivity_ViewBinding(final MyGiftActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up before the other fields, so a missing back id is the first
    // failure reported.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself,
    // so a fast double tap reaches onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tab_layout = null;
    target.view_pager = null;
    target.tou = null;

    // Runs after the fields are nulled. viewBack is non-null here because the constructor either
    // set it or threw.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
