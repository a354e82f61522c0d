/*
 * Shows a bottom popup for replying to a comment, filled from whichever of three beans is passed,
 * and dims the host activity while it is open. Each non-null bean fills the header views and hint,
 * and installs a send handler that checks the typed text before passing it and the bean's id to
 * the CommentListener. The popup closes when a touch is released above the content panel. Closing
 * it through dismiss() restores full opacity on the activity window.
 */
package com.ixtalor.hw.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.CommentMeBean;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.callback.CommentListener;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.ToastUtil;
import com.ixtalor.hw.view.CircleImageView;

public class PopupWindow_Comment extends PopupWindow {

    private static String TAG = "PopupWindow_Comment";

    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    /**
     * Set through setCommentListener. The send handlers call it without a null check, so it must
     * be set before the user taps send.
     */
    private CommentListener commentListener;
    /**
     * Kept so that dismiss() can restore the alpha of the same window the constructor dimmed.
     */
    private final Activity act;

    private View mMenuView;

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public PopupWindow_Comment(final Activity context, PinglunBean bean, final PinglunBean.ChildBean childBean, final CommentMeBean commentMeBean) {
        super(context);
        this.act = context;
        //设置alpha
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Lowers the whole activity window to half opacity. The overridden dismiss() puts it back
        // to 1.
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        //加载弹出窗体布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_comment, null);
        // Binds the annotated fields from the inflated popup view. They stay null until this call,
        // so every view access below must come after it.
        ButterKnife.bind(this, mMenuView);
        // The three bean blocks run in a fixed order: childBean, then bean, then commentMeBean.
        // Each one overwrites the icon, name, hint, level and click listener, so if more than one
        // bean is non-null, the last one wins. If all three are null, no send handler is
        // installed.
        if (childBean != null) {
            if (!TextUtils.isEmpty(childBean.icon)) {
                Utils.fillImageGlide(icon, childBean.icon);
            }
            if (!TextUtils.isEmpty(childBean.name)) {
                name.setText(childBean.name);
                etComment.setHint("你想对" + childBean.name + "说的话...");
            }
            // Runs even when the name is empty. A user_level of 3, for example, shows as "v3".
            tvLable.setText("v" + childBean.user_level);
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimming makes input that is only whitespace count as empty.
                    String toString = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(toString)) {
                        ToastUtil.showToast("请输入回复内容");
                        return;
                    }
                    // The trimmed text must have at least three characters: "ab" is rejected and
                    // "abc" passes.
                    if (toString.length() < 3) {
                        ToastUtil.showToast("回复内容必须大于3");
                        return;
                    }
                    // The id is turned into a String by appending an empty string, so 42 becomes
                    // "42". The popup is not dismissed here; the listener decides that.
                    commentListener.onCommentListener(toString, childBean.id + "");
                }
            });
        }
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.icon)) {
                Utils.fillImageGlide(icon, bean.icon);
            }
            if (!TextUtils.isEmpty(bean.name)) {
                name.setText(bean.name);
                etComment.setHint("你想对" + bean.name + "说的话...");
            }
            tvLable.setText("v" + bean.user_level);
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String toString = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(toString)) {
                        ToastUtil.showToast("请输入回复内容");
                        return;
                    }
                    if (toString.length() < 3) {
                        ToastUtil.showToast("回复内容必须大于3");
                        return;
                    }
                    commentListener.onCommentListener(toString, bean.id + "");
                }
            });
        }
        if (commentMeBean != null) {
            if (!TextUtils.isEmpty(commentMeBean.header_img_url)) {
                Utils.fillImageGlide(icon, commentMeBean.header_img_url);
            }
            if (!TextUtils.isEmpty(commentMeBean.name)) {
                name.setText(commentMeBean.name);
                etComment.setHint("你想对" + commentMeBean.name + "说的话...");
            }
            tvLable.setText("v" + commentMeBean.user_level);
            tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String toString = etComment.getText().toString().trim();
                    if (TextUtils.isEmpty(toString)) {
                        ToastUtil.showToast("请输入回复内容");
                        return;
                    }
                    if (toString.length() < 3) {
                        ToastUtil.showToast("回复内容必须大于3");
                        return;
                    }
                    commentListener.onCommentListener(toString, commentMeBean.id + "");
                }
            });
        }
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高

        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //点击内容区域上方时关闭窗体
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Top of pop_layout inside the root view. Anything above it is the transparent
                // area over the dimmed activity.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Only a release closes the popup, so a touch must end above the panel to dismiss
                // it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returns true for every event, so the root view consumes all touches it receives.
                return true;
            }
        });
    }


    @Override
    public void dismiss() {
        // Dismisses the window first, then restores the activity to full opacity, undoing the
        // constructor's dimming.
        super.dismiss();
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
    }
}
