/*
 * Binds a YqFrament to the views under a given root view. Eleven typed views are looked up into
 * the target's fields, and eight views get click listeners that all pass the tapped view to the
 * target's onViewClicked. The constructor does all of this in one pass, and unbind undoes it by
 * nulling the same fields and detaching each listener. Each clickable view is also kept in a field
 * of this binding so that unbind can reach it later. unbind may run only once, because the cleared
 * target reference marks the binding as spent.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.NotifyingScrollView;

public class YqFrament_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind checks it first and then sets it to null, so it also serves as
   * the bound-or-cleared flag.
   */
  private YqFrament target;

  /**
   * Kept only so unbind can remove the listener. Only the layout_yu_yue view is also stored on the
   * target; the other seven are held here alone.
   */
  private View layoutYuYueClickView;
  private View layoutDaoJuClickView;
  private View layoutZhangHaoClickView;
  private View layoutInviteClickView;
  private View accountMoreClickView;
  private View layoutTaskClickView;
  private View convertMoreClickView;
  private View layoutHuiWanBiClickView;

  public YqFrament_ViewBinding(final YqFrament target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted description if the id is absent from
    // source or the view is not of the given class. A layout mismatch therefore shows up when the
    // binding is built, not on first use.
    target.errorText2 = Utils.findRequiredViewAsType(source, R.id.error_text2, "field 'errorText2'", TextView.class);
    target.errorLayout2 = Utils.findRequiredViewAsType(source, R.id.error_layout2, "field 'errorLayout2'", LinearLayout.class);
    target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layoutGuide'", LinearLayout.class);
    target.topBroadcast = Utils.findRequiredViewAsType(source, R.id.top_broadcast, "field 'topBroadcast'", ImageView.class);
    target.tou2 = Utils.findRequiredViewAsType(source, R.id.tou2, "field 'tou2'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NotifyingScrollView.class);
    target.recyclerViewAccount = Utils.findRequiredViewAsType(source, R.id.recycler_view_account, "field 'recyclerViewAccount'", RecyclerView.class);
    target.recyclerViewConvert = Utils.findRequiredViewAsType(source, R.id.recycler_view_convert, "field 'recyclerViewConvert'", RecyclerView.class);
    target.tvTransactionPutIn = Utils.findRequiredViewAsType(source, R.id.tv_transaction_put_in, "field 'tvTransactionPutIn'", ImageView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    View view;
    // The view is found once, cast for the field and reused for the listener, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.layout_yu_yue, "field 'layoutYuYue' and method 'onViewClicked'");
    target.layoutYuYue = Utils.castView(view, R.id.layout_yu_yue, "field 'layoutYuYue'", RelativeLayout.class);
    layoutYuYueClickView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has no target field. All eight listeners call the same onViewClicked and pass the
    // tapped view, so that view is what separates the click sources.
    view = Utils.findRequiredView(source, R.id.layout_dao_ju, "method 'onViewClicked'");
    layoutDaoJuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhang_hao, "method 'onViewClicked'");
    layoutZhangHaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "method 'onViewClicked'");
    layoutInviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_more, "method 'onViewClicked'");
    accountMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task, "method 'onViewClicked'");
    layoutTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.convert_more, "method 'onViewClicked'");
    convertMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hui_wan_bi, "method 'onViewClicked'");
    layoutHuiWanBiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YqFrament target = this.target;
    // A second unbind throws here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText2 = null;
    target.errorLayout2 = null;
    target.layoutGuide = null;
    target.topBroadcast = null;
    target.tou2 = null;
    target.scrollView = null;
    target.recyclerViewAccount = null;
    target.recyclerViewConvert = null;
    target.tvTransactionPutIn = null;
    target.viewFlipper = null;
    target.layoutYuYue = null;

    // Removing the listener drops the anonymous class's reference to target, so the views no
    // longer keep it reachable.
    layoutYuYueClickView.setOnClickListener(null);
    layoutYuYueClickView = null;
    layoutDaoJuClickView.setOnClickListener(null);
    layoutDaoJuClickView = null;
    layoutZhangHaoClickView.setOnClickListener(null);
    layoutZhangHaoClickView = null;
    layoutInviteClickView.setOnClickListener(null);
    layoutInviteClickView = null;
    accountMoreClickView.setOnClickListener(null);
    accountMoreClickView = null;
    layoutTaskClickView.setOnClickListener(null);
    layoutTaskClickView = null;
    convertMoreClickView.setOnClickListener(null);
    convertMoreClickView = null;
    layoutHuiWanBiClickView.setOnClickListener(null);
    layoutHuiWanBiClickView = null;
  }
}
