/*
 * Wires MyFragment's view fields to the views in its inflated layout and later clears them. The
 * constructor looks up each view by resource id inside source and assigns it, cast to the declared
 * type, to the matching field on the fragment. unbind nulls every one of those fields so the
 * fragment no longer holds the views. Construction must come first, and unbind may run only once
 * per binding.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;
import com.ixtalor.hw.view.WaveView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private MyFragment target;

  /**
   * source must be the root of the fragment's layout. Each lookup is required: a missing id or a
   * view of another class makes the lookup throw with the quoted field description, which stops
   * binding at that field while the fields before it stay assigned.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.chengzhangzhi = Utils.findRequiredViewAsType(source, R.id.chengzhangzhi, "field 'chengzhangzhi'", TextView.class);
    // Field names do not always follow the id: toLogin gets the touxiang view and newMessage below
    // gets news_message, so the id, not the name, decides which view lands in a field.
    target.toLogin = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'toLogin'", LinearLayout.class);
    target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layoutGuide'", LinearLayout.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.toubu = Utils.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.vipLevel1 = Utils.findRequiredViewAsType(source, R.id.vip_level1, "field 'vipLevel1'", TextView.class);
    target.vipLevelImage1 = Utils.findRequiredViewAsType(source, R.id.vip_level_image1, "field 'vipLevelImage1'", ImageView.class);
    // vipProgress must be the RoundCornerProgressBar class and wave the app's WaveView in the
    // layout, or the typed lookup fails.
    target.vipProgress = Utils.findRequiredViewAsType(source, R.id.vip_progress, "field 'vipProgress'", RoundCornerProgressBar.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.weidenglu = Utils.findRequiredViewAsType(source, R.id.weidenglu, "field 'weidenglu'", RelativeLayout.class);
    target.yidenglu = Utils.findRequiredViewAsType(source, R.id.yidenglu, "field 'yidenglu'", LinearLayout.class);
    target.newMessage = Utils.findRequiredViewAsType(source, R.id.news_message, "field 'newMessage'", ImageView.class);
    target.havaNews = Utils.findRequiredViewAsType(source, R.id.hava_news, "field 'havaNews'", ImageView.class);
    target.headSetting = Utils.findRequiredViewAsType(source, R.id.head_setting, "field 'headSetting'", TextView.class);
    // icon must be the app's CircleImageView, not a plain ImageView, for this lookup to pass.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", RelativeLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", RelativeLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", RelativeLayout.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", RelativeLayout.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", RelativeLayout.class);
    target.ll6 = Utils.findRequiredViewAsType(source, R.id.ll6, "field 'll6'", RelativeLayout.class);
    target.ll7 = Utils.findRequiredViewAsType(source, R.id.ll7, "field 'll7'", RelativeLayout.class);
    target.ll8 = Utils.findRequiredViewAsType(source, R.id.ll8, "field 'll8'", RelativeLayout.class);
    target.ll9 = Utils.findRequiredViewAsType(source, R.id.ll9, "field 'll9'", RelativeLayout.class);
    target.ll10 = Utils.findRequiredViewAsType(source, R.id.ll10, "field 'll10'", RelativeLayout.class);
    target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", RelativeLayout.class);
    target.newsNotRed = Utils.findRequiredViewAsType(source, R.id.news_not_red, "field 'newsNotRed'", TextView.class);
    target.yijianfankuiLay = Utils.findRequiredViewAsType(source, R.id.yijianfankui_lay, "field 'yijianfankuiLay'", RelativeLayout.class);
    target.youjiangDiaochaLay = Utils.findRequiredViewAsType(source, R.id.youjiang_diaocha_lay, "field 'youjiangDiaochaLay'", RelativeLayout.class);
    target.meCore = Utils.findRequiredViewAsType(source, R.id.me_core, "field 'meCore'", LinearLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.moneyLl = Utils.findRequiredViewAsType(source, R.id.money_ll, "field 'moneyLl'", LinearLayout.class);
    target.layoutHuiwanbi = Utils.findRequiredViewAsType(source, R.id.layout_huiwanbi, "field 'layoutHuiwanbi'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.money2 = Utils.findRequiredViewAsType(source, R.id.money2, "field 'money2'", TextView.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    target.tvVipRank = Utils.findRequiredViewAsType(source, R.id.tv_vip_rank, "field 'tvVipRank'", TextView.class);
    target.oneKeyPlusGroup = Utils.findRequiredViewAsType(source, R.id.one_key_plus_group, "field 'oneKeyPlusGroup'", RelativeLayout.class);
    target.newsMsgRed = Utils.findRequiredViewAsType(source, R.id.news_msg_red, "field 'newsMsgRed'", TextView.class);
    // Like every lookup above, these three ids must exist in the layout the fragment inflates.
    target.llMyCommodity = Utils.findRequiredViewAsType(source, R.id.ll_my_commodity, "field 'llMyCommodity'", RelativeLayout.class);
    target.llMySellOut = Utils.findRequiredViewAsType(source, R.id.ll_my_sell_out, "field 'llMySellOut'", RelativeLayout.class);
    target.llMyBuy = Utils.findRequiredViewAsType(source, R.id.ll_my_buy, "field 'llMyBuy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment first, then clears the fields through
    // the local copy.
    this.target = null;

    // Each field assigned in the constructor is set back to null here; a field added there must
    // also be cleared here, or the fragment keeps that view after unbind.
    target.chengzhangzhi = null;
    target.toLogin = null;
    target.layoutGuide = null;
    target.tou = null;
    target.toubu = null;
    target.tvProgress = null;
    target.vipLevel1 = null;
    target.vipLevelImage1 = null;
    target.vipProgress = null;
    target.wave = null;
    target.weidenglu = null;
    target.yidenglu = null;
    target.newMessage = null;
    target.havaNews = null;
    target.headSetting = null;
    target.icon = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
    target.ll4 = null;
    target.ll5 = null;
    target.ll6 = null;
    target.ll7 = null;
    target.ll8 = null;
    target.ll9 = null;
    target.ll10 = null;
    target.llKefu = null;
    target.newsNotRed = null;
    target.yijianfankuiLay = null;
    target.youjiangDiaochaLay = null;
    target.meCore = null;
    target.nickName = null;
    target.moneyLl = null;
    target.layoutHuiwanbi = null;
    target.money = null;
    target.money2 = null;
    target.llNext = null;
    target.tvVipRank = null;
    target.oneKeyPlusGroup = null;
    target.newsMsgRed = null;
    target.llMyCommodity = null;
    target.llMySellOut = null;
    target.llMyBuy = null;
  }
}
