/*
 * Binds FaceToFaceInvitationActivity's header views, a QR code image and its container, and a save
 * control. Clicks on back and save_qrcode go to the activity's onClick(View). unbind clears the
 * target, nulls all seven fields and detaches those two listeners.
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

public class FaceToFaceInvitationActivity_ViewBinding implements Unbinder {
  private FaceToFaceInvitationActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131230807;

  /**
   * Holds the save_qrcode view for the same reason.
   */
  private View view2131231662;

  public FaceToFaceInvitationActivity_ViewBinding(FaceToFaceInvitationActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FaceToFaceInvitationActivity_ViewBinding(final FaceToFaceInvitationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // chaxun is only stored; no click listener is attached here, so taps on it do not reach
    // onClick through this binding.
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.qrcode_img = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
    // A missing view, or one that is not a TextView, makes binding fail here.
    view = Utils.findRequiredView(source, R.id.save_qrcode, "field 'save_qrcode' and method 'onClick'");
    target.save_qrcode = Utils.castView(view, R.id.save_qrcode, "field 'save_qrcode'", TextView.class);
    view2131231662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.qrcode_img_rl = Utils.findRequiredViewAsType(source, R.id.qrcode_img_rl, "field 'qrcode_img_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FaceToFaceInvitationActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.chaxun = null;
    target.title = null;
    target.tou = null;
    target.qrcode_img = null;
    target.save_qrcode = null;
    target.qrcode_img_rl = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131231662.setOnClickListener(null);
    view2131231662 = null;
  }
}
