/*
 * Fills OrderActivity's view fields from its window (promptLayout, the title, the four check boxes
 * zfb, wx, yue and unionCode, the game, business, count and price labels, the game image, tu1 to
 * tu3, cordRl and cordLine) and routes taps on back and btn_pay to onViewClicked. btn_pay has a
 * listener but no field, so the activity reaches it only through the view passed to onViewClicked.
 * unbind nulls the fields and removes both listeners; a second call throws.
 */
package com.ixtalor.hw.activity.yq;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

/**
 * Binds OrderActivity's @BindView fields (its ids on activity_order) and its @OnClick targets (back, btn_pay).
 */
public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View backClickView;
  private View btnPayClickView;

  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // The field promptLayout is bound to id ll_tip; name and id differ, so renaming either one
    // needs the other checked.
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'promptLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // zfb, wx, yue and unionCode are four independent CheckBox views; this class adds no grouping
    // or listener to them.
    target.zfb = Utils.findRequiredViewAsType(source, R.id.zfb, "field 'zfb'", CheckBox.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.wx, "field 'wx'", CheckBox.class);
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CheckBox.class);
    target.unionCode = Utils.findRequiredViewAsType(source, R.id.unionCode, "field 'unionCode'", CheckBox.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tvBuyCount, "field 'tvBuyCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivGameImg = Utils.findRequiredViewAsType(source, R.id.ivGameImg, "field 'ivGameImg'", FilletImageView.class);
    target.tu1 = Utils.findRequiredViewAsType(source, R.id.tu1, "field 'tu1'", ImageView.class);
    target.tu2 = Utils.findRequiredViewAsType(source, R.id.tu2, "field 'tu2'", ImageView.class);
    target.tu3 = Utils.findRequiredViewAsType(source, R.id.tu3, "field 'tu3'", ImageView.class);
    target.cordRl = Utils.findRequiredViewAsType(source, R.id.cordRl, "field 'cordRl'", RelativeLayout.class);
    // cordLine is fetched with findRequiredView and no type, so it is kept as a plain View and any
    // kind of view at cord_line is accepted.
    target.cordLine = Utils.findRequiredView(source, R.id.cord_line, "field 'cordLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_pay is bound only as a click target; its view is remembered in btnPayClickView so unbind
    // can still detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promptLayout = null;
    target.back = null;
    target.title = null;
    target.zfb = null;
    target.wx = null;
    target.yue = null;
    target.unionCode = null;
    target.tvGameName = null;
    target.tvBusinessName = null;
    target.tvBuyCount = null;
    target.tvPrice = null;
    target.ivGameImg = null;
    target.tu1 = null;
    target.tu2 = null;
    target.tu3 = null;
    target.cordRl = null;
    target.cordLine = null;

    // Listeners are removed after the fields are nulled, which works because the click views are
    // held here rather than read from the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnPayClickView.setOnClickListener(null);
    btnPayClickView = null;
  }
}
