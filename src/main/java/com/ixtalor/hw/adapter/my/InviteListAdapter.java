/*
 * Shows the invited users as a read-only three-column table. setList copies the data and redraws,
 * and each bind copies account, level and earnings straight into the row's text views. Rows have
 * no click handling.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.bean.InviteListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 受邀列表：每行 账号 / 等级 / 收益，列与 invite_list_head 的表头对应。
 */
public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.InviteListHolder> {
    private List<InviteListBean> list = new ArrayList<>();
    /**
     * Created from the constructor's context; the adapter keeps no other reference to that
     * context.
     */
    private LayoutInflater inflater;

    public InviteListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<InviteListBean> data) {
        // Copies into a new list, so later changes to data do not reach the rows. data must not be
        // null, since the ArrayList copy constructor throws NullPointerException on it.
        list = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public InviteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteListHolder(inflater.inflate(R.layout.adapter_invite_list, parent, false));
    }

    @Override
    public void onBindViewHolder(InviteListHolder holder, int position) {
        InviteListBean bean = list.get(position);
        holder.tvAccount.setText(bean.account);
        holder.tvLevel.setText(bean.user_level);
        holder.tvMoney.setText(bean.money);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class InviteListHolder extends RecyclerView.ViewHolder {
        TextView tvAccount;
        TextView tvLevel;
        TextView tvMoney;

        /**
         * Each field is looked up once per inflated row.
         */
        public InviteListHolder(View itemView) {
            super(itemView);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_invite_account);
            tvLevel = (TextView) itemView.findViewById(R.id.tv_invite_level);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_invite_money);
        }
    }
}
