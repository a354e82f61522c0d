/*
 * Shows point records in a RecyclerView, one row per bean with its type, last time and amount as
 * text. setData replaces the rows and addData appends them, and both redraw the whole list.
 * Holders get their views from ButterKnife.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.PointRecordBean;

import java.util.ArrayList;
import java.util.List;

public class PointRecordAdapter extends RecyclerView.Adapter<PointRecordAdapter.PointRecordHolder> {
    private List<PointRecordBean> list = new ArrayList<>();
    private Context mContext;

    public PointRecordAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all rows by clearing and then copying the given beans, so the caller's list can
     * change later without affecting the adapter.
     */
    public void setData(List<PointRecordBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends beans after the existing rows, which suits loading the next page.
     */
    public void addData(List<PointRecordBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public PointRecordHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false, because RecyclerView attaches item views itself.
        return new PointRecordHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_point_record, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(PointRecordHolder pointRecordHolder, int i) {
        // Only the three text views are filled; rootLayout is bound but nothing is set on it here.
        PointRecordBean pointRecordBean = list.get(i);
        pointRecordHolder.tvTitle.setText(pointRecordBean.point_record_type);
        pointRecordHolder.tvTime.setText(pointRecordBean.point_record_last_time);
        pointRecordHolder.tvNum.setText(pointRecordBean.point_record_num);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class PointRecordHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so that PointRecordAdapter$PointRecordHolder_ViewBinding can assign
         * them.
         */
        TextView tvTitle;
        TextView tvTime;
        TextView tvNum;
        LinearLayout rootLayout;

        public PointRecordHolder(View itemView) {
            super(itemView);
            // Fills the fields through the binding class; the returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}
