/*
 * Binds GameInfoActiveActivity's title texts, image, back area, web view and content views with
 * ButterKnife. The back area also gets a debounced listener that calls onClick. unbind nulls every
 * field and detaches that listener, and the order of both steps matters.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameInfoActiveActivity_ViewBinding implements Unbinder {
  private GameInfoActiveActivity target;

  /**
   * Holds the back view so unbind can remove its listener after the field is cleared.
   */
  private View viewBack;

  public GameInfoActiveActivity_ViewBinding(GameInfoActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameInfoActiveActivity_ViewBinding(final GameInfoActiveActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'title'", TextView.class);
    // The back area is found once as a View, then cast to RelativeLayout for the field and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives no view, so this listener serves only the back area.
        target.onClick();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.layoutActiveNew = Utils.findRequiredViewAsType(source, R.id.layout_active_new, "field 'layoutActiveNew'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GameInfoActiveActivity target = this.target;
    // Once target is null, any further unbind throws "Bindings already cleared.".
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tou = null;
    target.title = null;
    target.back = null;
    target.webview = null;
    target.layoutActiveNew = null;
    target.tvContent = null;

    // Removing the listener drops its hold on the activity before the view reference is released.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
