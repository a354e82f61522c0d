/*
 * Connects the view fields of a FenleiAdapter.FenLieHolder to the views inside one inflated row,
 * and releases them again. The constructor fills all six fields by id from the row view, and
 * unbind clears them. A second unbind call fails because target is already null.
 */
package com.ixtalor.hw.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class FenleiAdapter$FenLieHolder_ViewBinding implements Unbinder {
    private FenleiAdapter.FenLieHolder target;

    /**
     * Each lookup throws an exception naming the field if the id is missing from the row or the
     * view found there has a different type.
     */
    public FenleiAdapter$FenLieHolder_ViewBinding(FenleiAdapter.FenLieHolder target, View source) {
        this.target = target;

        target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
        target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
        target.tvGameDiscount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tvGameDiscount'", TextView.class);
        target.gameType = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'gameType'", TextView.class);
        target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FenleiAdapter.FenLieHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind throw instead of
        // silently passing.
        this.target = null;

        target.homeGameIcon = null;
        target.homeGameName = null;
        target.tvGameDiscount = null;
        target.gameType = null;
        target.features = null;
        target.rootLayout = null;
    }
}
