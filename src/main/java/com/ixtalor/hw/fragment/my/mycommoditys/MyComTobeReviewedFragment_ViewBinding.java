/*
 * Looks up the fragment's four views by id in the inflated root and stores them in its fields;
 * unbind later sets them back to null. The fragment's handlers use a null smartReviwed to tell
 * that the view is gone.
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

public class MyComTobeReviewedFragment_ViewBinding implements Unbinder {
  private MyComTobeReviewedFragment target;

  public MyComTobeReviewedFragment_ViewBinding(MyComTobeReviewedFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no view with this id or the view has the wrong
    // type.
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.recReviwed = Utils.findRequiredViewAsType(source, R.id.rec_reviwed, "field 'recReviwed'", RecyclerView.class);
    target.smartReviwed = Utils.findRequiredViewAsType(source, R.id.smart_reviwed, "field 'smartReviwed'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyComTobeReviewedFragment target = this.target;
    // Clears target before the fields, so a second unbind on this binding throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.errorLayout = null;
    target.recReviwed = null;
    target.smartReviwed = null;
  }
}
