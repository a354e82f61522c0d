/*
 * Binds the reply popup's views, from the reply and close controls to the commenter's avatar,
 * name, label, time, expandable text and reply list, onto the popup's fields, and nulls them all
 * on unbind. Only a constructor taking an explicit source view exists, so the caller must pass the
 * inflated popup content.
 */
package com.ixtalor.hw.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class PopupWindow_CommentChild_ViewBinding implements Unbinder {
  private PopupWindow_CommentChild target;

  /**
   * source must be the popup's inflated root; each required lookup throws, naming the field, if an
   * id is missing or its class differs, including the library ExpandableTextView and the app's
   * CircleImageView.
   */
  public PopupWindow_CommentChild_ViewBinding(PopupWindow_CommentChild target, View source) {
    this.target = target;

    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", RelativeLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expandableTextView, "field 'expandableTextView'", ExpandableTextView.class);
    // Bound as the support library RecyclerView, so the layout must use that same widget class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopupWindow_CommentChild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReply = null;
    target.ivClose = null;
    target.popLayout = null;
    target.userIcon = null;
    target.userName = null;
    target.tvLable = null;
    target.commentTime = null;
    target.expandableTextView = null;
    target.recyclerView = null;
  }
}
