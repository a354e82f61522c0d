/*
 * Binds the comment popup's avatar, name, input box, label, comment text view and root layout onto
 * its fields and clears them on unbind; no listeners are wired, so the popup handles its own input
 * and clicks.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class PopupWindow_Comment_ViewBinding implements Unbinder {
  private PopupWindow_Comment target;

  /**
   * With no dialog window to search, the caller supplies the popup's inflated root as source.
   */
  public PopupWindow_Comment_ViewBinding(PopupWindow_Comment target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tvLable'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PopupWindow_Comment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.etComment = null;
    target.tvLable = null;
    target.tvComment = null;
    target.popLayout = null;
  }
}
