/*
 * Fills the seven view fields of a reply row holder by looking up each required child of the row
 * view by id and casting it to the field's type. unbind clears the holder reference first and then
 * nulls each field, so a second call throws.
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

public class CommentChildBAdapter$CommChildHolder_ViewBinding implements Unbinder {
  private CommentChildBAdapter.CommChildHolder target;

  @UiThread
  public CommentChildBAdapter$CommChildHolder_ViewBinding(
      CommentChildBAdapter.CommChildHolder target, View source) {
    this.target = target;

    // If the id is absent from the inflated layout or the view is of another type, the lookup
    // throws an exception naming the quoted field, so these ids must match adapter_comment_child.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", ExpandableTextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChildBAdapter.CommChildHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before the fields is what lets the check above reject a repeat unbind.
    this.target = null;

    target.name = null;
    target.time = null;
    target.context = null;
    target.icon = null;
    target.tv_lable = null;
    target.tv_comment = null;
    target.rootLayout = null;
  }
}
