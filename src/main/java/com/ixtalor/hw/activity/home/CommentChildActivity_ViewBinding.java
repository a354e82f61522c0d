/*
 * Binds CommentChildActivity's comment header, reply list, refresh layout and popup container with
 * ButterKnife. The close icon and the reply text each get a debounced listener that calls
 * onViewClicked with the clicked view. unbind clears every field and removes both listeners.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentChildActivity_ViewBinding implements Unbinder {
  private CommentChildActivity target;

  /**
   * These two fields hold the clickable views so unbind can detach their listeners even after the
   * activity fields are nulled.
   */
  private View viewIvClose;

  private View viewTvReply;

  public CommentChildActivity_ViewBinding(CommentChildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentChildActivity_ViewBinding(final CommentChildActivity target, View source) {
    this.target = target;

    View view;
    // The view is both a field and a click source, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, naming the field in the message.
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    viewTvReply = view;
    // Shares onViewClicked with the close icon; the method must branch on the passed view's id to
    // tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.popLayout, "field 'popLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentChildActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.userIcon = null;
    target.userName = null;
    target.tvLable = null;
    target.commentTime = null;
    target.context = null;
    target.tvReply = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tv_title = null;
    target.popLayout = null;

    // Removing the listeners drops their references to the activity before the stored views are
    // released.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvReply.setOnClickListener(null);
    viewTvReply = null;
  }
}
