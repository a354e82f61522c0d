/*
 * Binds CommActivity's error views, comment button, back area, title, refresh layout, list and
 * comment input into its fields with ButterKnife; unbind sets each one back to null. No listeners
 * are attached here, so click handling is left to the activity.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommActivity_ViewBinding implements Unbinder {
  private CommActivity target;

  public CommActivity_ViewBinding(CommActivity target) {
    // Delegates with the window's decor view, which must already hold the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommActivity_ViewBinding(final CommActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not of the requested class,
    // naming the field in the message.
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", Button.class);
    target.backAction = Utils.findRequiredViewAsType(source, R.id.back_action, "field 'backAction'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    CommActivity target = this.target;
    // The null check makes unbind single-use; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once bindings are released.
    target.errorText = null;
    target.errorLayout = null;
    target.pinglun = null;
    target.backAction = null;
    target.title = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.etComment = null;
    target.tvSubmit = null;
  }
}
