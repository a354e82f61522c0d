/*
 * Binds eight display views of MyPrivilegeActivity2 into its fields and hooks three clickable
 * views (iv_back, layout_chong_zhi and layout_sheng_ji) to the single handler onViewClicked(View).
 * No target field is set for those three views. Only this binding keeps them, in viewIvBack,
 * viewLayoutChongZhi and viewLayoutShengJi, so unbind() can detach their listeners after nulling
 * the eight fields.
 */
package com.ixtalor.hw.activity.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.CircleImageView;

public class MyPrivilegeActivity2_ViewBinding implements Unbinder {
  private MyPrivilegeActivity2 target;

  /**
   * References to the three click-only views. They are the only handles unbind() has for clearing
   * those listeners.
   */
  private View viewIvBack;
  private View viewLayoutChongZhi;
  private View viewLayoutShengJi;

  public MyPrivilegeActivity2_ViewBinding(MyPrivilegeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPrivilegeActivity2_ViewBinding(final MyPrivilegeActivity2 target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvChongZhi = Utils.findRequiredViewAsType(source, R.id.tv_chong_zhi, "field 'tvChongZhi'", TextView.class);
    target.tvShengJi = Utils.findRequiredViewAsType(source, R.id.tv_sheng_ji, "field 'tvShengJi'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvVipRank = Utils.findRequiredViewAsType(source, R.id.tv_vip_rank, "field 'tvVipRank'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tou_bar = Utils.findRequiredViewAsType(source, R.id.tou_bar, "field 'tou_bar'", ImageView.class);
    // The message names only the method because this view is required for its click handler, not
    // for a field. A missing iv_back still throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, so the activity has to branch on p0's
        // id, for example R.id.layout_sheng_ji for the third view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chong_zhi, "method 'onViewClicked'");
    viewLayoutChongZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused, but viewLayoutChongZhi was saved before this reassignment, so
    // unbind() still reaches it.
    view = Utils.findRequiredView(source, R.id.layout_sheng_ji, "method 'onViewClicked'");
    viewLayoutShengJi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPrivilegeActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvChongZhi = null;
    target.tvShengJi = null;
    target.ivUserIcon = null;
    target.tvNickName = null;
    target.tvVipRank = null;
    target.tvMore = null;
    target.tou_bar = null;

    // Each click-only view's listener is cleared in the same order the views were bound.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutChongZhi.setOnClickListener(null);
    viewLayoutChongZhi = null;
    viewLayoutShengJi.setOnClickListener(null);
    viewLayoutShengJi = null;
  }
}
