/*
 * Connects each view field of GameInfoNewActivity to its view in the layout, and later clears
 * those fields again. The constructors look up every id under a root view, cast each to the
 * field's type and keep the target so that unbind can null exactly the same fields. Construction
 * must run after the activity's content view is set, because every lookup is required to succeed.
 * unbind may run only once per binding.
 */
package com.ixtalor.hw.activity.home;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class GameInfoNewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards is what marks this binding as already cleared.
   */
  private GameInfoNewActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  @UiThread
  public GameInfoNewActivity_ViewBinding(GameInfoNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws with the given field description when the id is absent
   * or the view has another type. A layout change that drops or retypes one of these views
   * therefore fails here instead of leaving a null field behind.
   */
  @UiThread
  public GameInfoNewActivity_ViewBinding(GameInfoNewActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.iv_game_img, "field 'ivGameImg'", FilletImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.ivLibao = Utils.findRequiredViewAsType(source, R.id.iv_libao, "field 'ivLibao'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
    target.tvOperating = Utils.findRequiredViewAsType(source, R.id.tv_operating, "field 'tvOperating'", TextView.class);
    target.tvGameSize = Utils.findRequiredViewAsType(source, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
    target.rankingTablayout = Utils.findRequiredViewAsType(source, R.id.ranking_tablayout, "field 'rankingTablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvDownOrPay = Utils.findRequiredViewAsType(source, R.id.tv_down_or_pay, "field 'tvDownOrPay'", TextView.class);
    target.layoutDownSize = Utils.findRequiredViewAsType(source, R.id.layout_down_size, "field 'layoutDownSize'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_topic, "field 'appBarLayout'", AppBarLayout.class);
    target.tvToComment = Utils.findRequiredViewAsType(source, R.id.tv_to_comment, "field 'tvToComment'", TextView.class);
    target.tvGameDiscount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tvGameDiscount'", TextView.class);
    target.tvTongMingOne = Utils.findRequiredViewAsType(source, R.id.tv_tong_ming_one, "field 'tvTongMingOne'", TextView.class);
    target.tvTongMingTwo = Utils.findRequiredViewAsType(source, R.id.tv_tong_ming_two, "field 'tvTongMingTwo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout_topic, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.layoutDown = Utils.findRequiredViewAsType(source, R.id.layout_down, "field 'layoutDown'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Looked up as a plain View with no cast, so this field accepts whatever view type the layout
    // uses for that id.
    target.newbitDown = Utils.findRequiredView(source, R.id.newbit_down, "field 'newbitDown'");
  }

  /**
   * Takes the target and clears it before anything else, so a second call hits the null check and
   * throws instead of silently running twice.
   */
  @Override
  public void unbind() {
    GameInfoNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity no longer holds its views after teardown; any
    // field added to the constructor must also be cleared in this list.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivGameImg = null;
    target.tvGameName = null;
    target.tvGameType = null;
    target.ivActivity = null;
    target.ivLibao = null;
    target.ivService = null;
    target.ivVip = null;
    target.tvDownloadNum = null;
    target.tvOperating = null;
    target.tvGameSize = null;
    target.rankingTablayout = null;
    target.viewPager = null;
    target.tvDownOrPay = null;
    target.layoutDownSize = null;
    target.appBarLayout = null;
    target.tvToComment = null;
    target.tvGameDiscount = null;
    target.tvTongMingOne = null;
    target.tvTongMingTwo = null;
    target.tvCompany = null;
    target.tvFeedback = null;
    target.tvCollect = null;
    target.coordinatorLayout = null;
    target.collapsingToolbarLayout = null;
    target.layoutDown = null;
    target.ivShare = null;
    target.newbitDown = null;
  }
}
