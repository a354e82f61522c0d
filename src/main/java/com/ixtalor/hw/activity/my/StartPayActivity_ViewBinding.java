/*
 * Connects a StartPayActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id, casts it, and stores it in the matching activity field.
 * Four of these views also get click listeners that forward to the activity's onClick. unbind
 * reverses this by clearing every field, detaching those listeners and releasing the target, and
 * it may run only once.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class StartPayActivity_ViewBinding implements Unbinder {
  private StartPayActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners later.
   */
  private View backClickView;
  private View goYanzhengClickView;
  private View querenClickView;
  private View youhuiquanLlClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public StartPayActivity_ViewBinding(StartPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartPayActivity_ViewBinding(final StartPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description only goes into that error message.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    // Clickable views are found first and cast separately, so the same View can be both stored in
    // the field and given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // dispatched, which blocks double taps from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bili = Utils.findRequiredViewAsType(source, R.id.bili, "field 'bili'", TextView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_yanzheng, "field 'goYanzheng' and method 'onClick'");
    target.goYanzheng = Utils.castView(view, R.id.go_yanzheng, "field 'goYanzheng'", TextView.class);
    goYanzhengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    target.qian = Utils.findRequiredViewAsType(source, R.id.qian, "field 'qian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.queren, "field 'queren' and method 'onClick'");
    target.queren = Utils.castView(view, R.id.queren, "field 'queren'", TextView.class);
    querenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", CheckBox.class);
    target.youhuiContent = Utils.findRequiredViewAsType(source, R.id.youhui_content, "field 'youhuiContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youhuiquan_ll, "field 'youhuiquanLl' and method 'onClick'");
    target.youhuiquanLl = Utils.castView(view, R.id.youhuiquan_ll, "field 'youhuiquanLl'", RelativeLayout.class);
    youhuiquanLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", CheckBox.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
    target.unionCode = Utils.findRequiredViewAsType(source, R.id.unionCode, "field 'unionCode'", CheckBox.class);
    target.isVipDiscount = Utils.findRequiredViewAsType(source, R.id.is_vip_discount, "field 'isVipDiscount'", ImageView.class);
    target.tvFirstCharge = Utils.findRequiredViewAsType(source, R.id.tv_first_charge, "field 'tvFirstCharge'", TextView.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.cordLine = Utils.findRequiredView(source, R.id.cordLine, "field 'cordLine'");
    target.cordRl = Utils.findRequiredViewAsType(source, R.id.cordRl, "field 'cordRl'", RelativeLayout.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    StartPayActivity target = this.target;
    // A second unbind call ends up here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call fail at the check above instead of
    // partway through.
    this.target = null;

    target.account = null;
    target.back = null;
    target.bili = null;
    target.gameName = null;
    target.goYanzheng = null;
    target.jine = null;
    target.qian = null;
    target.queren = null;
    target.title = null;
    target.tou = null;
    target.wx = null;
    target.youhuiContent = null;
    target.youhuiquanLl = null;
    target.zfb = null;
    target.yue = null;
    target.unionCode = null;
    target.isVipDiscount = null;
    target.tvFirstCharge = null;
    target.cordLine = null;
    target.cordRl = null;
    target.tvLimit = null;

    // Detaching the listeners stops these views from holding the activity through their anonymous
    // listener classes after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    goYanzhengClickView.setOnClickListener(null);
    goYanzhengClickView = null;
    querenClickView.setOnClickListener(null);
    querenClickView = null;
    youhuiquanLlClickView.setOnClickListener(null);
    youhuiquanLlClickView = null;
  }
}
