/*
 * Binds the rounded image view of a screenshot holder to its field and clears it on unbind. The
 * lookup throws if iv_image is missing or is not a FilletImageView. A second unbind throws because
 * the first clears target.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class GameInfoScreenshotAdapter$GameInfoImaeHolder_ViewBinding implements Unbinder {
  private GameInfoScreenshotAdapter.GameInfoImaeHolder target;

  @UiThread
  public GameInfoScreenshotAdapter$GameInfoImaeHolder_ViewBinding(
      GameInfoScreenshotAdapter.GameInfoImaeHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", FilletImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameInfoScreenshotAdapter.GameInfoImaeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
