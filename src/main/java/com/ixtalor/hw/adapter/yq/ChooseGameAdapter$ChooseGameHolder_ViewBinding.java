/*
 * Fills the view fields of a ChooseGameAdapter.ChooseGameHolder from its inflated row and clears
 * them again; ButterKnife.bind in the holder's constructor reaches this class by its name. Each
 * lookup requires the id to exist and to hold the stated view type, otherwise it throws, naming
 * the field. unbind nulls all four fields and works once.
 */
package com.ixtalor.hw.adapter.yq;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class ChooseGameAdapter$ChooseGameHolder_ViewBinding implements Unbinder {
  private ChooseGameAdapter.ChooseGameHolder target;

  public ChooseGameAdapter$ChooseGameHolder_ViewBinding(ChooseGameAdapter.ChooseGameHolder target,
      View source) {
    this.target = target;

    target.tvHeaderWord = Utils.findRequiredViewAsType(source, R.id.tv_header_word, "field 'tvHeaderWord'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", FilletImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseGameAdapter.ChooseGameHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderWord = null;
    target.ivGameImg = null;
    target.tvGameName = null;
    target.rootLayout = null;
  }
}
