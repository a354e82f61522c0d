/*
 * Fills the nine view fields of one top-level comment row holder from its inflated row, and nulls
 * the same fields in unbind. The row uses platform widgets plus a round avatar view and an
 * expandable text view. No click listeners are set here; the adapter attaches them on every bind.
 */
package com.ixtalor.hw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class ClassPinglunNewAdapter$MViewHoldler_ViewBinding implements Unbinder {
  private ClassPinglunNewAdapter.MViewHoldler target;

  public ClassPinglunNewAdapter$MViewHoldler_ViewBinding(ClassPinglunNewAdapter.MViewHoldler target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row layout lacks the id or holds a
    // different view class. A layout mismatch therefore fails as soon as the holder is created.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", ExpandableTextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.ivWonderfulComments = Utils.findRequiredViewAsType(source, R.id.iv_wonderful_comments, "field 'ivWonderfulComments'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClassPinglunNewAdapter.MViewHoldler target = this.target;
    // unbind can run only once; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.time = null;
    target.tvLable = null;
    target.icon = null;
    target.context = null;
    target.tvReply = null;
    target.recyclerView = null;
    target.tvZan = null;
    target.ivWonderfulComments = null;
  }
}
