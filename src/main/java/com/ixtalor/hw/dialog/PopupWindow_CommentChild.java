/*
 * Displays one comment in a bottom popup that dims the activity while shown, with the author's
 * avatar, name, time, text and level. A null bean leaves the inflated layout unfilled. The popup
 * closes when a touch is released above the content panel, and dismiss() restores the activity's
 * opacity.
 */
package com.ixtalor.hw.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.PinglunBean;
import com.ixtalor.hw.utils.DateUtils;
import com.ixtalor.hw.utils.TypefaceUtils;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.CircleImageView;

public class PopupWindow_CommentChild extends PopupWindow {

    private static String TAG = "PopupWindow_CommentChild";

    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.pop_layout)
    RelativeLayout popLayout;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_lable)
    TextView tvLable;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.expandableTextView)
    ExpandableTextView expandableTextView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final Activity act;

    private View mMenuView;

    public PopupWindow_CommentChild(Activity context, PinglunBean bean) {
        super(context);
        // Kept so that dismiss() can reset the alpha on the window the constructor dimmed.
        this.act = context;
        //设置alpha
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        //加载弹出窗体布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.activity_comment_child, null);
        // Fills the annotated fields from the inflated view. They must not be read before this
        // call.
        ButterKnife.bind(this, mMenuView);
        if (bean != null) {
            // Both an empty string and null fall back to the bundled default head drawable instead
            // of loading a URL.
            if (!"".equals(bean.icon) && null != bean.icon) {
                Utils.fillImageGlide(userIcon, bean.icon);
            } else {
                userIcon.setImageResource(R.drawable.head_islogin);
            }
            userName.setText(bean.name);
            commentTime.setText(DateUtils.getTimeRange(bean.time));
            expandableTextView.setText(bean.conte);
            // The level is prefixed with "v", so 5 shows as "v5", and it is drawn in the bold
            // italic DIN typeface.
            tvLable.setText("v" + bean.user_level);
            TypefaceUtils.setTextTypeface(tvLable, TypefaceUtils.DIN_BoldItalicAlt);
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

                // Uses the top edge of pop_layout as the boundary: a release above it counts as
                // tapping outside the content.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch delivered to the root view, whether or not it dismisses.
                return true;
            }
        });
    }

    @Override
    public void dismiss() {
        // Restores full window opacity after the popup closes, matching the 0.5 set in the
        // constructor.
        super.dismiss();
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
    }
}
