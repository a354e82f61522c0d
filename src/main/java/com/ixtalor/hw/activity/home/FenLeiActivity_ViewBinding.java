/*
 * Binds FenLeiActivity's back area, image, title and vertical tab layout into its fields with
 * ButterKnife and clears them in unbind. No listeners are set, so the back area's click is handled
 * elsewhere.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.tablayout.VerticalTabLayout;

public class FenLeiActivity_ViewBinding implements Unbinder {
    private FenLeiActivity target;

    public FenLeiActivity_ViewBinding(FenLeiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FenLeiActivity_ViewBinding(final FenLeiActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view class differs, reporting
        // the quoted field name.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
        target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    }

    @Override
    public void unbind() {
        FenLeiActivity target = this.target;
        // Nulling target before the fields makes a repeat unbind throw, so clearing runs once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tou = null;
        target.title = null;
        target.tablayout = null;
    }
}
