/*
 * Binds six views of AlipayAccountSetActivity, two of them EditText inputs, into the activity's
 * fields and clears them in unbind. No listener is registered here, so unbind has only fields to
 * clear and no view to detach. Each lookup throws when its id is missing or the view has another
 * type.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class AlipayAccountSetActivity_ViewBinding implements Unbinder {
  private AlipayAccountSetActivity target;

  public AlipayAccountSetActivity_ViewBinding(AlipayAccountSetActivity target) {
    // Searches the decor view, so setContentView has to come first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public AlipayAccountSetActivity_ViewBinding(final AlipayAccountSetActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    AlipayAccountSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that calling unbind again hits the check above and throws.
    this.target = null;

    target.title = null;
    target.tou = null;
    target.back = null;
    target.tvSave = null;
    target.etName = null;
    target.etAccount = null;
  }
}
