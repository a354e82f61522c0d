/*
 * Fills SreachGameActivity's fields (title, a RecyclerView, the EditText and the error text and
 * layout) from its window and routes taps on back and the sreach view to onViewClicked. sreach has
 * no field, so it is reachable only through the view onViewClicked receives. unbind clears the
 * fields, then both listeners, and throws if called twice.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

/**
 * Binds SreachGameActivity's @BindView fields and its @OnClick targets (back, sreach).
 */
public class SreachGameActivity_ViewBinding implements Unbinder {
  private SreachGameActivity target;

  private View backClickView;
  private View sreachClickView;

  public SreachGameActivity_ViewBinding(SreachGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SreachGameActivity_ViewBinding(final SreachGameActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // This screen uses id recyclerView rather than recycler_view, so the layout must carry that
    // exact id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners call the same onViewClicked, so the passed view is what separates a back tap
    // from a sreach tap.
    view = Utils.findRequiredView(source, R.id.sreach, "method 'onViewClicked'");
    sreachClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SreachGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerView = null;
    target.editText = null;
    target.errorText = null;
    target.errorLayout = null;

    // The held click views let the listeners be removed even though target.back is already null.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sreachClickView.setOnClickListener(null);
    sreachClickView = null;
  }
}
