/*
 * Connects MyComRemovedFromShelfFragment's four view fields to the views with matching ids in an
 * inflated layout, and disconnects them again. The fragment creates it through ButterKnife.bind in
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

public class MyComRemovedFromShelfFragment_ViewBinding implements Unbinder {
  private MyComRemovedFromShelfFragment target;

  public MyComRemovedFromShelfFragment_ViewBinding(MyComRemovedFromShelfFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in that error message.
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.recRemovedFromShelf = Utils.findRequiredViewAsType(source, R.id.rec_removed_from_shelf, "field 'recRemovedFromShelf'", RecyclerView.class);
    target.smartRemovedFromShelf = Utils.findRequiredViewAsType(source, R.id.smart_removed_from_shelf, "field 'smartRemovedFromShelf'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyComRemovedFromShelfFragment target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.errorText = null;
    target.errorLayout = null;
    target.recRemovedFromShelf = null;
    target.smartRemovedFromShelf = null;
  }
}
