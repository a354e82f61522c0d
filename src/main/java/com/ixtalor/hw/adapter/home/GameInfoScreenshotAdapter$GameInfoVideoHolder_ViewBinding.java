/*
 * Binds the video player view of a video holder to its field and clears it on unbind. The lookup
 * throws if video_player is missing or is not a JzvdStd. Unbinding twice throws because the first
 * call clears target.
 */
package com.ixtalor.hw.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ixtalor.hw.R;

public class GameInfoScreenshotAdapter$GameInfoVideoHolder_ViewBinding implements Unbinder {
  private GameInfoScreenshotAdapter.GameInfoVideoHolder target;

  @UiThread
  public GameInfoScreenshotAdapter$GameInfoVideoHolder_ViewBinding(
      GameInfoScreenshotAdapter.GameInfoVideoHolder target, View source) {
    this.target = target;

    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'jzVideo'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameInfoScreenshotAdapter.GameInfoVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideo = null;
  }
}
