/*
 * Connects SetActivity's sixteen view fields to its layout. Four of them (qingli, back, aboutUs,
 * version) also get a debounced listener, and all four call the same onClick(View), so the
 * activity must tell them apart by the view passed in. unbind() nulls every field, then detaches
 * and forgets the four listener views. Any view missing from the layout, or of the wrong type,
 * makes the constructor throw.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.SwitchButton;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value means the bindings are already gone.
   */
  private SetActivity target;

  /**
   * These four view references exist only so unbind() can remove their listeners.
   */
  private View viewAboutUs;
  private View viewBack;
  private View viewQingli;
  private View viewVersion;

  public SetActivity_ViewBinding(SetActivity target) {
    // Binding from the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Here the field name and the view id differ (news from newinstallation), as they also do for
    // banben, commoditySell, commodityOffShelf and banbenhao. Renaming either side means updating
    // the matching line here.
    target.news = Utils.findRequiredViewAsType(source, R.id.newinstallation, "field 'news'", ImageView.class);
    // This binding gives the six SwitchButton fields no listener; they are only stored.
    target.anzhuang = Utils.findRequiredViewAsType(source, R.id.anzhuang, "field 'anzhuang'", SwitchButton.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", SwitchButton.class);
    // The description names both the field and the method, so a missing qingli view produces an
    // error that says what needed it.
    view = Utils.findRequiredView(source, R.id.qingli, "field 'qingli' and method 'onClick'");
    target.qingli = Utils.castView(view, R.id.qingli, "field 'qingli'", RelativeLayout.class);
    viewQingli = view;
    // Debounced, so a rapid second tap on this row is ignored until the first click has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wangluo = Utils.findRequiredViewAsType(source, R.id.wangluo, "field 'wangluo'", SwitchButton.class);
    target.banben = Utils.findRequiredViewAsType(source, R.id.bht, "field 'banben'", TextView.class);
    target.commoditySell = Utils.findRequiredViewAsType(source, R.id.today_sell_succeed, "field 'commoditySell'", SwitchButton.class);
    target.commodityOffShelf = Utils.findRequiredViewAsType(source, R.id.today_off_the_shelves, "field 'commodityOffShelf'", SwitchButton.class);
    target.new_msg_voice = Utils.findRequiredViewAsType(source, R.id.new_msg_voice, "field 'new_msg_voice'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // The back view shares the same onClick(View) as the other three clickable rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.zhazha = Utils.findRequiredViewAsType(source, R.id.zhazha, "field 'zhazha'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banbenhao = Utils.findRequiredViewAsType(source, R.id.versionhao, "field 'banbenhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = Utils.castView(view, R.id.version, "field 'version'", RelativeLayout.class);
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Guards against a second unbind(), which would otherwise reach the already-cleared listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tou = null;
    target.news = null;
    target.anzhuang = null;
    target.delete = null;
    target.qingli = null;
    target.wangluo = null;
    target.banben = null;
    target.commoditySell = null;
    target.commodityOffShelf = null;
    target.new_msg_voice = null;
    target.back = null;
    target.title = null;
    target.zhazha = null;
    target.aboutUs = null;
    target.banbenhao = null;
    target.version = null;

    // Each of the four listeners captures the activity, so each is detached before its reference
    // is dropped.
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQingli.setOnClickListener(null);
    viewQingli = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
  }
}
