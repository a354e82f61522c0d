/*
 * Wires a GameSpecialActivity to its layout: each required view is found under the source root,
 * cast and stored in the activity's fields, and the back view gets a debounced click listener that
 * calls the activity's no-argument onClick. The back view is also kept in its own field so unbind
 * can detach that listener later. unbind reverses the binding by nulling every field, and a second
 * call throws.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixtalor.hw.R;

public class GameSpecialActivity_ViewBinding implements Unbinder {
    private GameSpecialActivity target;

    private View backClickView;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set or
     * the required lookups throw.
     */
    public GameSpecialActivity_ViewBinding(GameSpecialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GameSpecialActivity_ViewBinding(final GameSpecialActivity target, View source) {
        this.target = target;

        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        View view;
        // The back view is looked up once, untyped, so the same reference can be cast into the
        // field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
        target.recSpecial = Utils.findRequiredViewAsType(source, R.id.rec_special, "field 'recSpecial'", RecyclerView.class);
        target.smartSpecial = Utils.findRequiredViewAsType(source, R.id.smart_special, "field 'smartSpecial'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GameSpecialActivity target = this.target;
        // A null target marks the bindings as cleared, so a repeated unbind fails fast instead of
        // touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorText = null;
        target.errorLayout = null;
        target.back = null;
        target.title = null;
        target.tou = null;
        target.recSpecial = null;
        target.smartSpecial = null;


        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
