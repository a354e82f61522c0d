/*
 * Binds seven display views of MyWalletActivity and seven clickable views, and every clickable
 * view forwards taps to the shared onClick(View) handler. For each clickable view the constructor
 * looks it up once, casts it into the activity field, saves it in a matching view* field and
 * installs a debounced listener. unbind() nulls the fourteen activity fields, then detaches and
 * drops each of the seven saved views.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * One saved reference per clickable view. Each exists only so unbind() can call
   * setOnClickListener(null) on it.
   */
  private View viewChaxun;

  private View viewToPay;

  private View viewToReimburse;

  private View viewYueTipsLl;

  private View viewShouyiTipsLl;

  private View viewToTixian;

  private View viewBack;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups throw IllegalStateException if the id is missing or the view is not a
    // TextView, and the message names the field.
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_shouyi = Utils.findRequiredViewAsType(source, R.id.tv_shouyi, "field 'tv_shouyi'", TextView.class);
    target.zong_yue = Utils.findRequiredViewAsType(source, R.id.zong_yue, "field 'zong_yue'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Looked up as a View and then cast, so the same instance can be stored both in target.chaxun
    // and in viewChaxun.
    view = Utils.findRequiredView(source, R.id.chaxun, "field 'chaxun' and method 'onClick'");
    target.chaxun = Utils.castView(view, R.id.chaxun, "field 'chaxun'", TextView.class);
    viewChaxun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onClick tell the seven sources apart by id; for example, a tap on to_pay
        // arrives with p0.getId() == R.id.to_pay.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'to_pay' and method 'onClick'");
    target.to_pay = Utils.castView(view, R.id.to_pay, "field 'to_pay'", TextView.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_reimburse, "field 'to_reimburse' and method 'onClick'");
    target.to_reimburse = Utils.castView(view, R.id.to_reimburse, "field 'to_reimburse'", TextView.class);
    viewToReimburse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the surrounding yue_tips_ll gets a listener; yue_tips itself is bound without one.
    target.yue_tips = Utils.findRequiredViewAsType(source, R.id.yue_tips, "field 'yue_tips'", TextView.class);
    // yue_tips_ll and shouyi_tips_ll are cast to RelativeLayout, as back is, while the other
    // clickable views are TextViews.
    view = Utils.findRequiredView(source, R.id.yue_tips_ll, "field 'yue_tips_ll' and method 'onClick'");
    target.yue_tips_ll = Utils.castView(view, R.id.yue_tips_ll, "field 'yue_tips_ll'", RelativeLayout.class);
    viewYueTipsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shouyi_tips = Utils.findRequiredViewAsType(source, R.id.shouyi_tips, "field 'shouyi_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shouyi_tips_ll, "field 'shouyi_tips_ll' and method 'onClick'");
    target.shouyi_tips_ll = Utils.castView(view, R.id.shouyi_tips_ll, "field 'shouyi_tips_ll'", RelativeLayout.class);
    viewShouyiTipsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_tixian, "field 'to_tixian' and method 'onClick'");
    target.to_tixian = Utils.castView(view, R.id.to_tixian, "field 'to_tixian'", TextView.class);
    viewToTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is bound last, so a missing back id fails only after every earlier field has been
    // assigned.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taking a local copy and nulling this.target first makes a repeated unbind() fail fast with
    // IllegalStateException instead of writing into an already released activity.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yue = null;
    target.tv_shouyi = null;
    target.zong_yue = null;
    target.title = null;
    target.tou = null;
    target.chaxun = null;
    target.to_pay = null;
    target.to_reimburse = null;
    target.yue_tips = null;
    target.yue_tips_ll = null;
    target.shouyi_tips = null;
    target.shouyi_tips_ll = null;
    target.to_tixian = null;
    target.back = null;

    // Each saved view is non-null here because the constructor either set all seven or threw.
    viewChaxun.setOnClickListener(null);
    viewChaxun = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
    viewToReimburse.setOnClickListener(null);
    viewToReimburse = null;
    viewYueTipsLl.setOnClickListener(null);
    viewYueTipsLl = null;
    viewShouyiTipsLl.setOnClickListener(null);
    viewShouyiTipsLl = null;
    viewToTixian.setOnClickListener(null);
    viewToTixian = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
