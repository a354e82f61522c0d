/*
 * Connects AboutUsActivity to its layout: text and image views go into the activity's fields, and
 * seven views forward clicks to the single target.onClick. Five of those seven are also stored as
 * activity fields. wangzhan_lay and yijianfankui_lay get only a listener, so onClick must tell all
 * seven apart by view id. Each view with a listener is also kept in a private field of this class,
 * because unbind has to detach every listener. Each anonymous listener captures the activity and
 * would otherwise keep it reachable from the view.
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

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  /**
   * One field per clickable view; each is set in the constructor, read once in unbind, and then
   * dropped.
   */
  private View viewBack;
  private View viewAboutHuiWan;
  private View viewKefuLay;
  private View viewKefuRexianLay;
  private View viewWxLay;
  private View viewWangzhanLay;
  private View viewYijianfankuiLay;

  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // Binds against the window's decor view, so call this after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType, because the
    // untyped view is needed to attach the listener and the typed one for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    // DebouncingOnClickListener hands the click to doClick, which passes the tapped view on so
    // onClick can switch on its id; taps in quick succession are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appicon = Utils.findRequiredViewAsType(source, R.id.appicon, "field 'appicon'", ImageView.class);
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", TextView.class);
    target.kefurenxian = Utils.findRequiredViewAsType(source, R.id.kefurenxian, "field 'kefurenxian'", TextView.class);
    target.wangzhan = Utils.findRequiredViewAsType(source, R.id.wangzhan, "field 'wangzhan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_hui_wan, "field 'aboutHuiWan' and method 'onClick'");
    target.aboutHuiWan = Utils.castView(view, R.id.about_hui_wan, "field 'aboutHuiWan'", RelativeLayout.class);
    viewAboutHuiWan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_lay, "field 'kefuLay' and method 'onClick'");
    target.kefuLay = Utils.castView(view, R.id.kefu_lay, "field 'kefuLay'", RelativeLayout.class);
    viewKefuLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_lay, "field 'wx_lay' and method 'onClick'");
    target.wx_lay = Utils.castView(view, R.id.wx_lay, "field 'wx_lay'", RelativeLayout.class);
    viewWxLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_rexian_lay, "field 'kefu_rexian_lay' and method 'onClick'");
    target.kefu_rexian_lay = Utils.castView(view, R.id.kefu_rexian_lay, "field 'kefu_rexian_lay'", RelativeLayout.class);
    viewKefuRexianLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yyijianfankui = Utils.findRequiredViewAsType(source, R.id.yyijianfankui, "field 'yyijianfankui'", TextView.class);
    // Only a listener is bound here and the activity gets no field, so this view is reachable
    // afterwards only through viewWangzhanLay inside this binding.
    view = Utils.findRequiredView(source, R.id.wangzhan_lay, "method 'onClick'");
    viewWangzhanLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the previous view: the click is forwarded, but the activity gets no field.
    view = Utils.findRequiredView(source, R.id.yijianfankui_lay, "method 'onClick'");
    viewYijianfankuiLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // Throws on a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree once it is
    // unbound.
    target.tvVersion = null;
    target.setting = null;
    target.tou = null;
    target.back = null;
    target.appicon = null;
    target.appname = null;
    target.qq = null;
    target.weixin = null;
    target.kefurenxian = null;
    target.wangzhan = null;
    target.aboutHuiWan = null;
    target.kefuLay = null;
    target.wx_lay = null;
    target.kefu_rexian_lay = null;
    target.yyijianfankui = null;

    // Each stored view loses its listener, which breaks the link from the view back to the
    // activity held by the anonymous listener. The seven views here match the seven given
    // listeners in the constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAboutHuiWan.setOnClickListener(null);
    viewAboutHuiWan = null;
    viewKefuLay.setOnClickListener(null);
    viewKefuLay = null;
    viewKefuRexianLay.setOnClickListener(null);
    viewKefuRexianLay = null;
    viewWxLay.setOnClickListener(null);
    viewWxLay = null;
    viewWangzhanLay.setOnClickListener(null);
    viewWangzhanLay = null;
    viewYijianfankuiLay.setOnClickListener(null);
    viewYijianfankuiLay = null;
  }
}
