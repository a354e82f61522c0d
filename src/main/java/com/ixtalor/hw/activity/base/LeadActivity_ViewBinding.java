/*
 * Binds LeadActivity's four view fields to views found by id in its layout, and sets them back to
 * null on unbind.
 */
package com.ixtalor.hw.activity.base;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FixedTextureVideoView;

public class LeadActivity_ViewBinding implements Unbinder {
  private LeadActivity target;

  @UiThread
  public LeadActivity_ViewBinding(LeadActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadActivity_ViewBinding(LeadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // quoted field in the message.
    target.leadVp = Utils.findRequiredViewAsType(source, R.id.lead_vp, "field 'leadVp'", ViewPager.class);
    target.leadRg = Utils.findRequiredViewAsType(source, R.id.lead_rg, "field 'leadRg'", RadioGroup.class);
    target.leadBtn = Utils.findRequiredViewAsType(source, R.id.lead_btn, "field 'leadBtn'", Button.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FixedTextureVideoView.class);
  }

  @Override
  public void unbind() {
    LeadActivity target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leadVp = null;
    target.leadRg = null;
    target.leadBtn = null;
    target.videoView = null;
  }
}
