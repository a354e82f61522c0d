/*
 * Shows a centred tab title and implements Checkable. setChecked changes the flag, the selected
 * state and the text colour together, then refreshes the drawable state. onCreateDrawableState
 * adds state_checked while the flag is set, so a state-list drawable can match either state.
 */
package com.ixtalor.hw.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * One tab of VerticalTabLayout: its title, checked (and selected) while it is the current tab, so
 * a state-list background or text colour shows which tab is current.
 */
public class TabView extends TextView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean checked;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, e.g. at density 2.0 pad is 24: 12px at left and right, 24px at
        // top and bottom.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad / 2, pad, pad / 2, pad);
    }

    @Override
    public void setChecked(boolean checked) {
        // Returns early when the state is unchanged, so repeated calls do no redraw work.
        if (this.checked != checked) {
            this.checked = checked;
            setSelected(checked);
            setTextColor(checked ? 0xFFFF6A3C : 0xFF333333);
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot, so mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
