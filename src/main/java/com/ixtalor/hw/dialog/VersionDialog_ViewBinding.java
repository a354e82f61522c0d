/*
 * Connects a VersionDialog to its layout. It looks up each required view by id and casts it into
 * the dialog's matching field. Taps on cancel and ok are routed to the dialog's onClick through
 * debouncing listeners. The one-argument constructor searches the window's decor view, so it works
 * only after the content view is set. unbind reverses every assignment, detaches both listeners
 * and may run only once per binding.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View viewCancel;

  private View viewOk;

  public VersionDialog_ViewBinding(VersionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public VersionDialog_ViewBinding(final VersionDialog target, View source) {
    this.target = target;

    View view;
    // The description string goes into the failure message if the id is missing or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener drops a tap that follows too soon after a previous one and
    // forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.update_content = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'update_content'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.downLayout = null;
    target.ok = null;
    target.progressbar = null;
    target.size = null;
    target.spend = null;
    target.update_content = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
