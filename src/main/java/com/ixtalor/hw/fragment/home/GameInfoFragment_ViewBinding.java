/*
 * Wires the views of a GameInfoFragment layout into the fragment's fields and clears them again,
 * in ButterKnife's Unbinder form. The constructor looks up each view by resource id under the
 * given source view and assigns it to the matching field of the target. unbind then nulls every
 * one of those fields and the stored target. The constructor must run before unbind, and unbind
 * can succeed only once per binding.
 */
package com.ixtalor.hw.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.MyListView;

public class GameInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is null after unbind, which is how a second unbind call
   * is detected.
   */
  private GameInfoFragment target;

  /**
   * source is the root view searched for every id. All lookups run here in one pass, so the fields
   * are usable only after this constructor returns.
   */
  public GameInfoFragment_ViewBinding(GameInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is not under
    // source or the view is not of the given class. A layout edit that drops or retypes any of
    // these ids therefore fails at bind time instead of leaving a null field.
    target.recyclerViewScreenshot = Utils.findRequiredViewAsType(source, R.id.screenshot_recycler_view, "field 'recyclerViewScreenshot'", RecyclerView.class);
    target.tvGameText = Utils.findRequiredViewAsType(source, R.id.tv_game_text, "field 'tvGameText'", TextView.class);
    target.layoutJianJie = Utils.findRequiredViewAsType(source, R.id.layout_jian_jie, "field 'layoutJianJie'", LinearLayout.class);
    target.newsGameKfTv = Utils.findRequiredViewAsType(source, R.id.news_game_kf_tv, "field 'newsGameKfTv'", TextView.class);
    target.recyclerViewGameService = Utils.findRequiredViewAsType(source, R.id.recycler_view_game_service, "field 'recyclerViewGameService'", RecyclerView.class);
    target.layoutGameService = Utils.findRequiredViewAsType(source, R.id.layout_game_service, "field 'layoutGameService'", LinearLayout.class);
    target.gameRebateIsvible = Utils.findRequiredViewAsType(source, R.id.game_rebate_isvible, "field 'gameRebateIsvible'", TextView.class);
    target.gmBtnFanli = Utils.findRequiredViewAsType(source, R.id.gm_btn_fanli, "field 'gmBtnFanli'", Button.class);
    target.webviewFanli = Utils.findRequiredViewAsType(source, R.id.webview_fanli, "field 'webviewFanli'", WebView.class);
    target.fanliLayout = Utils.findRequiredViewAsType(source, R.id.fanli_layout, "field 'fanliLayout'", LinearLayout.class);
    target.gameTittleText = Utils.findRequiredViewAsType(source, R.id.game_tittle_text, "field 'gameTittleText'", TextView.class);
    target.gameRebateInfo = Utils.findRequiredViewAsType(source, R.id.game_rebate_info, "field 'gameRebateInfo'", TextView.class);
    target.layoutRebate = Utils.findRequiredViewAsType(source, R.id.layout_rebate, "field 'layoutRebate'", LinearLayout.class);
    target.gameGiftTv = Utils.findRequiredViewAsType(source, R.id.game_gift_tv, "field 'gameGiftTv'", TextView.class);
    // The gift list is bound as the project's MyListView type, so the layout must declare that
    // class for this id.
    target.gameGiftListView = Utils.findRequiredViewAsType(source, R.id.game_gift_list_view, "field 'gameGiftListView'", MyListView.class);
    target.layoutGameGift = Utils.findRequiredViewAsType(source, R.id.layout_game_gift, "field 'layoutGameGift'", LinearLayout.class);
    target.gameTextVip = Utils.findRequiredViewAsType(source, R.id.game_text_vip, "field 'gameTextVip'", TextView.class);
    target.recyclerViewVip = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip, "field 'recyclerViewVip'", RecyclerView.class);
    target.layoutGameVip = Utils.findRequiredViewAsType(source, R.id.layout_game_vip, "field 'layoutGameVip'", LinearLayout.class);
    target.gameTextZixun = Utils.findRequiredViewAsType(source, R.id.game_text_zixun, "field 'gameTextZixun'", TextView.class);
    target.recyclerViewZixun = Utils.findRequiredViewAsType(source, R.id.recycler_view_zixun, "field 'recyclerViewZixun'", RecyclerView.class);
    target.layoutGameZixun = Utils.findRequiredViewAsType(source, R.id.layout_game_zixun, "field 'layoutGameZixun'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the nulling below still
    // has a reference to work on.
    GameInfoFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views once they are torn down. Any
    // field added to the constructor needs a matching line here.
    target.recyclerViewScreenshot = null;
    target.tvGameText = null;
    target.layoutJianJie = null;
    target.newsGameKfTv = null;
    target.recyclerViewGameService = null;
    target.layoutGameService = null;
    target.gameRebateIsvible = null;
    target.gmBtnFanli = null;
    target.webviewFanli = null;
    target.fanliLayout = null;
    target.gameTittleText = null;
    target.gameRebateInfo = null;
    target.layoutRebate = null;
    target.gameGiftTv = null;
    target.gameGiftListView = null;
    target.layoutGameGift = null;
    target.gameTextVip = null;
    target.recyclerViewVip = null;
    target.layoutGameVip = null;
    target.gameTextZixun = null;
    target.recyclerViewZixun = null;
    target.layoutGameZixun = null;
  }
}
