/*
 * Fills the seven view fields of a reply row holder by finding each required child of the row view
 * by id and casting it to the field's type. unbind clears the holder reference first and then
 * nulls every field, so a later call finds no target and throws.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class CommentChildAdapter$CommChildHolder_ViewBinding implements Unbinder {
  private CommentChildAdapter.CommChildHolder target;

  @UiThread
  public CommentChildAdapter$CommChildHolder_ViewBinding(CommentChildAdapter.CommChildHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing from the
    // inflated layout or the view has another type, so the layout and these ids must stay in step.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", ExpandableTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChildAdapter.CommChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the fields is what makes a second unbind throw at the check above.
    this.target = null;

    target.name = null;
    target.time = null;
    target.context = null;
    target.icon = null;
    target.tv_lable = null;
    target.rootLayout = null;
    target.tv_zan = null;
  }
}
