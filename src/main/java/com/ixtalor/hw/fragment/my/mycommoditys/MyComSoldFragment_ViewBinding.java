/*
 * Connects MyComSoldFragment's four view fields to the views with matching ids in an inflated
 * layout, and disconnects them again. The fragment creates it through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.ixtalor.hw.fragment.my.mycommoditys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixtalor.hw.R;

public class MyComSoldFragment_ViewBinding implements Unbinder {
  private MyComSoldFragment target;

  public MyComSoldFragment_ViewBinding(MyComSoldFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the quoted
    // field in the error.
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.recSole = Utils.findRequiredViewAsType(source, R.id.rec_sole, "field 'recSole'", RecyclerView.class);
    target.smartSold = Utils.findRequiredViewAsType(source, R.id.smart_sold, "field 'smartSold'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyComSoldFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.errorLayout = null;
    target.recSole = null;
    target.smartSold = null;
  }
}
