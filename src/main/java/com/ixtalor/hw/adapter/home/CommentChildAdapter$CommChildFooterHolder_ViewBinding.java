/*
 * Attaches the footer holder's single text view by finding it under its id in the given row view;
 * unbind drops that reference and refuses a second call.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class CommentChildAdapter$CommChildFooterHolder_ViewBinding implements Unbinder {
  private CommentChildAdapter.CommChildFooterHolder target;

  @UiThread
  public CommentChildAdapter$CommChildFooterHolder_ViewBinding(
      CommentChildAdapter.CommChildFooterHolder target, View source) {
    this.target = target;

    target.tv_comment_more = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChildAdapter.CommChildFooterHolder target = this.target;
    // A null target means unbind already ran, so a repeat call fails with IllegalStateException
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment_more = null;
  }
}
