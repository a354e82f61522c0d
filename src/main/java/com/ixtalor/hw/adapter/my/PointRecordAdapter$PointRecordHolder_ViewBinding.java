/*
 * Binds the four views of a point-record row holder by resource id and clears them on unbind.
 * ButterKnife finds this class from the holder's binary name when the holder calls
 * ButterKnife.bind.
 */
package com.ixtalor.hw.adapter.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class PointRecordAdapter$PointRecordHolder_ViewBinding implements Unbinder {
  private PointRecordAdapter.PointRecordHolder target;

  public PointRecordAdapter$PointRecordHolder_ViewBinding(PointRecordAdapter.PointRecordHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when its id is missing or is not the named view class, which makes the
    // quoted field name show up in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PointRecordAdapter.PointRecordHolder target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvNum = null;
    target.rootLayout = null;
  }
}
