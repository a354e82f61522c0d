/*
 * Binds the views of a PlatformDowmHolder row to the holder's fields by resource id, and routes
 * clicks on the delete icon to the holder's onClick. The constructor does all the lookups at once,
 * so a layout that lacks one of the ids, or has a view of the wrong type, fails right away instead
 * of at first use. unbind reverses the work by clearing every field and detaching the click
 * listener. It may run only once per binding, because a second call finds the target already
 * cleared and throws IllegalStateException.
 */
package com.ixtalor.hw.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class PlatformDowmHolder_ViewBinding implements Unbinder {
  private PlatformDowmHolder target;

  /**
   * Kept apart from target.delete so that unbind can still detach the listener after the holder's
   * field has been nulled.
   */
  private View viewDelete;

  public PlatformDowmHolder_ViewBinding(final PlatformDowmHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is used only to
    // build that error message.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    viewDelete = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also casts the view, so a layout whose view class differs from the
    // field type throws here.
    target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
    target.homeGameDownload = Utils.findRequiredViewAsType(source, R.id.home_game_download, "field 'homeGameDownload'", TextView.class);
    target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
    target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
    target.platformName = Utils.findRequiredViewAsType(source, R.id.platform_name, "field 'platformName'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", RoundCornerProgressBar.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.spend = Utils.findRequiredViewAsType(source, R.id.spend, "field 'spend'", TextView.class);
    target.tuijianzhishu = Utils.findRequiredViewAsType(source, R.id.tuijianzhishu, "field 'tuijianzhishu'", RelativeLayout.class);
    target.ivActivityLabel = Utils.findRequiredViewAsType(source, R.id.iv_activity_label, "field 'ivActivityLabel'", ImageView.class);
    target.ivVipLabel = Utils.findRequiredViewAsType(source, R.id.iv_vip_label, "field 'ivVipLabel'", ImageView.class);
    target.ivJinQiLabel = Utils.findRequiredViewAsType(source, R.id.iv_jin_qi_label, "field 'ivJinQiLabel'", ImageView.class);
    // The ids are not named like their fields (homen_item_discount feeds tvDiscount, parent_layout
    // feeds linearLayout), so match on the id when editing the layout.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.homen_item_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.homen_item_discount2, "field 'tvDiscount2'", TextView.class);
    target.tvGamePay = Utils.findRequiredViewAsType(source, R.id.home_game_pay, "field 'tvGamePay'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", RelativeLayout.class);
    target.discountLook = Utils.findRequiredViewAsType(source, R.id.discount_look, "field 'discountLook'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlatformDowmHolder target = this.target;
    // The field is copied and then nulled before anything else, which makes any later call fail at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.features = null;
    target.homeGameDownload = null;
    target.homeGameIcon = null;
    target.homeGameName = null;
    target.platformName = null;
    target.progressbar = null;
    target.size = null;
    target.spend = null;
    target.tuijianzhishu = null;
    target.ivActivityLabel = null;
    target.ivVipLabel = null;
    target.ivJinQiLabel = null;
    target.tvDiscount = null;
    target.tvDiscount2 = null;
    target.tvGamePay = null;
    target.discount = null;
    target.discountLook = null;
    target.linearLayout = null;

    // Removing the listener stops the view from calling back into a holder whose fields are now
    // null.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
