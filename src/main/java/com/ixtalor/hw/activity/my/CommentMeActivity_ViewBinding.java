/*
 * Binds three views of CommentMeActivity by id (the back icon, a RecyclerView and its
 * SmartRefreshLayout) and nulls them in unbind. No listener is set, so clicks on ivBack are not
 * handled here.
 */
package com.ixtalor.hw.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentMeActivity_ViewBinding implements Unbinder {
  private CommentMeActivity target;

  public CommentMeActivity_ViewBinding(CommentMeActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentMeActivity_ViewBinding(final CommentMeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentMeActivity target = this.target;
    // Throws when unbind is called again after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
