/*
 * Binds an H5GameActivity's views: required views under the source root are cast and stored in the
 * activity's fields, and debounced click listeners on back, img_del and sreach1 all forward to the
 * activity's onClick(View). The three clicked views are held in fields only so unbind can detach
 * their listeners; img_del and sreach1 get no activity field of their own. unbind nulls the
 * activity fields, clears the three listeners and throws if it has already run, since the target
 * reference is dropped on the first call.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.SpringView;

public class H5GameActivity_ViewBinding implements Unbinder {
  private H5GameActivity target;

  private View backClickView;

  private View imgDelView;

  private View searchView;

  /**
   * Binding against the decor view means setContentView must already have run, otherwise the
   * required lookups throw.
   */
  public H5GameActivity_ViewBinding(H5GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5GameActivity_ViewBinding(final H5GameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the single onClick tell back, img_del and sreach1 apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Found only for its listener; the message names just the method because no field is assigned.
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onClick'");
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sreach1, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    H5GameActivity target = this.target;
    // target doubles as the bound flag, so unbind works exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.errorLayout = null;
    target.errorText = null;
    target.gameName = null;
    target.listview = null;
    target.springview = null;
    target.title = null;
    target.tou = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    backClickView.setOnClickListener(null);
    backClickView = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
