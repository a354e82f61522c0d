/*
 * Binds HowToUseActivity's back, title and tou views into its fields without any click handling;
 * unbind nulls them and throws if called twice.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class HowToUseActivity_ViewBinding implements Unbinder {
  private HowToUseActivity target;

  public HowToUseActivity_ViewBinding(HowToUseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HowToUseActivity_ViewBinding(HowToUseActivity target, View source) {
    this.target = target;

    // back gets no listener here, so closing the screen from it depends on the activity.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
  }

  @Override
  public void unbind() {
    HowToUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tou = null;
  }
}
