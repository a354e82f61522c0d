/*
 * Shows daily activities as rows of a title plus a date range. setData replaces the list, each
 * bind formats both timestamps with MCUtils.getDataYMD and joins them with " - ", and a tap hands
 * the whole bean to GameInfoActiveActivity. The holder caches the row's three views.
 */
package com.ixtalor.hw.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoActiveActivity;
import com.ixtalor.hw.bean.home.ActivityNewBean;
import com.ixtalor.hw.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情“活动”页的日常活动（type "5"）：标题和起止日期，点击打开活动页 GameInfoActiveActivity。
 */
public class ActivityNewAdapter extends RecyclerView.Adapter<ActivityNewAdapter.ActivityNewHolder> {
    private Context mContext;
    private List<ActivityNewBean> list = new ArrayList<>();

    public ActivityNewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the given list itself, not a copy, and redraws every row.
     */
    public void setData(List<ActivityNewBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ActivityNewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ActivityNewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_activity_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityNewHolder holder, int position) {
        final ActivityNewBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // Each time value is turned into a string by "" + before formatting, so a start of 1500
        // becomes "1500"; the result reads start - end.
        holder.tvTime.setText(MCUtils.getDataYMD("" + bean.getStarttime()) + " - " + MCUtils.getDataYMD("" + bean.getEndtime()));
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean goes into the intent as an object extra, so ActivityNewBean has to stay
                // Serializable or Parcelable for this call to compile.
                mContext.startActivity(new Intent(mContext, GameInfoActiveActivity.class)
                        .putExtra("activityNewBean", bean));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so setData must not be given null.
        return list.size();
    }

    class ActivityNewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        TextView tvTitle;
        TextView tvTime;

        ActivityNewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root_layout);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
