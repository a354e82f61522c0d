/*
 * Connects a CommentMeAdapter.CommentMeHolder to the seven views of one comment row, and later
 * disconnects it. The constructor finds the avatar as a CircleImageView, the root as a
 * ConstraintLayout and five TextViews, and assigns them to the holder. unbind clears all seven
 * fields and the stored target, and throws if it is called again.
 */
package com.ixtalor.hw.adapter.my;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class CommentMeAdapter$CommentMeHolder_ViewBinding implements Unbinder {
  private CommentMeAdapter.CommentMeHolder target;

  @UiThread
  public CommentMeAdapter$CommentMeHolder_ViewBinding(CommentMeAdapter.CommentMeHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched widget class makes this lookup throw, and the quoted field name
    // is put into the error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CommentMeAdapter.CommentMeHolder target = this.target;
    // target is nulled by the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound by the constructor is cleared, so the holder no longer references the
    // row's views.
    target.icon = null;
    target.name = null;
    target.tvLable = null;
    target.time = null;
    target.context = null;
    target.tvComment = null;
    target.rootLayout = null;
  }
}
