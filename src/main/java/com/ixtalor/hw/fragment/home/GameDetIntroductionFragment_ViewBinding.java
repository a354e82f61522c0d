/*
 * Connects the fragment's annotated fields to views inside a given root and routes clicks on the
 * three bottom buttons to its onClick. The constructor looks up each required view by id and type
 * and fails if any is missing. It keeps the clickable views so that unbind can detach their
 * listeners. unbind may run only once, and it clears every field it set.
 */
package com.ixtalor.hw.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameDetIntroductionFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private GameDetIntroductionFragment target;

  /**
   * The three stored views are kept only so unbind can remove their click listeners.
   */
  private View toDownloadView;
  private View toPayView;
  private View toYuyueView;

  @UiThread
  public GameDetIntroductionFragment_ViewBinding(final GameDetIntroductionFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the string names the field in that error.
    target.dibu = Utils.findRequiredViewAsType(source, R.id.dibu, "field 'dibu'", LinearLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.gameInfoHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.gameInfo_HorizontalScrollView, "field 'gameInfoHorizontalScrollView'", HorizontalScrollView.class);
    target.gameInfoImagesLayout = Utils.findRequiredViewAsType(source, R.id.gameInfo_ImagesLayout, "field 'gameInfoImagesLayout'", LinearLayout.class);
    target.jieshao = Utils.findRequiredViewAsType(source, R.id.jieshao, "field 'jieshao'", TextView.class);
    // Each button is looked up once, cast for its field and given a debounced listener that calls
    // target.onClick, so quick repeated taps are dropped.
    view = Utils.findRequiredView(source, R.id.to_download, "field 'toDownload' and method 'onClick'");
    target.toDownload = Utils.castView(view, R.id.to_download, "field 'toDownload'", TextView.class);
    toDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPay' and method 'onClick'");
    target.toPay = Utils.castView(view, R.id.to_pay, "field 'toPay'", TextView.class);
    toPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_yuyue, "field 'toYuyue' and method 'onClick'");
    target.toYuyue = Utils.castView(view, R.id.to_yuyue, "field 'toYuyue'", TextView.class);
    toYuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields so the guard above fires on any later call.
    this.target = null;

    target.dibu = null;
    target.errorLayout = null;
    target.errorText = null;
    target.gameInfoHorizontalScrollView = null;
    target.gameInfoImagesLayout = null;
    target.jieshao = null;
    target.toDownload = null;
    target.toPay = null;
    target.toYuyue = null;

    // Removing the listeners stops the views from holding a reference to the fragment.
    toDownloadView.setOnClickListener(null);
    toDownloadView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
    toYuyueView.setOnClickListener(null);
    toYuyueView = null;
  }
}
