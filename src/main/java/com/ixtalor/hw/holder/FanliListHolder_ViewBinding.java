/*
 * Binds a FanliListHolder's title text and clickable row, routing row clicks to the holder's
 * onClick. unbind nulls both fields and detaches the listener.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class FanliListHolder_ViewBinding implements Unbinder {
  private FanliListHolder target;

  private View viewLayFanli;

  public FanliListHolder_ViewBinding(final FanliListHolder target, View source) {
    this.target = target;

    View view;
    target.fanliTitle = Utils.findRequiredViewAsType(source, R.id.fanli_title, "field 'fanliTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_fanli, "field 'layFanli' and method 'onClick'");
    target.layFanli = Utils.castView(view, R.id.lay_fanli, "field 'layFanli'", RelativeLayout.class);
    viewLayFanli = view;
    // The debouncing wrapper ignores further clicks until the main thread runs the reset it posts
    // after each click, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FanliListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanliTitle = null;
    target.layFanli = null;

    // Removing the listener breaks the row's reference to the anonymous listener, which holds the
    // holder.
    viewLayFanli.setOnClickListener(null);
    viewLayFanli = null;
  }
}
