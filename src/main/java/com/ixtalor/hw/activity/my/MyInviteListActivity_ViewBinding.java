/*
 * Binds MyInviteListActivity's title, refresh layout, invite_list_head, RecyclerView,
 * no_invite_layout and back button, and forwards back taps to onClick(View). The back view is
 * remembered in viewBack so unbind() can clear its listener after resetting the six target fields.
 */
package com.ixtalor.hw.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInviteListActivity_ViewBinding implements Unbinder {
  private MyInviteListActivity target;

  private View viewBack;

  public MyInviteListActivity_ViewBinding(MyInviteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteListActivity_ViewBinding(final MyInviteListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.invite_list_head = Utils.findRequiredViewAsType(source, R.id.invite_list_head, "field 'invite_list_head'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both invite_list_head and no_invite_layout are bound as LinearLayout, so the layout must
    // keep that type or this cast fails.
    target.no_invite_layout = Utils.findRequiredViewAsType(source, R.id.no_invite_layout, "field 'no_invite_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the no-argument handlers in the game and gift bindings, this one passes on the
        // clicked view p0, so onClick can tell which view was tapped.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInviteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.smartRefreshLayout = null;
    target.invite_list_head = null;
    target.recyclerView = null;
    target.no_invite_layout = null;
    target.back = null;

    // viewBack's listener holds target. Clearing it lets the activity be released even if the view
    // outlives it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
