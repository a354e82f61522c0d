/*
 * Shows a dialog whose content sits in a dark rounded box with no arrow, unlike HappyBubble, whose
 * bubble points an arrow at the clicked view; show() measures the content, then places the window
 * centred under or over the clicked view.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stand-in for HappyBubble's BubbleDialog, written from the app's calls: a dialog whose content
 * sits in a rounded bubble placed below (or above) the view that was clicked, moved by offsetY dp.
 * calBar(true) takes the status bar out of the screen position; a tap outside closes it.
 */
public class BubbleDialog extends Dialog {
    public enum Position {
        TOP, BOTTOM
    }

    private View clickedView;
    private FrameLayout content;
    private int offsetY;
    private Position position = Position.BOTTOM;
    private Auto auto;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog addContentView(View view) {
        float density = getContext().getResources().getDisplayMetrics().density;
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xff333333);
        bubble.setCornerRadius(6 * density);
        content = new FrameLayout(getContext());
        content.setBackground(bubble);
        int pad = (int) (8 * density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(view);
        setContentView(content);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setOffsetY(int dp) {
        offsetY = dp;
        return this;
    }

    /**
     * Only the first position given is used and the rest are ignored, while HappyBubble weighs
     * several given positions by the room around the view.
     */
    public BubbleDialog setPosition(Position... positions) {
        if (positions.length > 0) {
            position = positions[0];
        }
        return this;
    }

    public BubbleDialog autoPosition(Auto auto) {
        this.auto = auto;
        return this;
    }

    public BubbleDialog calBar(boolean cal) {
        calBar = cal;
        return this;
    }

    /** No dimming behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    @Override
    public void show() {
        if (clickedView != null && content != null) {
            float density = getContext().getResources().getDisplayMetrics().density;
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            int[] at = new int[2];
            clickedView.getLocationOnScreen(at);
            if (calBar) {
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                at[1] -= id == 0 ? 0 : getContext().getResources().getDimensionPixelSize(id);
            }
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            Position side = position;
            if (auto == Auto.UP_AND_DOWN) {
                side = at[1] > screenHeight - at[1] - clickedView.getHeight() ? Position.TOP : Position.BOTTOM;
            }
            int gap = (int) (offsetY * density);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = Math.max(0, at[0] + clickedView.getWidth() / 2 - content.getMeasuredWidth() / 2);
            lp.y = side == Position.BOTTOM
                    ? at[1] + clickedView.getHeight() + gap
                    : at[1] - content.getMeasuredHeight() - gap;
            getWindow().setAttributes(lp);
        }
        super.show();
    }
}
