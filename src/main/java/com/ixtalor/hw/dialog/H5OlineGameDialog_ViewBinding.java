/*
 * Binds the four views of H5OlineGameDialog by id into its fields and clears them again on unbind.
 */
package com.ixtalor.hw.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class H5OlineGameDialog_ViewBinding implements Unbinder {
  private H5OlineGameDialog target;

  public H5OlineGameDialog_ViewBinding(H5OlineGameDialog target) {
    // A dialog's views live under its window decor view, so that is the default search root.
    this(target, target.getWindow().getDecorView());
  }

  public H5OlineGameDialog_ViewBinding(H5OlineGameDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
  }

  @Override
  public void unbind() {
    H5OlineGameDialog target = this.target;
    // unbind may be called only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvGameName = null;
    target.tvOnline = null;
    target.tvDown = null;
  }
}
