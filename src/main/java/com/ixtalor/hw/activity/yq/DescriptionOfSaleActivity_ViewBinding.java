/*
 * Fills DescriptionOfSaleActivity's five view fields (a check box, the back bar, an image, the
 * title and the apply button) from its window, and nulls them again on unbind. No listeners are
 * attached here, so the only state held is the target reference.
 */
package com.ixtalor.hw.activity.yq;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

/**
 * Binds DescriptionOfSaleActivity's view fields; the activity sets its own listeners.
 */
public class DescriptionOfSaleActivity_ViewBinding implements Unbinder {
  private DescriptionOfSaleActivity target;

  public DescriptionOfSaleActivity_ViewBinding(DescriptionOfSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DescriptionOfSaleActivity_ViewBinding(DescriptionOfSaleActivity target, View source) {
    this.target = target;

    // Each id must exist with the stated class or construction throws an exception naming the
    // field.
    target.cbDescription = Utils.findRequiredViewAsType(source, R.id.cb_description, "field 'cbDescription'", CheckBox.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
  }

  @Override
  public void unbind() {
    DescriptionOfSaleActivity target = this.target;
    // A null target means unbind already ran; the check makes a second call throw rather than do
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbDescription = null;
    target.back = null;
    target.tou = null;
    target.title = null;
    target.btnApply = null;
  }
}
