/*
 * Binds fifteen of FeedbackActivity's views straight into its fields: header views, four radio
 * buttons and their group, a text field, a RecyclerView, a submit text and an add image. No click
 * listeners are set here, so any interaction must be wired by the activity after binding. unbind
 * only clears the target and nulls those fields, and it may run once.
 */
package com.ixtalor.hw.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another class, so every one of these
    // ids must exist in the layout.
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Id pay_caption fills field payCaption, and the failure message uses the field name.
    target.payCaption = Utils.findRequiredViewAsType(source, R.id.pay_caption, "field 'payCaption'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.chaxun = Utils.findRequiredViewAsType(source, R.id.chaxun, "field 'chaxun'", TextView.class);
    target.rbGame = Utils.findRequiredViewAsType(source, R.id.rb_game, "field 'rbGame'", RadioButton.class);
    target.rbBuy = Utils.findRequiredViewAsType(source, R.id.rb_buy, "field 'rbBuy'", RadioButton.class);
    target.rbBug = Utils.findRequiredViewAsType(source, R.id.rb_bug, "field 'rbBug'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    // The group is bound separately from its buttons; any checked-state handling happens outside
    // this class.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.feedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedbackContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There are no listeners to remove, so nulling the fields releases everything.
    target.tou = null;
    target.back = null;
    target.title = null;
    target.payCaption = null;
    target.share = null;
    target.chaxun = null;
    target.rbGame = null;
    target.rbBuy = null;
    target.rbBug = null;
    target.rbOther = null;
    target.radioGroup = null;
    target.feedbackContent = null;
    target.recyclerView = null;
    target.tvSubmit = null;
    target.addPhone = null;
  }
}
