/*
 * Looks up CouponActivity's views by id, stores them in the activity's fields and routes clicks on
 * back and chaxun to the activity's onClick. The one-argument constructor searches from the
 * window's decor view. unbind reverses the binding: it drops the target, nulls every bound field
 * and removes both click listeners, and it may run only once.
 */
package com.ixtalor.hw.activity.my;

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

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131230807;

  /**
   * Holds the chaxun view so unbind can remove its listener.
   */
  private View view2131230893;

  public CouponActivity_ViewBinding(CouponActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131230807 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'chaxun' and method 'onClick'");
    target.chaxun = Utils.castView(view, R.id.chaxun, "field 'chaxun'", TextView.class);
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Fails if the view is missing or is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.btn_Available = Utils.findRequiredViewAsType(source, R.id.btn_Available, "field 'btn_Available'", RadioButton.class);
    target.btn_Used = Utils.findRequiredViewAsType(source, R.id.btn_Used, "field 'btn_Used'", RadioButton.class);
    target.btn_Expired = Utils.findRequiredViewAsType(source, R.id.btn_Expired, "field 'btn_Expired'", RadioButton.class);
    target.btnGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // Because target is cleared first, any second call fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.chaxun = null;
    target.title = null;
    target.tou = null;
    target.btn_Available = null;
    target.btn_Used = null;
    target.btn_Expired = null;
    target.btnGroup = null;
    target.line = null;
    target.viewpager = null;

    // Detaching the listeners releases their reference to the activity.
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
