/*
 * Connects an AtMessageAdapter.AtMessageHolder to the five views of one message row, and later
 * disconnects it. The constructor finds each view by id in the source view and assigns it to the
 * holder. unbind nulls those fields and the stored target, and it may run only once per instance.
 */
package com.ixtalor.hw.adapter.my;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class AtMessageAdapter$AtMessageHolder_ViewBinding implements Unbinder {
  private AtMessageAdapter.AtMessageHolder target;

  @UiThread
  public AtMessageAdapter$AtMessageHolder_ViewBinding(
      AtMessageAdapter.AtMessageHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the widget class differs, naming the quoted
    // field in the error.
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AtMessageAdapter.AtMessageHolder target = this.target;
    // A repeated unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgCount = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvNew = null;
    target.rootLayout = null;
  }
}
