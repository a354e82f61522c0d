/*
 * Binds GameDetActivity's view fields from a root view for ButterKnife. The constructor looks up
 * each id, stores the view on the target and wires back, down and pay to target.onClick through
 * debouncing listeners. A lookup fails if a view is missing or has the wrong class. unbind undoes
 * all of this: it nulls every bound field and removes the three click listeners, and it may be
 * called only once.
 */
package com.ixtalor.hw.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class GameDetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its already-cleared marker.
   */
  private GameDetActivity target;

  /**
   * Held only so unbind can detach the click listeners from these three views.
   */
  private View backView;
  private View downView;
  private View payView;

  @UiThread
  public GameDetActivity_ViewBinding(GameDetActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetActivity_ViewBinding(final GameDetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using this description to name the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread resets it, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together, failing with the field name if
    // the view has another class.
    target.btnGift = Utils.findRequiredViewAsType(source, R.id.btn_gift, "field 'btnGift'", RadioButton.class);
    target.btnGroup = Utils.findRequiredViewAsType(source, R.id.btn_group, "field 'btnGroup'", RadioGroup.class);
    target.btnJianjie = Utils.findRequiredViewAsType(source, R.id.btn_jianjie, "field 'btnJianjie'", RadioButton.class);
    target.btnPinglun = Utils.findRequiredViewAsType(source, R.id.btn_pinglun, "field 'btnPinglun'", RadioButton.class);
    target.btnStartfu = Utils.findRequiredViewAsType(source, R.id.btn_startfu, "field 'btnStartfu'", RadioButton.class);
    target.btn_fanli = Utils.findRequiredViewAsType(source, R.id.btn_fanli, "field 'btn_fanli'", RadioButton.class);
    // Same pattern as back: the view is kept in downView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'onClick'");
    target.down = Utils.castView(view, R.id.down, "field 'down'", TextView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.downManger = Utils.findRequiredViewAsType(source, R.id.down_manger, "field 'downManger'", ImageView.class);
    target.downNum = Utils.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    target.downloadingCount = Utils.findRequiredViewAsType(source, R.id.downloading_count, "field 'downloadingCount'", TextView.class);
    target.gameType = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'gameType'", TextView.class);
    target.homeGameDiscount = Utils.findRequiredViewAsType(source, R.id.home_game_discount, "field 'homeGameDiscount'", TextView.class);
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.homeGameRatingBar = Utils.findRequiredViewAsType(source, R.id.home_game_ratingBar, "field 'homeGameRatingBar'", RatingBar.class);
    target.homeGameVip = Utils.findRequiredViewAsType(source, R.id.home_game_vip, "field 'homeGameVip'", TextView.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", TextView.class);
    target.kfViewpager = Utils.findRequiredViewAsType(source, R.id.kf_viewpager, "field 'kfViewpager'", ViewPager.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // Same pattern again for pay, whose clicks also go to target.onClick.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.zhishu = Utils.findRequiredViewAsType(source, R.id.zhishu, "field 'zhishu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.back = null;
    target.btnGift = null;
    target.btnGroup = null;
    target.btnJianjie = null;
    target.btnPinglun = null;
    target.btnStartfu = null;
    target.btn_fanli = null;
    target.down = null;
    target.downManger = null;
    target.downNum = null;
    target.downloadingCount = null;
    target.gameType = null;
    target.homeGameDiscount = null;
    target.homeGameIcon = null;
    target.homeGameName = null;
    target.homeGameRatingBar = null;
    target.homeGameVip = null;
    target.jianjie = null;
    target.kfViewpager = null;
    target.line = null;
    target.pay = null;
    target.title = null;
    target.tou = null;
    target.zhishu = null;

    // Removing the listeners breaks the link from each view back to the target activity.
    backView.setOnClickListener(null);
    backView = null;
    downView.setOnClickListener(null);
    downView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
