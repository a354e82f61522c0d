/*
 * Fills the view fields of a SreachAdapter.SreachHolder from a row view and later clears them. The
 * constructor looks up each view by id with ButterKnife's Utils.findRequiredViewAsType. That call
 * casts the view to the field's type and fails with a message naming the field if the view is
 * absent. unbind nulls the same fields so the holder stops referencing the views. Bind once, then
 * unbind at most once.
 */
package com.ixtalor.hw.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.FilletImageView;

public class SreachAdapter$SreachHolder_ViewBinding implements Unbinder {
    /**
     * The bound holder; it becomes null once unbind has run, which is how a second unbind is
     * detected.
     */
    private SreachAdapter.SreachHolder target;

    public SreachAdapter$SreachHolder_ViewBinding(SreachAdapter.SreachHolder target, View source) {
        this.target = target;

        // The quoted text only names the field in the error raised when the id is missing or has
        // another type.
        target.homeGameIcon = Utils.findRequiredViewAsType(source, R.id.home_game_icon, "field 'homeGameIcon'", FilletImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        target.tvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tvGameType'", TextView.class);
        target.tvGameDiscount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tvGameDiscount'", TextView.class);
        target.tvTongMingOne = Utils.findRequiredViewAsType(source, R.id.tv_tong_ming_one, "field 'tvTongMingOne'", TextView.class);
        target.tvTongMingTwo = Utils.findRequiredViewAsType(source, R.id.tv_tong_ming_two, "field 'tvTongMingTwo'", TextView.class);
        target.ivLibao = Utils.findRequiredViewAsType(source, R.id.iv_libao, "field 'ivLibao'", ImageView.class);
        target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
        target.ivService = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'ivService'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.ivYuYue = Utils.findRequiredViewAsType(source, R.id.iv_yu_yue, "field 'ivYuYue'", ImageView.class);
    }

    @Override
    public void unbind() {
        SreachAdapter.SreachHolder target = this.target;
        // A second call throws rather than silently clearing a holder that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeGameIcon = null;
        target.tvGameName = null;
        target.tvGameType = null;
        target.tvGameDiscount = null;
        target.tvTongMingOne = null;
        target.tvTongMingTwo = null;
        target.ivLibao = null;
        target.ivActivity = null;
        target.ivService = null;
        target.ivVip = null;
        target.rootLayout = null;
        target.ivYuYue = null;
    }
}
