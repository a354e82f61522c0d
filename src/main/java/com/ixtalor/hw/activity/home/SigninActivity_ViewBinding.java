/*
 * Connects the views of the sign-in screen's layout to fields on a SigninActivity and sends clicks
 * on fifteen of those views to the activity's single onViewClicked handler. The constructor looks
 * up each view by resource id under a root view and type-checks it as it stores it. For every
 * clickable view it attaches a debouncing listener and keeps the view in a field of its own.
 * unbind() reverses all of this once: it nulls the activity's fields, detaches each listener and
 * clears this object's own references. The views must already be inflated before construction, and
 * unbind may run only once.
 */
package com.ixtalor.hw.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtalor.hw.R;

/**
 * Holds the target activity and one reference per clickable view between construction and unbind,
 * so that unbind can detach exactly the listeners it installed.
 */
public class SigninActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private SigninActivity target;

    /**
     * These nine clickable views are also stored on the activity, but the listener is tracked here
     * as well, so unbind does not depend on the activity's fields still being set.
     */
    private View backClickView;
    private View signinExchangeClickView;
    private View signinClickView;
    private View searchArrowClickView;
    private View commentArrowClickView;
    private View downloadArrowClickView;
    private View rechargeArrowClickView;
    private View loginArrowClickView;
    private View feedbackArrowClickView;
    /**
     * These six row containers are clickable only and have no matching activity field, so these
     * fields are the only references kept for detaching their listeners.
     */
    private View searchLayoutClickView;
    private View commentLayoutClickView;
    private View downloadLayoutClickView;
    private View rechargeLayoutClickView;
    private View loginLayoutClickView;
    private View feedbackLayoutClickView;

    /**
     * Uses the window's decor view as the search root, so every id can be found anywhere in the
     * activity's content; call this only after the layout has been set, or the first lookup fails.
     */
    public SigninActivity_ViewBinding(SigninActivity target) {
        // Delegates to the two-argument constructor, so both entry points run the same binding
        // steps.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing under source, or a view of the wrong class, makes Utils throw
     * IllegalStateException with the quoted description; binding stops there, and fields assigned
     * before it stay set.
     */
    public SigninActivity_ViewBinding(final SigninActivity target, View source) {
        this.target = target;

        // This local is reused for each view that needs both a typed field and a listener, and for
        // each listener-only view.
        View view;
        // The description string names both the field and the method, so a failure message says
        // which binding needed this id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView checks the view found above against RelativeLayout and throws with the field
        // description if the layout uses another class.
        target.back = Utils.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
        // Stored before the listener is attached so unbind can remove it later; the same steps
        // repeat for every clickable view below.
        backClickView = view;
        // The debouncing listener drops a repeat click that arrives before the library re-enables
        // clicks, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class forwards to this one method with the clicked view,
                // so the activity must tell the cases apart by view id.
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one call, since they need no listener and no
        // stored reference here.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvSigninIntegral = Utils.findRequiredViewAsType(source, R.id.tv_signin_integral, "field 'tvSigninIntegral'", TextView.class);
        // The exchange text view becomes both a field and a click source, using the same find,
        // cast, store and listen steps as the back button.
        view = Utils.findRequiredView(source, R.id.tv_signin_exchange, "field 'tvSigninExchange' and method 'onViewClicked'");
        target.tvSigninExchange = Utils.castView(view, R.id.tv_signin_exchange, "field 'tvSigninExchange'", TextView.class);
        signinExchangeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The sign-in text view is bound and made clickable in the same way as the exchange view
        // above.
        view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onViewClicked'");
        target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", TextView.class);
        signinClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fourteen text views, a pair for each of seven days, are bound as display-only fields for
        // the activity to fill in.
        target.tvDayOne = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tvDayOne'", TextView.class);
        target.tvDayOneN = Utils.findRequiredViewAsType(source, R.id.tv_day_one_n, "field 'tvDayOneN'", TextView.class);
        target.tvDayTwo = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tvDayTwo'", TextView.class);
        target.tvDayTwoN = Utils.findRequiredViewAsType(source, R.id.tv_day_two_n, "field 'tvDayTwoN'", TextView.class);
        target.tvDayThree = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'tvDayThree'", TextView.class);
        target.tvDayThreeN = Utils.findRequiredViewAsType(source, R.id.tv_day_three_n, "field 'tvDayThreeN'", TextView.class);
        target.tvDayFour = Utils.findRequiredViewAsType(source, R.id.tv_day_four, "field 'tvDayFour'", TextView.class);
        target.tvDayFourN = Utils.findRequiredViewAsType(source, R.id.tv_day_four_n, "field 'tvDayFourN'", TextView.class);
        target.tvDayFive = Utils.findRequiredViewAsType(source, R.id.tv_day_five, "field 'tvDayFive'", TextView.class);
        target.tvDayFiveN = Utils.findRequiredViewAsType(source, R.id.tv_day_five_n, "field 'tvDayFiveN'", TextView.class);
        target.tvDaySix = Utils.findRequiredViewAsType(source, R.id.tv_day_six, "field 'tvDaySix'", TextView.class);
        target.tvDaySixN = Utils.findRequiredViewAsType(source, R.id.tv_day_six_n, "field 'tvDaySixN'", TextView.class);
        target.tvDaySeven = Utils.findRequiredViewAsType(source, R.id.tv_day_seven, "field 'tvDaySeven'", TextView.class);
        target.tvDaySevenN = Utils.findRequiredViewAsType(source, R.id.tv_day_seven_n, "field 'tvDaySevenN'", TextView.class);
        // From here on each of six task rows follows the same pattern: an image, count and gold
        // text views, a clickable arrow image and a cap text view. A row is then fully bound
        // before the next one starts.
        target.ivSearchIsWancheng = Utils.findRequiredViewAsType(source, R.id.iv_search_is_wancheng, "field 'ivSearchIsWancheng'", ImageView.class);
        target.tvSearchTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_search_task_num, "field 'tvSearchTaskNum'", TextView.class);
        target.tvSearchTaskGold = Utils.findRequiredViewAsType(source, R.id.tv_search_task_gold, "field 'tvSearchTaskGold'", TextView.class);
        // Only the arrow in each task row gets a listener among the row's own fields; the row's
        // other views only display values.
        view = Utils.findRequiredView(source, R.id.iv_search_arrow, "field 'ivSearchArrow' and method 'onViewClicked'");
        target.ivSearchArrow = Utils.castView(view, R.id.iv_search_arrow, "field 'ivSearchArrow'", ImageView.class);
        searchArrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cap view is bound after the arrow's listener, ending the search row; the comment,
        // download, recharge, login and feedback rows below repeat this same order.
        target.tvSearchTaskCap = Utils.findRequiredViewAsType(source, R.id.tv_search_task_cap, "field 'tvSearchTaskCap'", TextView.class);
        target.ivCommentIsWancheng = Utils.findRequiredViewAsType(source, R.id.iv_comment_is_wancheng, "field 'ivCommentIsWancheng'", ImageView.class);
        target.tvCommentTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_task_num, "field 'tvCommentTaskNum'", TextView.class);
        target.tvCommentTaskGold = Utils.findRequiredViewAsType(source, R.id.tv_comment_task_gold, "field 'tvCommentTaskGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_comment_arrow, "field 'ivCommentArrow' and method 'onViewClicked'");
        target.ivCommentArrow = Utils.castView(view, R.id.iv_comment_arrow, "field 'ivCommentArrow'", ImageView.class);
        commentArrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCommentTaskCap = Utils.findRequiredViewAsType(source, R.id.tv_comment_task_cap, "field 'tvCommentTaskCap'", TextView.class);
        target.ivDownloadIsWancheng = Utils.findRequiredViewAsType(source, R.id.iv_download_is_wancheng, "field 'ivDownloadIsWancheng'", ImageView.class);
        target.tvDownloadTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_download_task_num, "field 'tvDownloadTaskNum'", TextView.class);
        target.tvDownloadTaskGold = Utils.findRequiredViewAsType(source, R.id.tv_download_task_gold, "field 'tvDownloadTaskGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_download_arrow, "field 'ivDownloadArrow' and method 'onViewClicked'");
        target.ivDownloadArrow = Utils.castView(view, R.id.iv_download_arrow, "field 'ivDownloadArrow'", ImageView.class);
        downloadArrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDownloadTaskCap = Utils.findRequiredViewAsType(source, R.id.tv_download_task_cap, "field 'tvDownloadTaskCap'", TextView.class);
        target.ivRechargeIsWancheng = Utils.findRequiredViewAsType(source, R.id.iv_recharge_is_wancheng, "field 'ivRechargeIsWancheng'", ImageView.class);
        target.tvRechargeTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_task_num, "field 'tvRechargeTaskNum'", TextView.class);
        target.tvRechargeTaskGold = Utils.findRequiredViewAsType(source, R.id.tv_recharge_task_gold, "field 'tvRechargeTaskGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_recharge_arrow, "field 'ivRechargeArrow' and method 'onViewClicked'");
        target.ivRechargeArrow = Utils.castView(view, R.id.iv_recharge_arrow, "field 'ivRechargeArrow'", ImageView.class);
        rechargeArrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRechargeTaskCap = Utils.findRequiredViewAsType(source, R.id.tv_recharge_task_cap, "field 'tvRechargeTaskCap'", TextView.class);
        target.ivLoginIsWancheng = Utils.findRequiredViewAsType(source, R.id.iv_login_is_wancheng, "field 'ivLoginIsWancheng'", ImageView.class);
        target.tvLoginTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_login_task_num, "field 'tvLoginTaskNum'", TextView.class);
        target.tvLoginTaskGold = Utils.findRequiredViewAsType(source, R.id.tv_login_task_gold, "field 'tvLoginTaskGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_login_arrow, "field 'ivLoginArrow' and method 'onViewClicked'");
        target.ivLoginArrow = Utils.castView(view, R.id.iv_login_arrow, "field 'ivLoginArrow'", ImageView.class);
        loginArrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLoginTaskCap = Utils.findRequiredViewAsType(source, R.id.tv_login_task_cap, "field 'tvLoginTaskCap'", TextView.class);
        target.ivFeedbackIsWancheng = Utils.findRequiredViewAsType(source, R.id.iv_feedback_is_wancheng, "field 'ivFeedbackIsWancheng'", ImageView.class);
        target.tvFeedbackTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_task_num, "field 'tvFeedbackTaskNum'", TextView.class);
        target.tvFeedbackTaskGold = Utils.findRequiredViewAsType(source, R.id.tv_feedback_task_gold, "field 'tvFeedbackTaskGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_feedback_arrow, "field 'ivFeedbackArrow' and method 'onViewClicked'");
        target.ivFeedbackArrow = Utils.castView(view, R.id.iv_feedback_arrow, "field 'ivFeedbackArrow'", ImageView.class);
        feedbackArrowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFeedbackTaskCap = Utils.findRequiredViewAsType(source, R.id.tv_feedback_task_cap, "field 'tvFeedbackTaskCap'", TextView.class);
        // Each row container from here down is bound only for clicks, so a tap anywhere on a row
        // also reaches onViewClicked. A tap on the arrow inside it is handled by the arrow's own
        // listener instead.
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        searchLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        commentLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
        downloadLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
        rechargeLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_login, "method 'onViewClicked'");
        loginLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
        feedbackLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called at most once, typically when the activity's views are being destroyed;
     * afterwards the activity's bound fields are null, so code touching them must not run.
     */
    @Override
    public void unbind() {
        // Copied into a local first so the field can be cleared before the activity's fields are
        // nulled, while the local still reaches the activity.
        SigninActivity target = this.target;
        // A second call finds the field already null and throws, which also means a failed unbind
        // cannot be retried safely.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any call made during or after this method sees the bindings as
        // gone.
        this.target = null;

        // Nulls all forty-nine fields the constructor assigned on the activity, so the activity
        // keeps no references into the view tree after this point.
        target.back = null;
        target.title = null;
        target.tvSigninIntegral = null;
        target.tvSigninExchange = null;
        target.tvSignin = null;
        target.tvDayOne = null;
        target.tvDayOneN = null;
        target.tvDayTwo = null;
        target.tvDayTwoN = null;
        target.tvDayThree = null;
        target.tvDayThreeN = null;
        target.tvDayFour = null;
        target.tvDayFourN = null;
        target.tvDayFive = null;
        target.tvDayFiveN = null;
        target.tvDaySix = null;
        target.tvDaySixN = null;
        target.tvDaySeven = null;
        target.tvDaySevenN = null;
        target.ivSearchIsWancheng = null;
        target.tvSearchTaskNum = null;
        target.tvSearchTaskGold = null;
        target.ivSearchArrow = null;
        target.tvSearchTaskCap = null;
        target.ivCommentIsWancheng = null;
        target.tvCommentTaskNum = null;
        target.tvCommentTaskGold = null;
        target.ivCommentArrow = null;
        target.tvCommentTaskCap = null;
        target.ivDownloadIsWancheng = null;
        target.tvDownloadTaskNum = null;
        target.tvDownloadTaskGold = null;
        target.ivDownloadArrow = null;
        target.tvDownloadTaskCap = null;
        target.ivRechargeIsWancheng = null;
        target.tvRechargeTaskNum = null;
        target.tvRechargeTaskGold = null;
        target.ivRechargeArrow = null;
        target.tvRechargeTaskCap = null;
        target.ivLoginIsWancheng = null;
        target.tvLoginTaskNum = null;
        target.tvLoginTaskGold = null;
        target.ivLoginArrow = null;
        target.tvLoginTaskCap = null;
        target.ivFeedbackIsWancheng = null;
        target.tvFeedbackTaskNum = null;
        target.tvFeedbackTaskGold = null;
        target.ivFeedbackArrow = null;
        target.tvFeedbackTaskCap = null;

        // Removing each listener drops the anonymous listener's reference to the activity, and
        // nulling the field drops this object's reference to the view. Both steps repeat for all
        // fifteen clickable views.
        backClickView.setOnClickListener(null);
        backClickView = null;
        signinExchangeClickView.setOnClickListener(null);
        signinExchangeClickView = null;
        signinClickView.setOnClickListener(null);
        signinClickView = null;
        searchArrowClickView.setOnClickListener(null);
        searchArrowClickView = null;
        commentArrowClickView.setOnClickListener(null);
        commentArrowClickView = null;
        downloadArrowClickView.setOnClickListener(null);
        downloadArrowClickView = null;
        rechargeArrowClickView.setOnClickListener(null);
        rechargeArrowClickView = null;
        loginArrowClickView.setOnClickListener(null);
        loginArrowClickView = null;
        feedbackArrowClickView.setOnClickListener(null);
        feedbackArrowClickView = null;
        // The six row containers are detached last; they had no activity field to null above, so
        // their only cleanup is here.
        searchLayoutClickView.setOnClickListener(null);
        searchLayoutClickView = null;
        commentLayoutClickView.setOnClickListener(null);
        commentLayoutClickView = null;
        downloadLayoutClickView.setOnClickListener(null);
        downloadLayoutClickView = null;
        rechargeLayoutClickView.setOnClickListener(null);
        rechargeLayoutClickView = null;
        loginLayoutClickView.setOnClickListener(null);
        loginLayoutClickView = null;
        feedbackLayoutClickView.setOnClickListener(null);
        feedbackLayoutClickView = null;
    }
}
