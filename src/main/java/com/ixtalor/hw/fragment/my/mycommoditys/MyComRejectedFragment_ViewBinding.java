/*
 * Binds the four views of MyComRejectedFragment by id and clears them on unbind.
 */
package com.ixtalor.hw.fragment.my.mycommoditys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixtalor.hw.R;

public class MyComRejectedFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind.
   */
  private MyComRejectedFragment target;

  @UiThread
  public MyComRejectedFragment_ViewBinding(MyComRejectedFragment target, View source) {
    this.target = target;

    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.recRejected = Utils.findRequiredViewAsType(source, R.id.rec_rejected, "field 'recRejected'", RecyclerView.class);
    target.smartRejected = Utils.findRequiredViewAsType(source, R.id.smart_rejected, "field 'smartRejected'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComRejectedFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's handlers find smartRejected null and ignore late replies.
    target.errorText = null;
    target.errorLayout = null;
    target.recRejected = null;
    target.smartRejected = null;
  }
}
