/*
 * Connects ShouyiTixianActivity's withdrawal form to its fields: three text inputs, an amount
 * label, two checkboxes, the title, and two clickable views. Taps on the back view and on queren
 * both go to the activity's onClick(View), which receives the tapped view to tell them apart.
 * Views are looked up by id under a root and cast to the field types; a missing or mismatched view
 * throws. unbind() clears all nine fields and both listeners, and it rejects a second call.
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

public class ShouyiTixianActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind().
   */
  private ShouyiTixianActivity target;

  /**
   * Kept only so unbind() can detach the back view's listener.
   */
  private View viewBack;

  /**
   * Kept only so unbind() can detach the confirm view's listener.
   */
  private View viewQueren;

  public ShouyiTixianActivity_ViewBinding(ShouyiTixianActivity target) {
    // Looks views up from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ShouyiTixianActivity_ViewBinding(final ShouyiTixianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // A debounced listener, so a burst of taps on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tixian_real_name = Utils.findRequiredViewAsType(source, R.id.tixian_real_name, "field 'tixian_real_name'", EditText.class);
    target.tixian_account = Utils.findRequiredViewAsType(source, R.id.tixian_account, "field 'tixian_account'", EditText.class);
    target.tixian_money = Utils.findRequiredViewAsType(source, R.id.tixian_money, "field 'tixian_money'", EditText.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    // No listener is attached to either checkbox here; they are only stored on the activity.
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", CheckBox.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.queren, "field 'queren' and method 'onClick'");
    target.queren = Utils.castView(view, R.id.queren, "field 'queren'", TextView.class);
    viewQueren = view;
    // Debouncing here keeps a fast double tap on queren from reaching onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouyiTixianActivity target = this.target;
    // A second unbind() throws instead of running again on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tixian_real_name = null;
    target.tixian_account = null;
    target.tixian_money = null;
    target.jine = null;
    target.zfb = null;
    target.wx = null;
    target.queren = null;

    // Both listeners capture the activity, so they are removed before the view references are
    // dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQueren.setOnClickListener(null);
    viewQueren = null;
  }
}
