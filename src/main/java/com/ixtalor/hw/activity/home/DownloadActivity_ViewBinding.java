/*
 * Binds DownloadActivity's back area, title, error views, list and two images with ButterKnife.
 * The back view is both a field and a debounced click source that calls onClick with no arguments.
 * unbind nulls the fields and detaches that listener.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  /**
   * Held only so unbind can remove the click listener after the back field is cleared.
   */
  private View viewBack;

  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is done once as a plain View so it can serve as both a field and a listener
    // target.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view argument, so this listener can only serve the back view.
        target.onClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.down_doubt = Utils.findRequiredViewAsType(source, R.id.down_doubt, "field 'down_doubt'", ImageView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.errorLayout = null;
    target.errorText = null;
    target.list = null;
    target.down_doubt = null;
    target.tou = null;

    // Detaching the listener frees its reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
