/*
 * Assigns NewCustomerServiceActivity's back container, title, WebView and image to the activity's
 * fields and clears them in unbind(). Field names and view ids differ here: back, title and
 * webView come from the kefu_-prefixed ids.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.tencent.smtt.sdk.WebView;

public class NewCustomerServiceActivity_ViewBinding implements Unbinder {
  private NewCustomerServiceActivity target;

  public NewCustomerServiceActivity_ViewBinding(NewCustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCustomerServiceActivity_ViewBinding(final NewCustomerServiceActivity target, View source) {
    this.target = target;

    // The quoted text names the field back, not the id kefu_back, so a lookup failure reports the
    // field name.
    target.back = Utils.findRequiredViewAsType(source, R.id.kefu_back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.kefu_title, "field 'title'", TextView.class);
    // The view must be a com.tencent.smtt.sdk.WebView, not an android.webkit.WebView; the other
    // type would fail the cast.
    target.webView = Utils.findRequiredViewAsType(source, R.id.kefu_webView, "field 'webView'", WebView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewCustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.webView = null;
    target.tou = null;
  }
}
