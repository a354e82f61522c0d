/*
 * Connects the back view found in the activity's window to KfuActivity.back() through a debouncing
 * click listener, and removes that listener again in unbind().
 */
package com.ixtalor.hw.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class KfuActivity_ViewBinding implements Unbinder {
    private KfuActivity target;

    private View backView;

    @UiThread
    public KfuActivity_ViewBinding(KfuActivity target) {
        // Uses the window's decor view as the root in which R.id.back is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KfuActivity_ViewBinding(final KfuActivity target, View source) {
        this.target = target;

        View view;
        // Throws if R.id.back is missing; the description string names the target method in that
        // error.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind() call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
