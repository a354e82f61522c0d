/*
 * Binds ActiveActivity's views with ButterKnife: nineteen required views are looked up from the
 * source view and stored in the activity's fields, and the back view gets a debounced click
 * listener that forwards to onViewClicked. unbind nulls every field and removes that listener so
 * the activity's views can be released.
 */
package com.ixtalor.hw.activity.home;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

public class ActiveActivity_ViewBinding implements Unbinder {
    private ActiveActivity target;

    /**
     * Kept only so unbind can detach the click listener; the back view is not stored in any
     * activity field.
     */
    private View backClickView;

    public ActiveActivity_ViewBinding(ActiveActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view's type differs; the quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.rlTopTab = Utils.findRequiredViewAsType(source, R.id.rl_top_tab, "field 'rlTopTab'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.line, "field 'linearLayout'", LinearLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvTopicNames = Utils.findRequiredViewAsType(source, R.id.tv_topic_names, "field 'tvTopicNames'", TextView.class);
        target.tvTopicCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_create_time, "field 'tvTopicCreateTime'", TextView.class);
        target.recTopicGamesIcons = Utils.findRequiredViewAsType(source, R.id.rec_topic_games_icons, "field 'recTopicGamesIcons'", RecyclerView.class);
        target.tvRelatedRecommendations = Utils.findRequiredViewAsType(source, R.id.tv_related_recommendations, "field 'tvRelatedRecommendations'", TextView.class);
        target.viewLineRecommendations = Utils.findRequiredViewAsType(source, R.id.view_line_recommendations, "field 'viewLineRecommendations'", View.class);
        target.recTopicRecomment = Utils.findRequiredViewAsType(source, R.id.rec_topic_recomment, "field 'recTopicRecomment'", RecyclerView.class);
        target.tvGameComment = Utils.findRequiredViewAsType(source, R.id.tv_game_comment, "field 'tvGameComment'", TextView.class);
        target.btnCommenMy = Utils.findRequiredViewAsType(source, R.id.button_comment_my, "field 'btnCommenMy'", Button.class);
        target.appbarGameinfo = Utils.findRequiredViewAsType(source, R.id.appbar_gameinfo, "field 'appbarGameinfo'", AppBarLayout.class);
        target.commentListLv = Utils.findRequiredViewAsType(source, R.id.comment_list_lv, "field 'commentListLv'", RecyclerView.class);
        target.lineBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom_line, "field 'lineBottom'", View.class);
        target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_comment_input, "field 'llInput'", LinearLayout.class);
        // The back view is required but typed only as View, since it is used just for its click
        // listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backClickView = view;
        // The debouncing listener ignores repeat clicks that come in quick succession, so
        // onViewClicked runs once per tap; the activity tells views apart by the passed view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActiveActivity target = this.target;
        // Setting target to null before clearing makes any second unbind throw "Bindings already
        // cleared.".
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTableTitle = null;
        target.rlTopTab = null;
        target.recyclerView = null;
        target.linearLayout = null;
        target.webview = null;
        target.ivTop = null;
        target.tvTopicNames = null;
        target.tvTopicCreateTime = null;
        target.recTopicGamesIcons = null;
        target.tvRelatedRecommendations = null;
        target.viewLineRecommendations = null;
        target.recTopicRecomment = null;
        target.tvGameComment = null;
        target.btnCommenMy = null;
        target.appbarGameinfo = null;
        target.commentListLv = null;
        target.lineBottom = null;
        target.llInput = null;

        // Detaching the listener drops its reference to the activity; the stored view is then
        // cleared too.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
