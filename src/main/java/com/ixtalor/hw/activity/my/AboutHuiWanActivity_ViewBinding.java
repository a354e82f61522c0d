/*
 * Fills six view fields of AboutHuiWanActivity by id from the layout and clears them again in
 * unbind; no click handling is wired here. Each lookup throws if its id is absent or the view is
 * not of the requested class, so binding fails at the first mismatch.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class AboutHuiWanActivity_ViewBinding implements Unbinder {
  private AboutHuiWanActivity target;

  public AboutHuiWanActivity_ViewBinding(AboutHuiWanActivity target) {
    // Searches the activity's decor view, which holds the content only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AboutHuiWanActivity_ViewBinding(final AboutHuiWanActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutHuiWanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind throws at the check above.
    this.target = null;

    target.title = null;
    target.tou = null;
    target.back = null;
    target.share = null;
    target.webview = null;
    target.chaxun = null;
  }
}
