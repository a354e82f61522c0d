/*
 * Fills a footer holder's two fields, the empty-state layout and the comment button, from its row
 * view, and clears them again in unbind. No listener is set here; the adapter attaches the
 * button's click handler on each bind.
 */
package com.ixtalor.hw.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ClassPinglunNewAdapter$FooterViewHoldler_ViewBinding implements Unbinder {
  private ClassPinglunNewAdapter.FooterViewHoldler target;

  public ClassPinglunNewAdapter$FooterViewHoldler_ViewBinding(
      ClassPinglunNewAdapter.FooterViewHoldler target, View source) {
    this.target = target;

    target.noInfoLl = Utils.findRequiredViewAsType(source, R.id.noInfoLl, "field 'noInfoLl'", LinearLayout.class);
    target.commentBt = Utils.findRequiredViewAsType(source, R.id.commentBt, "field 'commentBt'", Button.class);
  }

  @Override
  public void unbind() {
    ClassPinglunNewAdapter.FooterViewHoldler target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noInfoLl = null;
    target.commentBt = null;
  }
}
