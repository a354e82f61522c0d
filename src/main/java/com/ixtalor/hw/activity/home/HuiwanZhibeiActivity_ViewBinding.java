/*
 * Wires the views of a HuiwanZhibeiActivity layout into eight activity fields and routes taps on
 * back and tv_lingqu_all to the activity's onViewClicked. unbind reverses this by clearing the
 * fields and listeners. The constructor looks up every view under one root, so the layout must
 * already be inflated. unbind may run only once: the first call sets target to null and a second
 * call throws.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;
import com.ixtalor.hw.R;

public class HuiwanZhibeiActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; that null is how a repeated unbind is detected.
     */
    private HuiwanZhibeiActivity target;

    /**
     * Kept only so unbind can detach the listener from the back view.
     */
    private View backClickView;
    private View tvLingquAllClickView;

    public HuiwanZhibeiActivity_ViewBinding(HuiwanZhibeiActivity target) {
        // Searches from the window's decor view, so this form works only after setContentView has
        // put the layout in place.
        this(target, target.getWindow().getDecorView());
    }

    public HuiwanZhibeiActivity_ViewBinding(final HuiwanZhibeiActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws IllegalStateException with this description if the
        // id is absent from source, and castView throws likewise if the view is not a
        // RelativeLayout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backClickView = view;
        // The debouncing listener ignores rapid repeat taps; both clickable views forward to the
        // same onViewClicked, which must tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
        view = Utils.findRequiredView(source, R.id.tv_lingqu_all, "field 'tvLingQuAll' and method 'onViewClicked'");
        target.tvLingQuAll = Utils.castView(view, R.id.tv_lingqu_all, "field 'tvLingQuAll'", TextView.class);
        tvLingquAllClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newBitTaskListView = Utils.findRequiredViewAsType(source, R.id.new_bit_task_listview, "field 'newBitTaskListView'", ListView.class);
        target.tvNewTask = Utils.findRequiredViewAsType(source, R.id.tv_new_task, "field 'tvNewTask'", TextView.class);
        target.tvHuiWanCoin = Utils.findRequiredViewAsType(source, R.id.tv_huiwan_coin, "field 'tvHuiWanCoin'", TextView.class);
    }

    @Override
    public void unbind() {
        HuiwanZhibeiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tou = null;
        target.videoPlayer = null;
        target.tvLingQuAll = null;
        target.newBitTaskListView = null;
        target.tvNewTask = null;
        target.tvHuiWanCoin = null;

        // The anonymous listeners capture target, so clearing them stops the views from keeping
        // the activity reachable after unbind.
        backClickView.setOnClickListener(null);
        backClickView = null;
        tvLingquAllClickView.setOnClickListener(null);
        tvLingquAllClickView = null;
    }
}
