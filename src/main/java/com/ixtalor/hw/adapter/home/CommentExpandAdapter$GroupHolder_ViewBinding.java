/*
 * Fills the seven view fields of a comment group holder by finding each required child of the row
 * view by id and casting it to the field's type, including the carbs ExpandableTextView. unbind
 * nulls the holder reference and then each field, and a second call throws.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class CommentExpandAdapter$GroupHolder_ViewBinding implements Unbinder {
  private CommentExpandAdapter.GroupHolder target;

  @UiThread
  public CommentExpandAdapter$GroupHolder_ViewBinding(CommentExpandAdapter.GroupHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", TextView.class);
    // A missing id, or a view of a different ExpandableTextView class than this import, makes the
    // lookup throw with the quoted field name.
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", ExpandableTextView.class);
    target.contextMore = Utils.findRequiredViewAsType(source, R.id.context_more, "field 'contextMore'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentExpandAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes the null check above reject a repeat unbind.
    this.target = null;

    target.name = null;
    target.time = null;
    target.btnMore = null;
    target.context = null;
    target.contextMore = null;
    target.icon = null;
    target.tv_lable = null;
  }
}
