/*
 * Assigns GameDetKaifuFragment's three view fields by id from the inflated root and nulls them
 * again on unbind. A missing id, or a view of the wrong type, makes findRequiredViewAsType throw
 * while the binding is being built.
 */
package com.ixtalor.hw.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameDetKaifuFragment_ViewBinding implements Unbinder {
  private GameDetKaifuFragment target;

  @UiThread
  public GameDetKaifuFragment_ViewBinding(GameDetKaifuFragment target, View source) {
    this.target = target;

    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.gameListview = Utils.findRequiredViewAsType(source, R.id.game_listview, "field 'gameListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetKaifuFragment target = this.target;
    // target is cleared on the first call, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorLayout = null;
    target.errorText = null;
    target.gameListview = null;
  }
}
