/*
 * Fills nine view fields of CommentFragment from the fragment's root view: a RecyclerView and a
 * SmartRefreshLayout, an error layout with its text, a comment EditText with its submit TextView,
 * and the layouts that hold them. This binding attaches no listeners. unbind() only sets the
 * fields to null, after which the fragment must not use them until it binds again.
 */
package com.ixtalor.hw.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * source must be the view inflated from this fragment's layout. Passing an uninflated or
   * different layout throws at the first missing id.
   */
  public CommentFragment_ViewBinding(final CommentFragment target, View source) {
    this.target = target;

    // Field names and ids differ here, for example recyclerView comes from recyclerview and
    // errorText from tv_error_text. Renaming an id means changing this lookup, not the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.rl_error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'layoutComment'", LinearLayout.class);
    target.layoutPingLun = Utils.findRequiredViewAsType(source, R.id.rl_pinglun, "field 'layoutPingLun'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on the binding is used up; any later unbind() throws at the check above.
    this.target = null;

    target.recyclerView = null;
    target.errorText = null;
    target.errorLayout = null;
    target.smartRefreshLayout = null;
    target.etComment = null;
    target.tvSubmit = null;
    target.layoutComment = null;
    target.layoutPingLun = null;
    target.rootLayout = null;
  }
}
