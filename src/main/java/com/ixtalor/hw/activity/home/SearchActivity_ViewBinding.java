/*
 * Connects a SearchActivity layout to the activity. Fourteen views go into fields, and taps on
 * back, delete, sreach and img_del all reach the activity's onClick, which must branch on the view
 * it is given. Lookups run in a fixed order, and a missing or mistyped view throws at once,
 * leaving the later fields unset. unbind nulls those fields, then removes and forgets all four
 * listeners. It works once; a repeated call throws.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ixtalor.hw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind and used as the marker that bindings are gone.
     */
    private SearchActivity target;

    private View backClickView;
    /**
     * sreach and img_del are click-only views with no fields on the activity, so these are the
     * only references to them.
     */
    private View sreachClickView;
    private View imgDelClickView;
    private View deleteClickView;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // The decor view is the search root, so setContentView has to come first.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tou = Utils.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
        target.iv_apply_game = Utils.findRequiredViewAsType(source, R.id.iv_apply_game, "field 'iv_apply_game'", ImageView.class);
        // itemNewbie is requested as a plain View, so any widget type under R.id.item_newbie
        // passes the cast.
        target.itemNewbie = Utils.findRequiredViewAsType(source, R.id.item_newbie, "field 'itemNewbie'", View.class);
        target.hotSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_search_recycler_view, "field 'hotSearchRecyclerView'", RecyclerView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
        // The field search is bound to R.id.search_layout; the clickable R.id.sreach further down
        // is a separate view with its own id.
        target.search = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search'", RelativeLayout.class);
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
        target.lishiLayout = Utils.findRequiredViewAsType(source, R.id.lishi_layout, "field 'lishiLayout'", LinearLayout.class);
        // Throws if back is missing or is not a RelativeLayout; the message carries this
        // description.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        // delete is both stored and clickable, so unbind has to clear it in the field list and in
        // the listener list.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The description names only the method because this view is never cast or stored on the
        // target.
        view = Utils.findRequiredView(source, R.id.sreach, "method 'onClick'");
        sreachClickView = view;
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
        SearchActivity target = this.target;
        // Reject a second unbind, since the fields were already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tou = null;
        target.iv_apply_game = null;
        target.itemNewbie = null;
        target.hotSearchRecyclerView = null;
        target.gameName = null;
        target.search = null;
        target.flexboxLayout = null;
        target.lishiLayout = null;
        target.back = null;
        target.errorLayout = null;
        target.errorText = null;
        target.delete = null;
        target.smartRefreshLayout = null;

        // Each listener closes over target, so the listeners are removed as well as the fields to
        // stop the views from keeping the activity reachable.
        backClickView.setOnClickListener(null);
        backClickView = null;
        sreachClickView.setOnClickListener(null);
        sreachClickView = null;
        imgDelClickView.setOnClickListener(null);
        imgDelClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
    }
}
