/*
 * Connects NormalQuestionActivity's view fields to the views in its layout and sends taps on the
 * back view to the activity's onClick(View). The constructor looks up each view by id under a root
 * view, casts it to the field's type and stores it on the activity. unbind() later clears those
 * fields and the single listener. Binding must happen after the content view is set, because a
 * missing or wrongly typed view makes the lookup throw. unbind() may run only once.
 */
package com.ixtalor.hw.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null here is how a second unbind() call is detected.
   */
  private NormalQuestionActivity target;

  /**
   * Kept only so that unbind() can remove the click listener set on this view.
   */
  private View viewBack;

  public NormalQuestionActivity_ViewBinding(NormalQuestionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public NormalQuestionActivity_ViewBinding(final NormalQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // The debouncing listener ignores further taps until the current click has been processed, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NormalQuestionActivity target = this.target;
    // Calling unbind() a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tou = null;
    target.title = null;
    target.recyclerView = null;
    target.errorLayout = null;
    target.errorText = null;
    target.smartRefreshLayout = null;

    // The anonymous listener captures the activity. Detaching it stops the view from keeping the
    // activity reachable after unbind().
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
