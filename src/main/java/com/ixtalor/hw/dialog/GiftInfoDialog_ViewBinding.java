/*
 * Binds the gift detail dialog's game icon, name, count, time, caption and content views, plus a
 * receive button, and routes receive and close clicks to the dialog's onViewClicked. The close
 * icon is held only by this binding; the receive view is held both here and on the dialog. unbind
 * nulls the seven dialog fields and then detaches both click listeners.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class GiftInfoDialog_ViewBinding implements Unbinder {
  private GiftInfoDialog target;

  private View viewIvClose;

  private View viewTvReceive;

  public GiftInfoDialog_ViewBinding(GiftInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public GiftInfoDialog_ViewBinding(final GiftInfoDialog target, View source) {
    this.target = target;

    View view;
    // The icon is bound as the app's FilletImageView, so the layout must declare that class at
    // this id or the cast fails.
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", FilletImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Receive and close share onViewClicked, so the dialog must branch on the view's id to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    viewTvReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'tvGiftTime'", TextView.class);
    target.tvGiftCaption = Utils.findRequiredViewAsType(source, R.id.tv_gift_caption, "field 'tvGiftCaption'", TextView.class);
    target.tvGiftContent = Utils.findRequiredViewAsType(source, R.id.tv_gift_content, "field 'tvGiftContent'", TextView.class);
    // No field is set for the close icon; its only reference is viewIvClose.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGameIcon = null;
    target.tvGiftName = null;
    target.tvCount = null;
    target.tvReceive = null;
    target.tvGiftTime = null;
    target.tvGiftCaption = null;
    target.tvGiftContent = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvReceive.setOnClickListener(null);
    viewTvReceive = null;
  }
}
