/*
 * Binds DownPlatformGameActivity's view fields to views found under a root view, and routes clicks
 * on four of them to the activity's doBack; unbind reverses both. The one-argument constructor
 * uses the window's decor view as that root. Each lookup goes through findRequiredView or
 * findRequiredViewAsType, which fail with the quoted field description when an id is missing or
 * the view has the wrong type. The four clickable views are also kept here, so unbind can detach
 * their listeners after the activity's fields are cleared.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class DownPlatformGameActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private DownPlatformGameActivity target;

  /**
   * The clickable views are held here because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View downDoubtView;

  private View tvOutsideView;

  private View ivCustomerView;

  private View ivCustomerTextView;

  public DownPlatformGameActivity_ViewBinding(DownPlatformGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownPlatformGameActivity_ViewBinding(final DownPlatformGameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.down_doubt, "field 'downDoubt' and method 'doBack'");
    target.downDoubt = Utils.castView(view, R.id.down_doubt, "field 'downDoubt'", TextView.class);
    downDoubtView = view;
    // DebouncingOnClickListener filters repeated clicks before forwarding to doBack, the one
    // handler shared by downDoubt, tvOutside, ivCustomer and ivCustomerText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_outside, "field 'tvOutside' and method 'doBack'");
    target.tvOutside = Utils.castView(view, R.id.tv_outside, "field 'tvOutside'", RelativeLayout.class);
    tvOutsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack(v);
      }
    });
    // Views that take no clicks are only located and cast.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.downMangerLayout = Utils.findRequiredViewAsType(source, R.id.down_manger_layout, "field 'downMangerLayout'", RelativeLayout.class);
    target.newDownTask = Utils.findRequiredViewAsType(source, R.id.iv_new_down_task, "field 'newDownTask'", ImageView.class);
    target.downManger = Utils.findRequiredViewAsType(source, R.id.iv_down_manger, "field 'downManger'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.layoutRetry = Utils.findRequiredViewAsType(source, R.id.layout_retry, "field 'layoutRetry'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'doBack'");
    target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", ImageView.class);
    ivCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack(v);
      }
    });
    target.customerBt = Utils.findRequiredViewAsType(source, R.id.customerBt, "field 'customerBt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_text, "field 'ivCustomerText' and method 'doBack'");
    target.ivCustomerText = Utils.castView(view, R.id.iv_customer_text, "field 'ivCustomerText'", ImageView.class);
    ivCustomerTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBack(v);
      }
    });
    target.ivCustomerHeart = Utils.findRequiredViewAsType(source, R.id.iv_customer_heart, "field 'ivCustomerHeart'", ImageView.class);
    target.downloadIconIv = Utils.findRequiredViewAsType(source, R.id.downloadIconIv, "field 'downloadIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownPlatformGameActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downDoubt = null;
    target.tvOutside = null;
    target.rootLayout = null;
    target.downMangerLayout = null;
    target.newDownTask = null;
    target.downManger = null;
    target.layoutBottom = null;
    target.tvContent = null;
    target.ivClose = null;
    target.layoutRetry = null;
    target.ivCustomer = null;
    target.customerBt = null;
    target.ivCustomerText = null;
    target.ivCustomerHeart = null;
    target.downloadIconIv = null;

    // Listeners are detached through the views kept by this binding, since the activity's
    // references are already null.
    downDoubtView.setOnClickListener(null);
    downDoubtView = null;
    tvOutsideView.setOnClickListener(null);
    tvOutsideView = null;
    ivCustomerView.setOnClickListener(null);
    ivCustomerView = null;
    ivCustomerTextView.setOnClickListener(null);
    ivCustomerTextView = null;
  }
}
