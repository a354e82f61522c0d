/*
 * Wires GameShareActivity's close icon and five share targets to debounced listeners that all call
 * onViewClicked with the clicked view. No fields are set on the activity; the clickable views are
 * kept here only so unbind can detach their listeners.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class GameShareActivity_ViewBinding implements Unbinder {
  private GameShareActivity target;

  /**
   * One field per clickable view, each needed to reach that view again in unbind.
   */
  private View viewIvShareClose;

  private View viewTvWx;

  private View viewTvWxPyq;

  private View viewTvQq;

  private View viewTvQqKongJian;

  private View viewTvLianJie;

  public GameShareActivity_ViewBinding(GameShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameShareActivity_ViewBinding(final GameShareActivity target, View source) {
    this.target = target;

    View view;
    // Each view is required even though only its listener is used, so a layout without any one of
    // these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_share_close, "method 'onViewClicked'");
    viewIvShareClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button calls the same method, which must branch on the passed view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'");
    viewTvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx_pyq, "method 'onViewClicked'");
    viewTvWxPyq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_kong_jian, "method 'onViewClicked'");
    viewTvQqKongJian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lian_jie, "method 'onViewClicked'");
    viewTvLianJie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field itself is cleared, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener releases its reference to the activity; skipping one would keep the
    // activity reachable through that view.
    viewIvShareClose.setOnClickListener(null);
    viewIvShareClose = null;
    viewTvWx.setOnClickListener(null);
    viewTvWx = null;
    viewTvWxPyq.setOnClickListener(null);
    viewTvWxPyq = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvQqKongJian.setOnClickListener(null);
    viewTvQqKongJian = null;
    viewTvLianJie.setOnClickListener(null);
    viewTvLianJie = null;
  }
}
