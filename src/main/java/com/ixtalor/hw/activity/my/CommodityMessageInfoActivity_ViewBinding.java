/*
 * Stores seven views of CommodityMessageInfoActivity in its fields, each looked up by id and cast
 * to TextView, ImageView or RelativeLayout, and clears them in unbind. Neither tvSubmit nor back
 * gets a listener here, so unbind has no view to detach. A lookup throws if the id is missing or
 * the view is of another class.
 */
package com.ixtalor.hw.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class CommodityMessageInfoActivity_ViewBinding implements Unbinder {
  private CommodityMessageInfoActivity target;

  public CommodityMessageInfoActivity_ViewBinding(CommodityMessageInfoActivity target) {
    // Uses the decor view as the search root, which is valid only once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityMessageInfoActivity_ViewBinding(final CommodityMessageInfoActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The order of lookups matters only when one throws: the fields bound before it stay set and
    // the later ones stay unset.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommodityMessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tou = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSubmit = null;
    target.back = null;
  }
}
