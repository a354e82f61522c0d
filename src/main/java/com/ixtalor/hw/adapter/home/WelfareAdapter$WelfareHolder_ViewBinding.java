/*
 * Fills the five view fields of a WelfareHolder by id from one inflated welfare row, and unbind
 * clears them. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's name with _ViewBinding appended.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.AutoFoldTextView;

public class WelfareAdapter$WelfareHolder_ViewBinding implements Unbinder {
  private WelfareAdapter.WelfareHolder target;

  @UiThread
  public WelfareAdapter$WelfareHolder_ViewBinding(WelfareAdapter.WelfareHolder target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    // The field named context is a view, an AutoFoldTextView, not an Android Context. The lookup
    // fails with an exception naming it if the row's view has another type.
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", AutoFoldTextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    WelfareAdapter.WelfareHolder target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.context = null;
    target.tvOpen = null;
  }
}
