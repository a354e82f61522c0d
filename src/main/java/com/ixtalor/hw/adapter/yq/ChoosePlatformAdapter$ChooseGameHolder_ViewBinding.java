/*
 * Binds the four view fields of ChoosePlatformAdapter.ChooseGameHolder; the ids are the same as
 * for the game chooser because both adapters inflate choose_game_item. A missing id or a view of
 * another type makes the constructor throw with the quoted field name. unbind releases the views
 * and may be called only once.
 */
package com.ixtalor.hw.adapter.yq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class ChoosePlatformAdapter$ChooseGameHolder_ViewBinding implements Unbinder {
  private ChoosePlatformAdapter.ChooseGameHolder target;

  public ChoosePlatformAdapter$ChooseGameHolder_ViewBinding(ChoosePlatformAdapter.ChooseGameHolder target,
      View source) {
    this.target = target;

    target.tvHeaderWord = Utils.findRequiredViewAsType(source, R.id.tv_header_word, "field 'tvHeaderWord'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", FilletImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChoosePlatformAdapter.ChooseGameHolder target = this.target;
    // Because this.target is nulled right after the check, every later unbind call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderWord = null;
    target.ivGameImg = null;
    target.tvGameName = null;
    target.rootLayout = null;
  }
}
