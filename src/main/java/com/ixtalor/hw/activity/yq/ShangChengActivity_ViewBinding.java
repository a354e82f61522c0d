/*
 * Fills ShangChengActivity's seven view fields (back bar, title, a RecyclerView, error text and
 * layout, root layout and a SmartRefreshLayout) from its window, and nulls them on unbind. It
 * attaches no listeners, so what the back bar does is left to the activity.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ShangChengActivity's @BindView fields.
 */
public class ShangChengActivity_ViewBinding implements Unbinder {
  private ShangChengActivity target;

  public ShangChengActivity_ViewBinding(ShangChengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShangChengActivity_ViewBinding(ShangChengActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // recyclerViewConvert is looked up by its own id, and smartRefreshLayout must be the
    // SmartRefreshLayout library class or construction throws.
    target.recyclerViewConvert = Utils.findRequiredViewAsType(source, R.id.recyclerViewConvert, "field 'recyclerViewConvert'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShangChengActivity target = this.target;
    // The null check lets unbind run once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared; with no listeners set here there is nothing else to
    // release.
    target.back = null;
    target.title = null;
    target.recyclerViewConvert = null;
    target.errorText = null;
    target.errorLayout = null;
    target.rootLayout = null;
    target.smartRefreshLayout = null;
  }
}
