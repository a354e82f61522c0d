/*
 * Connects ReimburseActivity's view fields to the views with matching ids inside a source view.
 * Butterknife's Utils throws when a required view is missing or has the wrong type. Clicks on back
 * and queren go through debouncing listeners to target.onClick. unbind undoes all of this and may
 * run only once.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ReimburseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is what marks the bindings as cleared.
   */
  private ReimburseActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View backView;

  private View quView;

  public ReimburseActivity_ViewBinding(ReimburseActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ReimburseActivity_ViewBinding(final ReimburseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Butterknife's debouncing listener; for queren, onClick adds its own 2-second guard on top of
    // this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.queren, "field 'queren' and method 'onClick'");
    target.queren = Utils.castView(view, R.id.queren, "field 'queren'", TextView.class);
    quView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.reimburse_money = Utils.findRequiredViewAsType(source, R.id.reimburse_money, "field 'reimburse_money'", EditText.class);
    target.reimburse_real_name = Utils.findRequiredViewAsType(source, R.id.reimburse_real_name, "field 'reimburse_real_name'", EditText.class);
    target.reimburse_account = Utils.findRequiredViewAsType(source, R.id.reimburse_account, "field 'reimburse_account'", EditText.class);
    target.reimburse_cause = Utils.findRequiredViewAsType(source, R.id.reimburse_cause, "field 'reimburse_cause'", EditText.class);
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", CheckBox.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ReimburseActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.jine = null;
    target.queren = null;
    target.tv_hint = null;
    target.reimburse_money = null;
    target.reimburse_real_name = null;
    target.reimburse_account = null;
    target.reimburse_cause = null;
    target.zfb = null;
    target.wx = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous classes.
    backView.setOnClickListener(null);
    backView = null;
    quView.setOnClickListener(null);
    quView = null;
  }
}
