/*
 * Connects GameInfoAty's view fields and click handlers to the views of its layout, and undoes
 * that connection on unbind. The constructor looks up each view by resource ID under a source
 * view, assigns it to the matching field of the activity, and installs listeners that forward item
 * clicks and taps to the activity's methods. The five views that carry listeners are also kept in
 * this object's own fields so that unbind can detach them later. unbind is meant to run once after
 * a completed constructor: it clears every field set on the activity, removes the listeners and
 * drops its reference to the activity.
 */
package com.ixtalor.hw.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;
import com.ixtalor.hw.view.MyListView;

public class GameInfoAty_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that null to reject a
   * second call.
   */
  private GameInfoAty target;

  /**
   * Kept only so unbind can remove the item-click listener installed on this list; the other four
   * view fields below exist for the same reason.
   */
  private View gameGiftLvView;

  private View commentListLvView;

  private View backView;

  private View zhekouLlView;

  private View commentMyView;

  @UiThread
  public GameInfoAty_ViewBinding(GameInfoAty target) {
    // Uses the window's decor view as the search root, so every bound ID must already be in the
    // activity's content hierarchy, which means the content view has to be set before this runs or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameInfoAty_ViewBinding(final GameInfoAty target, View source) {
    this.target = target;

    // Holds a looked-up view briefly when it needs both a field assignment and a listener.
    View view;
    // Each required lookup throws if the ID is absent or the view has another type, and the quoted
    // text names the field in that error; one failed lookup aborts the whole binding, with earlier
    // fields already assigned.
    target.gameIntroduce = Utils.findRequiredViewAsType(source, R.id.game_text_info, "field 'gameIntroduce'", TextView.class);
    target.gameComment = Utils.findRequiredViewAsType(source, R.id.game_comment, "field 'gameComment'", TextView.class);
    target.gameTittleText = Utils.findRequiredViewAsType(source, R.id.game_tittle_text, "field 'gameTittleText'", TextView.class);
    target.gameGift = Utils.findRequiredViewAsType(source, R.id.game_gift, "field 'gameGift'", LinearLayout.class);
    target.newGameKf = Utils.findRequiredViewAsType(source, R.id.news_game_kf, "field 'newGameKf'", LinearLayout.class);
    target.gameGiftTV = Utils.findRequiredViewAsType(source, R.id.game_gift_tv, "field 'gameGiftTV'", TextView.class);
    target.newGameKfTV = Utils.findRequiredViewAsType(source, R.id.news_game_kf_tv, "field 'newGameKfTV'", TextView.class);
    // This list needs both a field and a listener, so the view is found once, then cast to
    // MyListView for the field and to AdapterView for the listener.
    view = Utils.findRequiredView(source, R.id.game_gift_lv, "field 'gameGiftlv' and method 'doComment'");
    target.gameGiftlv = Utils.castView(view, R.id.game_gift_lv, "field 'gameGiftlv'", MyListView.class);
    gameGiftLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked position reaches doComment; the row view and row id are not passed on.
        target.doComment(p2);
      }
    });
    target.gameKfLV = Utils.findRequiredViewAsType(source, R.id.new_game_sevice_lv, "field 'gameKfLV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comment_list_lv, "field 'commentListLv' and method 'onitemClick'");
    target.commentListLv = Utils.castView(view, R.id.comment_list_lv, "field 'commentListLv'", MyListView.class);
    commentListLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Item taps on the comment list go to onitemClick with the row position, e.g. tapping the
        // third row passes 2.
        target.onitemClick(p2);
      }
    });
    target.gameInfoHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.gameInfo_HorizontalScrollView, "field 'gameInfoHorizontalScrollView'", HorizontalScrollView.class);
    target.gameInfoImagesLayout = Utils.findRequiredViewAsType(source, R.id.gameInfo_ImagesLayout, "field 'gameInfoImagesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Debounced listener, so quick repeated taps on the back view trigger back once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so back receives whichever of the three views bound to it was
        // pressed and can tell them apart by ID.
        target.back(p0);
      }
    });
    target.gameTextI = Utils.findRequiredViewAsType(source, R.id.game_text_tv, "field 'gameTextI'", TextView.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'gameIcon'", FilletImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'gameName'", TextView.class);
    target.downNum = Utils.findRequiredViewAsType(source, R.id.down_num, "field 'downNum'", TextView.class);
    target.gameType = Utils.findRequiredViewAsType(source, R.id.type_game, "field 'gameType'", TextView.class);
    target.homeGameVip = Utils.findRequiredViewAsType(source, R.id.home_game_vip, "field 'homeGameVip'", TextView.class);
    target.gameInfoPro = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'gameInfoPro'", TextView.class);
    target.conInfol = Utils.findRequiredViewAsType(source, R.id.con_info_l, "field 'conInfol'", LinearLayout.class);
    target.homeGameDiscount = Utils.findRequiredViewAsType(source, R.id.home_game_discount, "field 'homeGameDiscount'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_open_active = Utils.findRequiredViewAsType(source, R.id.tv_open_active, "field 'tv_open_active'", TextView.class);
    target.recyclerViewVip = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip, "field 'recyclerViewVip'", RecyclerView.class);
    target.gameLayoutVip = Utils.findRequiredViewAsType(source, R.id.game_layout_vip, "field 'gameLayoutVip'", LinearLayout.class);
    target.recyclerViewZixun = Utils.findRequiredViewAsType(source, R.id.recycler_view_zixun, "field 'recyclerViewZixun'", RecyclerView.class);
    target.gameLayoutZixun = Utils.findRequiredViewAsType(source, R.id.game_layout_zixun, "field 'gameLayoutZixun'", LinearLayout.class);
    target.recyclerViewActive = Utils.findRequiredViewAsType(source, R.id.recycler_view_active, "field 'recyclerViewActive'", RecyclerView.class);
    target.gameLayoutActive = Utils.findRequiredViewAsType(source, R.id.game_layout_active, "field 'gameLayoutActive'", LinearLayout.class);
    target.bottom_content_all = Utils.findRequiredViewAsType(source, R.id.bottom_content_all, "field 'bottom_content_all'", LinearLayout.class);
    target.gameRebateIsVible = Utils.findRequiredViewAsType(source, R.id.game_rebate_isvible, "field 'gameRebateIsVible'", TextView.class);
    target.fanliLayout = Utils.findRequiredViewAsType(source, R.id.fanli_layout, "field 'fanliLayout'", LinearLayout.class);
    target.fanliWebView = Utils.findRequiredViewAsType(source, R.id.webview_fanli, "field 'fanliWebView'", WebView.class);
    target.gmbtnFanli = Utils.findRequiredViewAsType(source, R.id.gm_btn_fanli, "field 'gmbtnFanli'", Button.class);
    target.info_content_sv = Utils.findRequiredViewAsType(source, R.id.info_content_sv, "field 'info_content_sv'", ScrollView.class);
    target.active_new_layout = Utils.findRequiredViewAsType(source, R.id.active_new_layout, "field 'active_new_layout'", LinearLayout.class);
    target.recyclerViewActiveNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_active_new, "field 'recyclerViewActiveNew'", RecyclerView.class);
    target.recyclerViewWelfare = Utils.findRequiredViewAsType(source, R.id.recycler_view_welfare, "field 'recyclerViewWelfare'", RecyclerView.class);
    // zhekou_ll and comment_my get no field in the activity; only their clicks are bound, both to
    // the same back method as the back view.
    view = Utils.findRequiredView(source, R.id.zhekou_ll, "method 'back'");
    zhekouLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_my, "method 'back'");
    commentMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing it, so the nulling below still reaches the activity
    // while any later call sees null and throws.
    GameInfoAty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, so the activity keeps no view references after
    // unbinding.
    target.gameIntroduce = null;
    target.gameComment = null;
    target.gameTittleText = null;
    target.gameGift = null;
    target.newGameKf = null;
    target.gameGiftTV = null;
    target.newGameKfTV = null;
    target.gameGiftlv = null;
    target.gameKfLV = null;
    target.commentListLv = null;
    target.gameInfoHorizontalScrollView = null;
    target.gameInfoImagesLayout = null;
    target.back = null;
    target.gameTextI = null;
    target.gameIcon = null;
    target.gameName = null;
    target.downNum = null;
    target.gameType = null;
    target.homeGameVip = null;
    target.gameInfoPro = null;
    target.conInfol = null;
    target.homeGameDiscount = null;
    target.tv_open = null;
    target.tv_open_active = null;
    target.recyclerViewVip = null;
    target.gameLayoutVip = null;
    target.recyclerViewZixun = null;
    target.gameLayoutZixun = null;
    target.recyclerViewActive = null;
    target.gameLayoutActive = null;
    target.bottom_content_all = null;
    target.gameRebateIsVible = null;
    target.fanliLayout = null;
    target.fanliWebView = null;
    target.gmbtnFanli = null;
    target.info_content_sv = null;
    target.active_new_layout = null;
    target.recyclerViewActiveNew = null;
    target.recyclerViewWelfare = null;

    ((AdapterView<?>) gameGiftLvView).setOnItemClickListener(null);
    // The anonymous listeners captured the activity; detaching them from the views and clearing
    // these fields leaves neither the views nor this object pointing back to it.
    gameGiftLvView = null;
    ((AdapterView<?>) commentListLvView).setOnItemClickListener(null);
    commentListLvView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhekouLlView.setOnClickListener(null);
    zhekouLlView = null;
    commentMyView.setOnClickListener(null);
    commentMyView = null;
  }
}
