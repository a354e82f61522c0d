/*
 * Shows a list of activity notices in a RecyclerView and opens a detail screen when a row is
 * tapped. The list is filled through setList or addList, and each call asks the view to redraw
 * everything. onCreateViewHolder inflates one row, and its holder binds the row's views through
 * ButterKnife. onBindViewHolder copies one NoticeActiveBean into those views and sets the click
 * target.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.MessageInfoAty;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActiveMessageAdapter extends RecyclerView.Adapter<ActiveMessageAdapter.ActiveMessageHolder> {
    private static String TAG = "ActiveMessageAdapter";
    /**
     * The adapter owns this list: setList and addList copy the caller's items into it rather than
     * keeping the caller's list.
     */
    private List<NoticeActiveBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public ActiveMessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Replaces all rows, for example on a first load or a refresh; an empty data list leaves the
     * adapter with zero rows.
     */
    public void setList(List<NoticeActiveBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, as for a next page; duplicates are kept, because nothing is
     * checked.
     */
    public void addList(List<NoticeActiveBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so a caller that changes it must also notify the adapter.
     */
    public List<NoticeActiveBean> getList() {
        return list;
    }

    @Override
    public ActiveMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.message_item_layout_active, parent, false);
        return new ActiveMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(ActiveMessageHolder holder, int position) {
        final NoticeActiveBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvNew.setText(bean.introduction);
        // A status of 1 shows the notice as already read: grey title and the count badge hidden.
        // Any other value, such as 0, gives a black title and a visible badge.
        if (bean.status == 1) {
            holder.tvTitle.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.zi_hui2));
            holder.tvMsgCount.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.black));
            holder.tvMsgCount.setVisibility(View.VISIBLE);
        }

        // The numeric time is turned into a string because stampToTime takes a String.
        holder.tvTime.setText(Utils.stampToTime(bean.time + ""));
        // The listener is set again on every bind because holders are recycled. The final bean it
        // captures is the one this row shows now, so a tap opens the current item and not an
        // earlier one.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageInfoAty.class);
                intent.putExtra("type", bean.type);
                intent.putExtra("title", bean.title);
                intent.putExtra("introduction", bean.introduction);
                intent.putExtra("content", bean.content);
                intent.putExtra("articles_id", bean.id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's views. The fields stay package-visible so the binder can assign them.
     */
    public class ActiveMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_count)
        TextView tvMsgCount;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_new)
        TextView tvNew;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;

        public ActiveMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
