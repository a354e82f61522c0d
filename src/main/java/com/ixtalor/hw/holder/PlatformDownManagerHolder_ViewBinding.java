/*
 * Binds the views of a PlatformDownManagerHolder row to the holder's fields by resource id, and
 * routes clicks on the delete icon to the holder's onClick. All lookups happen in the constructor,
 * so a missing id or a wrong view type fails there rather than later in refreshView or Status.
 * unbind clears the fields and detaches the listener, and a second call throws
 * IllegalStateException.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class PlatformDownManagerHolder_ViewBinding implements Unbinder {
  private PlatformDownManagerHolder target;

  /**
   * Holds the delete view on its own so that its listener can be removed after the holder's fields
   * are cleared.
   */
  private View viewDelete;

  public PlatformDownManagerHolder_ViewBinding(final PlatformDownManagerHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method so that a missing id produces a
    // clear error message.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    // The debouncing listener lets only one click through until the current one has been
    // dispatched, so delete runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // downLayout is the progress area that Status and the URL handler show and hide; this layout
    // must provide it as a RelativeLayout.
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", RelativeLayout.class);
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.homeGameDownload = Utils.findRequiredViewAsType(source, R.id.home_game_download, "field 'homeGameDownload'", TextView.class);
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platform_name, "field 'platformName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlatformDownManagerHolder target = this.target;
    // The target is nulled first, so a repeated unbind fails at this check instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.downLayout = null;
    target.features = null;
    target.homeGameDownload = null;
    target.homeGameIcon = null;
    target.homeGameName = null;
    target.platformName = null;
    target.progressbar = null;
    target.size = null;
    target.spend = null;
    target.tuijianzhishu = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
