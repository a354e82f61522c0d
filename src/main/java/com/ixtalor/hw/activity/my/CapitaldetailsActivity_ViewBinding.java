/*
 * Connects CapitaldetailsActivity's annotated fields to views found by id under a root view, and
 * wires the back view's clicks to target.onClick; unbind undoes both. The one-argument constructor
 * uses the activity window's decor view as that root. After unbind the target reference is null,
 * so a second unbind throws IllegalStateException.
 */
package com.ixtalor.hw.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class CapitaldetailsActivity_ViewBinding implements Unbinder {
  private CapitaldetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131230807;

  @UiThread
  public CapitaldetailsActivity_ViewBinding(CapitaldetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CapitaldetailsActivity_ViewBinding(final CapitaldetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131230807 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after one is handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btn_yue = Utils.findRequiredViewAsType(source, R.id.btn_yue, "field 'btn_yue'", RadioButton.class);
    target.btn_shouyi = Utils.findRequiredViewAsType(source, R.id.btn_shouyi, "field 'btn_shouyi'", RadioButton.class);
    target.btnGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.kfViewpager = Utils.findRequiredViewAsType(source, R.id.kf_viewpager, "field 'kfViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitaldetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.tou = null;
    target.back = null;
    target.title = null;
    target.btn_yue = null;
    target.btn_shouyi = null;
    target.btnGroup = null;
    target.line = null;
    target.kfViewpager = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
