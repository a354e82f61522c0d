/*
 * Lists ActivityNewBean entries whose long content folds and unfolds in place. setData replaces
 * the owned list and addData appends to it. Each bind sets the heading from the item's type, folds
 * the text, and after layout shows the 更多 (more) toggle only when isTextView estimates the text
 * needs more than three lines. The toggle flips the fold state and, on collapsing, scrolls the
 * ScrollView passed to the constructor back up.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.home.ActivityNewBean;
import com.ixtalor.hw.view.AutoFoldTextView;

import java.util.ArrayList;
import java.util.List;

public class WelfareAdapter extends RecyclerView.Adapter<WelfareAdapter.WelfareHolder> {

    private Context mContext;
    private List<ActivityNewBean> list = new ArrayList<>();
    private static String TAG = "WelfareAdapter";
    private LayoutInflater inflater;
    private boolean isimageview = false;
    /**
     * Outer ScrollView moved only by the collapse branch of the toggle.
     */
    private ScrollView scrollView;

    public WelfareAdapter(Context mContext, ScrollView scrollView) {
        this.mContext = mContext;
        this.scrollView = scrollView;
        inflater = LayoutInflater.from(mContext);
    }

    public void setData(List<ActivityNewBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ActivityNewBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public WelfareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_welfar, parent, false);
        return new WelfareHolder(view);
    }

    @Override
    public void onBindViewHolder(final WelfareHolder holder, int position) {
        ActivityNewBean activityNewBean = list.get(position);

        String type = activityNewBean.getType();
        // Only types "3" and "4" set a heading here; the two checks can't both match, so their
        // order doesn't matter.
        if (type.equals("3")) {
            holder.tvTitle.setText("游戏福利");
        }
        if (type.equals("4")) {
            holder.tvTitle.setText("日常活动");
        }

        holder.tvTitle2.setText(activityNewBean.getTitle());
        holder.context.setText(activityNewBean.getContent());
        // A recycled holder may still show the item it held before unfolded.
        holder.context.setIsFolded(true);
        // Label reset to match the folded state set just above.
        holder.tvOpen.setText("更多");

        // Decided once the row is laid out, from the view's width then.
        holder.context.post(new Runnable() {
            @Override
            public void run() {
                if (isTextView(holder.context)) {
                    holder.tvOpen.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOpen.setVisibility(View.GONE);
                }
            }
        });

        holder.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fold state is read from the view itself, so repeated taps stay consistent
                // without a field in the adapter.
                if (holder.context.getIsFolded()) {
                    holder.context.setIsFolded(false);
                    holder.tvOpen.setText("收起");
                } else {
                    holder.context.setIsFolded(true);
                    holder.tvOpen.setText("更多");
                    // Scrolls up by the text view's measured height. Example: scrollY 900 and a
                    // measured height of 300 give a target of 600.
                    float Hight = holder.context.getMeasuredHeight();
                    int height = (int) (scrollView.getScrollY() - Hight);
                    scrollView.smoothScrollTo(0, height);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class WelfareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.context)
        AutoFoldTextView context;
        @BindView(R.id.tv_open)
        TextView tvOpen;


        public WelfareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(WelfareHolder.this, itemView);
        }
    }

    // True when the text needs more than three lines of the view's inner width
    private boolean isTextView(TextView view) {

        String str = view.getText().toString();
        TextPaint paint = view.getPaint();
        // measureText gives the width of the whole string laid out on one line, so the test
        // estimates line count and ignores where lines actually wrap.
        float textLength = paint.measureText(str);

        // Inner width excludes left and right padding. Example: width 300 with padding 10 on each
        // side leaves 280, so three lines hold 840; text measuring 900 returns true and shows the
        // toggle.
        float availableTextViewWidth = view.getWidth() - view.getPaddingRight()
                - view.getPaddingLeft();

        if (textLength > availableTextViewWidth * 3) {
            return true;
        } else {
            return false;
        }


    }

}
