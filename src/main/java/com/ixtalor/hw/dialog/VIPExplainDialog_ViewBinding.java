/*
 * Binds the icon, title and content views of a VIPExplainDialog and sends taps on iv_close to the
 * dialog's onViewClicked. The close view is kept in viewIvClose so that unbind() can remove its
 * listener as well as null the fields. Otherwise the view would still reach the dialog through
 * that listener.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class VIPExplainDialog_ViewBinding implements Unbinder {
  private VIPExplainDialog target;

  /**
   * Kept only so unbind() can detach the click listener; it is never assigned to the dialog.
   */
  private View viewIvClose;

  public VIPExplainDialog_ViewBinding(VIPExplainDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPExplainDialog_ViewBinding(final VIPExplainDialog target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // A second tap that arrives before clicks are re-enabled on the main thread is ignored, so
    // onViewClicked does not run twice on a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPExplainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
