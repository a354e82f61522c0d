/*
 * Binds the four views of MyComPutOnTheShelfFragment by id and clears them again on unbind.
 */
package com.ixtalor.hw.fragment.my.mycommoditys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixtalor.hw.R;

public class MyComPutOnTheShelfFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second call is detected.
   */
  private MyComPutOnTheShelfFragment target;

  @UiThread
  public MyComPutOnTheShelfFragment_ViewBinding(MyComPutOnTheShelfFragment target, View source) {
    this.target = target;

    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.recSmartPuton = Utils.findRequiredViewAsType(source, R.id.rec_smart_puton, "field 'recSmartPuton'", RecyclerView.class);
    target.smartPuton = Utils.findRequiredViewAsType(source, R.id.smart_puton, "field 'smartPuton'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComPutOnTheShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields is what lets the fragment's handlers see, through a null smartPuton,
    // that the view is gone.
    target.errorText = null;
    target.errorLayout = null;
    target.recSmartPuton = null;
    target.smartPuton = null;
  }
}
