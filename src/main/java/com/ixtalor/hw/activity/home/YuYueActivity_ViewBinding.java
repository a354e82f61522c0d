/*
 * Binds YuYueActivity's layout views into the activity's fields, wires the back button to its
 * onClick, and undoes both in unbind. The constructor looks up each id in the source view and
 * casts the view to the field's type. A missing id or a wrong type makes the lookup throw, so the
 * layout must contain every id listed. The back view is also kept in backClickView so unbind can
 * detach its listener, because the anonymous listener holds the activity.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YuYueActivity_ViewBinding implements Unbinder {
    private YuYueActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity's back field is cleared
     * separately.
     */
    private View backClickView;

    public YuYueActivity_ViewBinding(YuYueActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public YuYueActivity_ViewBinding(final YuYueActivity target, View source) {
        this.target = target;

        View view;
        target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        YuYueActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tou = null;
        target.back = null;
        target.title = null;
        target.errorText = null;
        target.errorLayout = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
