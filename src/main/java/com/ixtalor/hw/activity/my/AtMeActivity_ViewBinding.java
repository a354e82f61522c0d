/*
 * Binds AtMeActivity's header views, error views, list and refresh layout into its fields, and
 * attaches a listener to the back view that forwards clicks to onClick. The back view has no
 * activity field. It is held only in viewBack so unbind can detach the listener, which captures
 * the activity. unbind clears the six fields, then the listener, and refuses a second call.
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

public class AtMeActivity_ViewBinding implements Unbinder {
  private AtMeActivity target;

  /**
   * Sole reference to the back view, used only to clear its listener in unbind.
   */
  private View viewBack;

  public AtMeActivity_ViewBinding(AtMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AtMeActivity_ViewBinding(final AtMeActivity target, View source) {
    this.target = target;

    View view;
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The description names only a method because no activity field is assigned from this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AtMeActivity target = this.target;
    // A second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tou = null;
    target.title = null;
    target.errorLayout = null;
    target.errorText = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
