/*
 * Pages trade notices into a RecyclerView. setList starts over with a copy of the first page,
 * addList appends later pages, and each bind styles the row by read status and sets a click that
 * opens the notice detail with the bean. The inflater is created once in the constructor and
 * reused for every row; the context is kept to start the detail screen.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.my.CommodityMessageInfoActivity;
import com.ixtalor.hw.base.BaseApplication;
import com.ixtalor.hw.bean.NoticeActiveBean;
import com.ixtalor.hw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易通知列表：点击一行打开 CommodityMessageInfoActivity（extra "commodity_data"）。
 */
public class CommodityMessageAdapter extends RecyclerView.Adapter<CommodityMessageAdapter.CommodityMessageHolder> {
    private List<NoticeActiveBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;

    public CommodityMessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Clears then copies, so the adapter never shares the caller's list.
     */
    public void setList(List<NoticeActiveBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addList(List<NoticeActiveBean> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public CommodityMessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityMessageHolder(inflater.inflate(R.layout.message_item_layout_active, parent, false));
    }

    @Override
    public void onBindViewHolder(CommodityMessageHolder holder, int position) {
        final NoticeActiveBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvNew.setText(bean.introduction);
        // status 1 counts as read, with a grey title and a hidden unread marker; every other value
        // is unread. Both branches set both the colour and the visibility because holders are
        // recycled, and a row skipped in either branch would keep the previous notice's look.
        if (bean.status == 1) {
            holder.tvTitle.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.zi_hui2));
            holder.tvMsgCount.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.black));
            holder.tvMsgCount.setVisibility(View.VISIBLE);
        }
        // time is turned into a string by + "" before conversion, so 1600 becomes "1600".
        holder.tvTime.setText(Utils.stampToTime(bean.time + ""));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CommodityMessageInfoActivity.class);
                // Passing the bean as an extra requires NoticeActiveBean to be Serializable or
                // Parcelable.
                intent.putExtra("commodity_data", bean);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CommodityMessageHolder extends RecyclerView.ViewHolder {
        TextView tvMsgCount;
        TextView tvTitle;
        TextView tvTime;
        TextView tvNew;

        public CommodityMessageHolder(View itemView) {
            super(itemView);
            tvMsgCount = (TextView) itemView.findViewById(R.id.tv_msg_count);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvNew = (TextView) itemView.findViewById(R.id.tv_new);
        }
    }
}
