/*
 * Finds the web_game WebView and iv_close ImageView under the source view and stores them in an
 * H5OnlineGameActivity's fields; no listeners are attached, so unbind only nulls those two fields,
 * and a second unbind throws because the target reference is cleared on the first.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class H5OnlineGameActivity_ViewBinding implements Unbinder {
  private H5OnlineGameActivity target;

  public H5OnlineGameActivity_ViewBinding(H5OnlineGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5OnlineGameActivity_ViewBinding(H5OnlineGameActivity target, View source) {
    this.target = target;

    target.webGame = Utils.findRequiredViewAsType(source, R.id.web_game, "field 'webGame'", WebView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    H5OnlineGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webGame = null;
    target.ivClose = null;

  }
}
