/*
 * Lists income records. setList copies the data and redraws, and each bind writes the message, the
 * formatted time and the amount into the row. ZhichuAdapter inherits all of this for expenses.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.ShouruZhichuBean;
import com.ixtalor.hw.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金明细-收入：每行 说明 / 时间 / 金额（time 为秒）。
 */
public class ShouruAdapter extends RecyclerView.Adapter<ShouruAdapter.ShouruHolder> {
    private List<ShouruZhichuBean> list = new ArrayList<>();
    private LayoutInflater inflater;

    public ShouruAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<ShouruZhichuBean> data) {
        // Copies rather than keeping the caller's list; a null argument throws
        // NullPointerException in the ArrayList copy constructor.
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public ShouruHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShouruHolder(inflater.inflate(R.layout.adapter_capital_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ShouruHolder holder, int position) {
        ShouruZhichuBean bean = list.get(position);
        holder.tvMessage.setText(bean.message);
        // The time is turned into a string by + "" and formatted with the pattern yyyy-MM-dd
        // HH:mm, year first and minutes last.
        holder.tvTime.setText(MCUtils.getData(bean.time + "", "yyyy-MM-dd HH:mm"));
        // money is shown as given, with no currency sign added.
        holder.tvMoney.setText(bean.money);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ShouruHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        TextView tvTime;
        TextView tvMoney;

        public ShouruHolder(View itemView) {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(R.id.tv_message);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
