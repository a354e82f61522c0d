/*
 * Binds ten views of a TransactionActivity layout, including a WebView, a RecyclerView and a
 * MyListView, into the activity. It attaches one click handler, on back, which forwards taps to
 * onViewClicked. unbind nulls all ten fields and clears back's listener. Calling unbind a second
 * time throws, because target is already null.
 */
package com.ixtalor.hw.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;
import com.ixtalor.hw.view.MyListView;

public class TransactionActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on this.
     */
    private TransactionActivity target;

    /**
     * The only view whose listener unbind must detach.
     */
    private View backClickView;

    public TransactionActivity_ViewBinding(TransactionActivity target) {
        // Looks views up from the decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
        this.target = target;

        View view;
        // Required typed lookup: a missing tv_title or a non-TextView under that id throws
        // IllegalStateException here.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.tvGameComment = Utils.findRequiredViewAsType(source, R.id.tv_game_comment, "field 'tvGameComment'", TextView.class);
        // btnCommenMy is stored but gets no listener in this class, so any click handling for it
        // must be set up elsewhere.
        target.btnCommenMy = Utils.findRequiredViewAsType(source, R.id.btn_commen_my, "field 'btnCommenMy'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Only the reference is stored; nothing here loads content into the WebView or configures
        // it.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        backClickView = view;
        // Repeat taps are debounced before they reach onViewClicked with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.commentListLv = Utils.findRequiredViewAsType(source, R.id.comment_list_lv, "field 'commentListLv'", MyListView.class);
    }

    @Override
    public void unbind() {
        TransactionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTopic = null;
        target.tvGameComment = null;
        target.btnCommenMy = null;
        target.recyclerView = null;
        target.webview = null;
        target.linearLayout = null;
        target.back = null;
        target.title = null;
        target.commentListLv = null;

        // The listener captures target, so clearing it drops the back view's reference to the
        // activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
