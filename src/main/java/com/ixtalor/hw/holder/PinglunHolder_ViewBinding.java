/*
 * Binds a PinglunHolder's avatar, name, time, expandable comment text, "more" text and more button
 * from the row view. None of them gets a listener here, so unbind only nulls the six fields.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class PinglunHolder_ViewBinding implements Unbinder {
  private PinglunHolder target;

  public PinglunHolder_ViewBinding(PinglunHolder target, View source) {
    this.target = target;

    // icon must be the app's CircleImageView and context an ExpandableTextView. A plain ImageView
    // or TextView under those ids makes construction throw.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", ExpandableTextView.class);
    target.contextMore = Utils.findRequiredViewAsType(source, R.id.context_more, "field 'contextMore'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", TextView.class);
  }

  @Override
  public void unbind() {
    PinglunHolder target = this.target;
    // A repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.time = null;
    target.context = null;
    target.contextMore = null;
    target.btnMore = null;
  }
}
