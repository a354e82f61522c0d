package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for ExpandableTextView (cn.carbs), written from the app's calls: a TextView that shows
 * at most four lines, ending in an ellipsis, and opens to its whole text on a tap (a second tap
 * folds it again). Taps on text that fits go on to the views below it.
 */
public class ExpandableTextView extends TextView {
    private static final int FOLDED_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setExpanded(false);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
    }

    /** Called after a tap opened or folded the text. */
    protected void onToggled(boolean expanded) {
    }

    private boolean foldable() {
        Layout layout = getLayout();
        return expanded || (layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!foldable()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setExpanded(!expanded);
            onToggled(expanded);
        }
        return true;
    }
}
