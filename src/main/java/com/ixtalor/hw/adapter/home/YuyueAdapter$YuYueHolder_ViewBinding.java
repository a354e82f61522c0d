/*
 * Fills the view fields of a YuyueAdapter.YuYueHolder by id from the row view and later clears
 * them. Each lookup casts the view to the field's type and fails, naming the field, if the id is
 * missing or has another type. unbind drops the holder reference first, then nulls every bound
 * field; a second call throws.
 */
package com.ixtalor.hw.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class YuyueAdapter$YuYueHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private YuyueAdapter.YuYueHolder target;

    public YuyueAdapter$YuYueHolder_ViewBinding(YuyueAdapter.YuYueHolder target, View source) {
        this.target = target;

        // The root is looked up as a LinearLayout, so the row layout must use that type for this
        // id.
        target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", LinearLayout.class);
        target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
        target.homeGameName = Utils.findRequiredViewAsType(source, R.id.home_game_name, "field 'homeGameName'", TextView.class);
        target.gameType = Utils.findRequiredViewAsType(source, R.id.game_type, "field 'gameType'", TextView.class);
        target.features = Utils.findRequiredViewAsType(source, R.id.features, "field 'features'", TextView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.homeGameDiscount = Utils.findRequiredViewAsType(source, R.id.home_game_discount, "field 'homeGameDiscount'", TextView.class);
        target.homeGameVip = Utils.findRequiredViewAsType(source, R.id.home_game_vip, "field 'homeGameVip'", TextView.class);
    }

    @Override
    public void unbind() {
        YuyueAdapter.YuYueHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root_layout = null;
        target.homeGameIcon = null;
        target.relativeLayout = null;
        target.homeGameName = null;
        target.gameType = null;
        target.features = null;
        target.linearLayout = null;
        target.homeGameDiscount = null;
        target.homeGameVip = null;
    }
}
