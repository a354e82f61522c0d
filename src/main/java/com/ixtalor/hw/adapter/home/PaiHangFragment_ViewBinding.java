/*
 * Wires PaiHangFragment's four @BindView fields to views found in the inflated layout, and clears
 * them again on unbind. findRequiredViewAsType fails when a view id is missing or of another type,
 * so the layout must contain all four.
 */
package com.ixtalor.hw.adapter.home;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.SpringView;

public class PaiHangFragment_ViewBinding implements Unbinder {
  private PaiHangFragment target;

  public PaiHangFragment_ViewBinding(PaiHangFragment target, View source) {
    this.target = target;

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    PaiHangFragment target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.errorText = null;
    target.listView = null;
    target.springview = null;
  }
}
