/*
 * Fills PropTradingActivity's fields (two radio buttons, a ViewPager, the tou image, game name and
 * game image, and the title) from its window, and sends taps on back and tv_change_game to
 * onViewClicked. tv_change_game gets a listener without a field, so the activity sees it only as
 * the view passed in. unbind nulls the fields, then removes both listeners.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

/**
 * Binds PropTradingActivity's @BindView fields and its @OnClick targets (back, tv_change_game).
 */
public class PropTradingActivity_ViewBinding implements Unbinder {
  private PropTradingActivity target;

  private View backClickView;
  private View tvChangeGameClickView;

  public PropTradingActivity_ViewBinding(PropTradingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropTradingActivity_ViewBinding(final PropTradingActivity target, View source) {
    this.target = target;

    // btnProp and btnAccount are bound as RadioButtons only; no listener and no link to the
    // ViewPager is set here.
    target.btnProp = Utils.findRequiredViewAsType(source, R.id.btnProp, "field 'btnProp'", RadioButton.class);
    target.btnAccount = Utils.findRequiredViewAsType(source, R.id.btnAccount, "field 'btnAccount'", RadioButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    // ivGameImage must be the project's FilletImageView, not a plain ImageView, or
    // findRequiredViewAsType throws.
    target.ivGameImage = Utils.findRequiredViewAsType(source, R.id.ivGameImage, "field 'ivGameImage'", FilletImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because this view has no field; it is the text shown
    // in the error if tv_change_game is missing.
    view = Utils.findRequiredView(source, R.id.tv_change_game, "method 'onViewClicked'");
    tvChangeGameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropTradingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.btnProp = null;
    target.btnAccount = null;
    target.viewpager = null;
    target.tou = null;
    target.tvGameName = null;
    target.ivGameImage = null;
    target.title = null;

    // Clearing the listeners releases the activity reference they captured through target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvChangeGameClickView.setOnClickListener(null);
    tvChangeGameClickView = null;
  }
}
