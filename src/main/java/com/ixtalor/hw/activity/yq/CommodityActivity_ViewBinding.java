/*
 * Each of nine views is found by id under a root view and cast to its field's type, and the
 * constructor throws if one is missing or mismatched. unbind() sets those same nine fields back to
 * null. Because no listener is attached here, this binding keeps no view references of its own,
 * and unbind() has only the activity's fields to clear.
 */
package com.ixtalor.hw.activity.yq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CommodityActivity's view fields from its content view; the activity sets its own listeners.
 */
public class CommodityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(). A null value here makes a second unbind() throw.
   */
  private CommodityActivity target;

  public CommodityActivity_ViewBinding(CommodityActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CommodityActivity_ViewBinding(CommodityActivity target, View source) {
    this.target = target;

    // back is only stored here, with no listener, unlike the bindings that route a back tap to an
    // activity method.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivSellAccount = Utils.findRequiredViewAsType(source, R.id.iv_sell_account, "field 'ivSellAccount'", ImageView.class);
    target.allGame = Utils.findRequiredViewAsType(source, R.id.all_game, "field 'allGame'", TextView.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The id uses underscores while the field is camelCase. The description string names the
    // field, so a lookup failure reports which field lacked its view.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    CommodityActivity target = this.target;
    // Rejects a repeated unbind() instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views the activity held through this binding.
    target.back = null;
    target.title = null;
    target.ivSellAccount = null;
    target.allGame = null;
    target.search_layout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.errorLayout = null;
    target.errorText = null;
  }
}
