/*
 * Looks up each view field of CommodityCommitActivity by its layout id and assigns it, and clears
 * them all again on unbind. One constructor searches the activity's decor view and the other
 * searches any given root, so the layout must already be set before either runs. Each lookup
 * checks both that the view exists and that it has the expected class. unbind may run only once,
 * since it nulls the stored target.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it can later call unbind to drop the view
 * references.
 */
public class CommodityCommitActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the same activity; null after unbind.
   */
  private CommodityCommitActivity target;

  /**
   * Searches the whole window content, which only holds the views after setContentView has run.
   */
  public CommodityCommitActivity_ViewBinding(CommodityCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field from the given root; source may be any view that contains these ids.
   */
  public CommodityCommitActivity_ViewBinding(CommodityCommitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class; the quoted string names the field in that message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payCaption = Utils.findRequiredViewAsType(source, R.id.pay_caption, "field 'payCaption'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCommodityName = Utils.findRequiredViewAsType(source, R.id.et_commodity_name, "field 'etCommodityName'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.layoutGameName = Utils.findRequiredViewAsType(source, R.id.layout_game_name, "field 'layoutGameName'", RelativeLayout.class);
    target.ivPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'ivPlatform'", ImageView.class);
    target.layoutPlatform = Utils.findRequiredViewAsType(source, R.id.layout_platform, "field 'layoutPlatform'", RelativeLayout.class);
    // The spinner field is bound as a TextView, so the layout entry with this id must be a
    // TextView or a subclass of it.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", TextView.class);
    target.iv_jian_tou = Utils.findRequiredViewAsType(source, R.id.iv_jian_tou, "field 'iv_jian_tou'", ImageView.class);
    target.layoutZhangHao = Utils.findRequiredViewAsType(source, R.id.layout_zhang_hao, "field 'layoutZhangHao'", LinearLayout.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.etServerName = Utils.findRequiredViewAsType(source, R.id.et_server_name, "field 'etServerName'", EditText.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.etRoleName = Utils.findRequiredViewAsType(source, R.id.et_role_name, "field 'etRoleName'", EditText.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    // Both radio buttons and their group are bound on their own, so they can be read separately as
    // well as through the group.
    target.rbAndroid = Utils.findRequiredViewAsType(source, R.id.rb_android, "field 'rbAndroid'", RadioButton.class);
    target.rbIos = Utils.findRequiredViewAsType(source, R.id.rb_ios, "field 'rbIos'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    // The add-photo image and the recycler view sit in the same layout and are bound together with
    // the other fields.
    target.ivAddPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etCommodityInfo = Utils.findRequiredViewAsType(source, R.id.et_commodity_info, "field 'etCommodityInfo'", EditText.class);
    target.tvCommodityInfoCount = Utils.findRequiredViewAsType(source, R.id.tv_commodity_info_count, "field 'tvCommodityInfoCount'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    target.tvGamePwd = Utils.findRequiredViewAsType(source, R.id.tv_game_pwd, "field 'tvGamePwd'", TextView.class);
    // Lookups run in a fixed order, and the first missing view stops the rest, leaving the later
    // fields unset.
    target.etGamePwd = Utils.findRequiredViewAsType(source, R.id.et_game_pwd, "field 'etGamePwd'", EditText.class);
  }

  /**
   * Clears the references so the activity's views are no longer reachable through this object.
   */
  @Override
  public void unbind() {
    CommodityCommitActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a call that ends partway through cannot be
    // repeated.
    this.target = null;

    // Every field set in the constructor is set back to null here; a field added to one list must
    // be added to the other.
    target.back = null;
    target.title = null;
    target.payCaption = null;
    target.share = null;
    target.chaxun = null;
    target.tvTitle = null;
    target.etCommodityName = null;
    target.tvCount = null;
    target.tvGameName = null;
    target.layoutGameName = null;
    target.ivPlatform = null;
    target.layoutPlatform = null;
    target.spinner = null;
    target.iv_jian_tou = null;
    target.layoutZhangHao = null;
    target.tvServer = null;
    target.etServerName = null;
    target.tvRole = null;
    target.etRoleName = null;
    target.tvSystem = null;
    target.rbAndroid = null;
    target.rbIos = null;
    target.radioGroup = null;
    target.tvConsume = null;
    target.ivHint = null;
    target.tvPrice = null;
    target.etPrice = null;
    target.ivAddPhoto = null;
    target.recyclerView = null;
    target.etCommodityInfo = null;
    target.tvCommodityInfoCount = null;
    target.tvSubmit = null;
    target.tvRule = null;
    target.tvAlipayAccount = null;
    target.tvGamePwd = null;
    target.etGamePwd = null;
  }
}
