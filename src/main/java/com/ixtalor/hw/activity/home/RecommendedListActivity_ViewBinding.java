/*
 * Binds the views of a RecommendedListActivity layout into six activity fields. Only the back view
 * is clickable, and its taps go to onViewClicked. unbind clears the fields and the back listener,
 * and it can succeed only once.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendedListActivity_ViewBinding implements Unbinder {
    private RecommendedListActivity target;

    /**
     * Retained only so unbind can detach back's listener.
     */
    private View backClickView;

    public RecommendedListActivity_ViewBinding(RecommendedListActivity target) {
        // Uses the decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendedListActivity_ViewBinding(final RecommendedListActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with this description if back is missing from the layout or
        // is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        // The lookup goes by the id refreshLayout, not the field name, so renaming the id in the
        // layout means changing this line too.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecommendedListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.recyclerView = null;
        target.errorLayout = null;
        target.errorText = null;
        target.smartRefreshLayout = null;

        // The listener captures target; clearing it stops the view from keeping the activity
        // reachable.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
