/*
 * Binds ModifyNickName's back view, an ImageView, the name EditText and the Save text view. Clicks
 * on back and Save both go to the same target.onClick, so onClick must tell them apart by the
 * clicked view's id. The two clickable views are also held here in viewBack and viewSave, so
 * unbind can remove their listeners, which capture the activity.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ModifyNickName_ViewBinding implements Unbinder {
  private ModifyNickName target;

  /**
   * Set in the constructor and read and cleared in unbind; without them the listeners could not be
   * reached once the activity's fields are nulled.
   */
  private View viewBack;
  private View viewSave;

  public ModifyNickName_ViewBinding(ModifyNickName target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickName_ViewBinding(final ModifyNickName target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Save, "field 'Save' and method 'onClick'");
    target.Save = Utils.castView(view, R.id.Save, "field 'Save'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyNickName target = this.target;
    // Throws when unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tou = null;
    target.edtName = null;
    target.Save = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
