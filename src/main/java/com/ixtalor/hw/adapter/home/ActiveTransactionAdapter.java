/*
 * Lists trade items for a topic page as a RecyclerView adapter. setData swaps in the item list and
 * refreshes, onBindViewHolder fills each row from a PropInfoBean and wires its tap, and
 * TransactionHolder caches the row's views once per inflated layout. The item's own business_type
 * picks the detail screen, and its business_id travels as a string extra.
 */
package com.ixtalor.hw.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.DaoJuActivity;
import com.ixtalor.hw.activity.yq.ZhangHaoActivity;
import com.ixtalor.hw.bean.PropInfoBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.MyTextUtils;
import com.ixtalor.hw.view.DrawLineTextView;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易专题页的商品列表（专题 topic_about）；点击按商品类型进入账号详情（1）或道具详情
 */
public class ActiveTransactionAdapter extends RecyclerView.Adapter<ActiveTransactionAdapter.TransactionHolder> {
    /**
     * Host activity, used both to inflate rows and to start the detail screens.
     */
    private Activity activity;
    private List<PropInfoBean> list = new ArrayList<>();

    public ActiveTransactionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to it show only after
     * another notify call. Null is allowed because getItemCount reports 0 for it.
     */
    public void setData(List<PropInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public TransactionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_active_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(TransactionHolder holder, int position) {
        final PropInfoBean bean = list.get(position);
        Utils.fillImageGlide(holder.ivImage, bean.getBusiness_game_icon());
        holder.tvTitle.setText(bean.getBusiness_name());
        holder.tvServe.setText("区服：" + bean.getBusiness_serve());
        // Indices 0 to 1 cover only the leading ￥ sign, so only that one character is passed for
        // its own size.
        holder.tvPrice.setText(MyTextUtils.setTextSize("￥" + bean.getBusiness_discount_price(), 0, 1));
        holder.tvPriceYuan.setText("￥" + bean.getBusiness_price());
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // business_type 1 opens ZhangHaoActivity and any other value opens DaoJuActivity.
                // The "" + id turns, say, 42 into "42".
                Intent intent = new Intent(activity, bean.getBusiness_type() == 1 ? ZhangHaoActivity.class : DaoJuActivity.class);
                activity.startActivity(intent.putExtra("business_id", "" + bean.getBusiness_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class TransactionHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        FilletImageView ivImage;
        TextView tvTitle;
        TextView tvServe;
        TextView tvPrice;
        DrawLineTextView tvPriceYuan;

        /**
         * Looks up each child view once per inflation; the casts must match the view types in
         * adapter_active_transaction.
         */
        public TransactionHolder(View itemView) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            ivImage = (FilletImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvServe = (TextView) itemView.findViewById(R.id.tv_serve);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvPriceYuan = (DrawLineTextView) itemView.findViewById(R.id.tv_price_yuan);
        }
    }
}
