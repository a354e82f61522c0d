/*
 * Fills the stickyLayout and recyclerView fields of OpenServicTomorrowFragment and sets them to
 * null in unbind(). It looks up the same ids as the binding for OpenServicTodayeFragment. This
 * works because each lookup searches only the source view it is given, so two such fragments never
 * pick up each other's views.
 */
package com.ixtalor.hw.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.ixtalor.hw.R;

public class OpenServicTomorrowFragment_ViewBinding implements Unbinder {
    private OpenServicTomorrowFragment target;

    public OpenServicTomorrowFragment_ViewBinding(final OpenServicTomorrowFragment target, View source) {
        this.target = target;

        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyLayout'", StickyHeaderLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OpenServicTomorrowFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stickyLayout = null;
        target.recyclerView = null;
    }
}
