/*
 * Binds NewsActivity's header views, seven clickable views and three text views (MsgCount, New and
 * Time) for each of six groups: notice, order, active, atme, comment and commodity. Every click
 * goes to the single onClick(View) handler. Each clickable view is looked up once, cast into its
 * activity field and saved in a view* field before its debounced listener is installed. unbind()
 * uses those saved views to detach the listeners after nulling the twenty-nine activity fields.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Listener holders for the seven clickable views. The layout fields live on the activity, and
   * these exist so unbind() can clear each listener.
   */
  private View viewBack;
  private View viewLayoutNotice;
  private View viewLayoutOrder;
  private View viewLayoutActive;
  private View viewLayoutAtme;
  private View viewLayoutComment;
  private View viewLayoutCommodity;

  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * One clickable entry traced: layout_notice is found, cast to LinearLayout into layoutNotice,
   * stored in viewLayoutNotice, then given a debounced listener. The other six clickable views
   * follow the same four steps.
   */
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // The six layout_* views and back all pass p0 to one onClick, so the handler has to branch on
    // p0.getId(), for example R.id.layout_atme.
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice' and method 'onClick'");
    target.layoutNotice = Utils.castView(view, R.id.layout_notice, "field 'layoutNotice'", LinearLayout.class);
    viewLayoutNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onClick'");
    target.layoutOrder = Utils.castView(view, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    viewLayoutOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener ignores a second tap that comes before it re-enables itself,
        // so a quick double tap on a layout calls onClick once.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_active, "field 'layoutActive' and method 'onClick'");
    target.layoutActive = Utils.castView(view, R.id.layout_active, "field 'layoutActive'", LinearLayout.class);
    viewLayoutActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_atme, "field 'layoutAtme' and method 'onClick'");
    target.layoutAtme = Utils.castView(view, R.id.layout_atme, "field 'layoutAtme'", LinearLayout.class);
    viewLayoutAtme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups are interleaved with clickable ones. A missing id anywhere aborts the
    // constructor with IllegalStateException after the earlier fields have been assigned.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back is a RelativeLayout here; changing its type in the layout breaks this cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // chaxun, tou and share are bound for display only, and unlike back they get no listener.
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    // Each of the six groups has a MsgCount, New and Time text view; for example,
    // tv_noticeMsgCount, tv_noticeNew and tv_noticeTime form the notice group. Their lookups are
    // spread across the constructor.
    target.tvNoticeMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_noticeMsgCount, "field 'tvNoticeMsgCount'", TextView.class);
    target.tvActiveMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_activeMsgCount, "field 'tvActiveMsgCount'", TextView.class);
    target.tvAtmeMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_atmeMsgCount, "field 'tvAtmeMsgCount'", TextView.class);
    target.tvActiveNew = Utils.findRequiredViewAsType(source, R.id.tv_activeNew, "field 'tvActiveNew'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_activeTime, "field 'tvActiveTime'", TextView.class);
    target.tvAtmeNew = Utils.findRequiredViewAsType(source, R.id.tv_atmeNew, "field 'tvAtmeNew'", TextView.class);
    target.tvAtmeTime = Utils.findRequiredViewAsType(source, R.id.tv_atmeTime, "field 'tvAtmeTime'", TextView.class);
    target.tvNoticeNew = Utils.findRequiredViewAsType(source, R.id.tv_noticeNew, "field 'tvNoticeNew'", TextView.class);
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_noticeTime, "field 'tvNoticeTime'", TextView.class);
    target.tvOrderMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_orderMsgCount, "field 'tvOrderMsgCount'", TextView.class);
    target.tvOrderNew = Utils.findRequiredViewAsType(source, R.id.tv_orderNew, "field 'tvOrderNew'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_orderTime, "field 'tvOrderTime'", TextView.class);
    // layoutComment and layoutCommodity get listeners like the first four layouts, so all six
    // layouts plus back reach onClick.
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onClick'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    viewLayoutComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommentMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_commentMsgCount, "field 'tvCommentMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_commodity, "field 'layoutCommodity' and method 'onClick'");
    target.layoutCommodity = Utils.castView(view, R.id.layout_commodity, "field 'layoutCommodity'", LinearLayout.class);
    viewLayoutCommodity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commodity and comment New and Time views are bound after their layouts, at the end of
    // the constructor.
    target.tvCommodityMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_commodityMsgCount, "field 'tvCommodityMsgCount'", TextView.class);
    target.tvCommodityTime = Utils.findRequiredViewAsType(source, R.id.tv_commodityTime, "field 'tvCommodityTime'", TextView.class);
    target.tvCommodityNew = Utils.findRequiredViewAsType(source, R.id.tv_commodityNew, "field 'tvCommodityNew'", TextView.class);
    target.tvCommentNew = Utils.findRequiredViewAsType(source, R.id.tv_commentNew, "field 'tvCommentNew'", TextView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_commentTime, "field 'tvCommentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // target is nulled before the fields so that a second unbind() throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-nine fields are nulled so the activity stops referencing these views. The list
    // needs a new entry whenever a binding is added in the constructor.
    target.layoutNotice = null;
    target.layoutOrder = null;
    target.layoutActive = null;
    target.layoutAtme = null;
    target.title = null;
    target.back = null;
    target.chaxun = null;
    target.tou = null;
    target.share = null;
    target.tvNoticeMsgCount = null;
    target.tvActiveMsgCount = null;
    target.tvAtmeMsgCount = null;
    target.tvActiveNew = null;
    target.tvActiveTime = null;
    target.tvAtmeNew = null;
    target.tvAtmeTime = null;
    target.tvNoticeNew = null;
    target.tvNoticeTime = null;
    target.tvOrderMsgCount = null;
    target.tvOrderNew = null;
    target.tvOrderTime = null;
    target.layoutComment = null;
    target.tvCommentMsgCount = null;
    target.layoutCommodity = null;
    target.tvCommodityMsgCount = null;
    target.tvCommodityTime = null;
    target.tvCommodityNew = null;
    target.tvCommentNew = null;
    target.tvCommentTime = null;

    // Each saved view gets setOnClickListener(null), so the anonymous listeners, which capture
    // target, no longer keep the activity reachable from these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLayoutNotice.setOnClickListener(null);
    viewLayoutNotice = null;
    viewLayoutOrder.setOnClickListener(null);
    viewLayoutOrder = null;
    viewLayoutActive.setOnClickListener(null);
    viewLayoutActive = null;
    viewLayoutAtme.setOnClickListener(null);
    viewLayoutAtme = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutCommodity.setOnClickListener(null);
    viewLayoutCommodity = null;
  }
}
