/*
 * Looks up the views of a NormalGameActivity layout and stores eight of them in the activity's
 * fields. Taps on back, sreach1 and img_del all go to the activity's single onClick, which
 * receives the tapped view. unbind reverses this: it nulls the fields, then removes and forgets
 * the three listeners. The first unbind sets target to null, so any second call throws
 * IllegalStateException.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.SpringView;

public class NormalGameActivity_ViewBinding implements Unbinder {
    private NormalGameActivity target;

    private View backClickView;
    /**
     * sreach1 and img_del have no field on the activity; these references exist only so unbind can
     * remove their listeners.
     */
    private View sreach1ClickView;
    private View imgDelClickView;

    public NormalGameActivity_ViewBinding(NormalGameActivity target) {
        // Searching from the decor view means setContentView must run before this constructor, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public NormalGameActivity_ViewBinding(final NormalGameActivity target, View source) {
        this.target = target;

        View view;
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
        target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
        // The typed lookup throws if the view under R.id.gameName is missing or is not an
        // EditText, so a layout change fails here at bind time rather than at first use.
        target.gameName = Utils.findRequiredViewAsType(source, R.id.gameName, "field 'gameName'", EditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.springview = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        // The description names only the method, because this view is bound for clicks alone and
        // is never cast or stored on the target.
        view = Utils.findRequiredView(source, R.id.sreach1, "method 'onClick'");
        sreach1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_del, "method 'onClick'");
        imgDelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NormalGameActivity target = this.target;
        // Guards against a double unbind; the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.tou = null;
        target.gameName = null;
        target.listview = null;
        target.springview = null;
        target.errorLayout = null;
        target.errorText = null;

        // Each listener closes over target, so removing the listeners drops the references these
        // views hold to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        sreach1ClickView.setOnClickListener(null);
        sreach1ClickView = null;
        imgDelClickView.setOnClickListener(null);
        imgDelClickView = null;
    }
}
