/*
 * Binds MessageInfoAty's back view, two text views, a WebView and a LinearLayout into its fields,
 * and makes clicks on back call target.back(). The back view is also kept in viewBack so unbind
 * can remove the listener, which captures the activity. unbind clears the fields, then the
 * listener, and throws if it is called again.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class MessageInfoAty_ViewBinding implements Unbinder {
  private MessageInfoAty target;

  /**
   * Held only for unbind, which detaches its listener and then drops it.
   */
  private View viewBack;

  public MessageInfoAty_ViewBinding(MessageInfoAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageInfoAty_ViewBinding(final MessageInfoAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, because back() takes no argument.
        target.back();
      }
    });
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.messageTitleTv, "field 'messageTitleTv'", TextView.class);
    target.messageInfoTv = Utils.findRequiredViewAsType(source, R.id.messageInfoTv, "field 'messageInfoTv'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", WebView.class);
    target.ll_intordution = Utils.findRequiredViewAsType(source, R.id.ll_intordution, "field 'll_intordution'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageInfoAty target = this.target;
    // A second unbind throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.messageTitleTv = null;
    target.messageInfoTv = null;
    target.contentView = null;
    target.ll_intordution = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
