/*
 * Binds a DanGiftHolder to its row views and wires clicks on the aa layout to the holder's
 * onClick. unbind clears the fields and removes that click listener.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class DanGiftHolder_ViewBinding implements Unbinder {
  private DanGiftHolder target;

  /**
   * Kept only so unbind can remove the click listener from the aa view.
   */
  private View receiveLayoutView;

  public DanGiftHolder_ViewBinding(final DanGiftHolder target, View source) {
    this.target = target;

    View view;
    target.giftContext = Utils.findRequiredViewAsType(source, R.id.gift_context, "field 'giftContext'", TextView.class);
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.gift_icon, "field 'giftIcon'", FilletImageView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.gift_name, "field 'giftName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aa, "field 'aa' and method 'onClick'");
    target.aa = Utils.castView(view, R.id.aa, "field 'aa'", RelativeLayout.class);
    receiveLayoutView = view;
    // The debouncing listener drops clicks that arrive before the current one has been fully
    // handled on the main thread, which damps accidental repeat taps on the claim row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.look = Utils.findRequiredViewAsType(source, R.id.look, "field 'look'", TextView.class);
    target.shengyu = Utils.findRequiredViewAsType(source, R.id.shengyu, "field 'shengyu'", TextView.class);
  }

  @Override
  public void unbind() {
    DanGiftHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftContext = null;
    target.giftIcon = null;
    target.giftName = null;
    target.aa = null;
    target.look = null;
    target.shengyu = null;

    // Without this, the view would keep a reference to the holder through the anonymous listener.
    receiveLayoutView.setOnClickListener(null);
    receiveLayoutView = null;
  }
}
