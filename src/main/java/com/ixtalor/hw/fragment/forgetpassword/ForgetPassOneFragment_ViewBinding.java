/*
 * Binds the first step of the forgot-password flow in ForgetPassOneFragment. It fills two
 * EditTexts (phone, yanzhengma) and three TextViews (btnKefu, yanzheng, next). Taps on all three
 * TextViews go to the fragment's single onClick, which has to branch on the view id. Each
 * clickable view is also kept in a private field, so unbind() can detach its listener after
 * nulling the fragment's fields.
 */
package com.ixtalor.hw.fragment.forgetpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ForgetPassOneFragment_ViewBinding implements Unbinder {
  private ForgetPassOneFragment target;

  private View viewBtnKefu;
  private View viewYanzheng;
  private View viewNext;

  public ForgetPassOneFragment_ViewBinding(final ForgetPassOneFragment target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView: the untyped view is needed for the listener, while
    // the field needs the TextView type. A view of the wrong class makes castView throw.
    view = Utils.findRequiredView(source, R.id.btn_kefu, "field 'btnKefu' and method 'onClick'");
    target.btnKefu = Utils.castView(view, R.id.btn_kefu, "field 'btnKefu'", TextView.class);
    viewBtnKefu = view;
    // The debouncing listener drops a second tap that lands before the main thread re-enables
    // clicks, even when it is on a different one of these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yanzheng, "field 'yanzheng' and method 'onClick'");
    target.yanzheng = Utils.castView(view, R.id.yanzheng, "field 'yanzheng'", TextView.class);
    viewYanzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'yanzhengma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw at the check instead of reaching views
    // that are already null.
    this.target = null;

    target.btnKefu = null;
    target.phone = null;
    target.yanzheng = null;
    target.yanzhengma = null;
    target.next = null;

    // Listeners are cleared so these views no longer reach the fragment through them.
    viewBtnKefu.setOnClickListener(null);
    viewBtnKefu = null;
    viewYanzheng.setOnClickListener(null);
    viewYanzheng = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
