/*
 * Looks up ivClose, tvPrice and tvBack in NativePaySuccessActivity's layout and stores them in the
 * activity. unbind() nulls the three fields and rejects a second call. No click listeners are
 * attached, so this binding gives these views no tap behaviour.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class NativePaySuccessActivity_ViewBinding implements Unbinder {
  private NativePaySuccessActivity target;

  public NativePaySuccessActivity_ViewBinding(NativePaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NativePaySuccessActivity_ViewBinding(final NativePaySuccessActivity target, View source) {
    this.target = target;

    // ivClose is bound as an ImageView only, and this binding sets no click behaviour for it.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  @Override
  public void unbind() {
    NativePaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPrice = null;
    target.tvBack = null;
  }
}
