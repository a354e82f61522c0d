/*
 * Fills DownGameFragment's listView, errorText and errorLayout from views under source, and sets
 * them to null in unbind(). Unlike the other list screens, this one uses a plain ListView and
 * binds no refresh layout. A missing id or a view of the wrong class throws at construction.
 */
package com.ixtalor.hw.fragment.my;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class DownGameFragment_ViewBinding implements Unbinder {
  private DownGameFragment target;

  public DownGameFragment_ViewBinding(final DownGameFragment target, View source) {
    this.target = target;

    // The view under id listView must be an android.widget.ListView; a RecyclerView there would
    // fail the type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DownGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws.
    this.target = null;

    target.listView = null;
    target.errorText = null;
    target.errorLayout = null;
  }
}
