/*
 * Shows trade listings. setList replaces the contents with a copy, addList appends the next page,
 * and each bind fills the shared fields and then either the account or the prop fields. The type
 * chosen at construction, not a per-item field, decides both the fields shown and which detail
 * screen a tap opens, so one adapter shows only one kind of listing.
 */
package com.ixtalor.hw.adapter.yq;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
 * Listing rows of CommodityActivity and AccountFragment (layout hh_recycler_item, as HhAdapter).
 * Type "1" rows are accounts: struck recharge total, platform, tap opens ZhangHaoActivity. Other
 * types are props: struck original price, server, tap opens DaoJuActivity. Both get business_id.
 */
public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.CommodityHolder> {

    private Activity mContext;
    /**
     * Fixed at construction. Only "1" means accounts, and every other value, null included, means
     * props.
     */
    private String type;
    private List<PropInfoBean> list = new ArrayList<>();

    public CommodityAdapter(Activity context, String type) {
        this.mContext = context;
        this.type = type;
    }

    /**
     * Clears and copies, so the caller's list is never shared.
     */
    public void setList(List<PropInfoBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so pages must be passed in order and once each.
     */
    public void addList(List<PropInfoBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CommodityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommodityHolder(LayoutInflater.from(mContext).inflate(R.layout.hh_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommodityHolder holder, int position) {
        final PropInfoBean bean = list.get(position);
        // Writing "1".equals(type) rather than type.equals("1") keeps a null type from throwing.
        final boolean account = "1".equals(type);
        // The icon path is joined straight onto img_url, so img_url must carry any needed
        // separator.
        Utils.fillImageGlide(holder.ivImage, bean.getImg_url() + bean.getBusiness_game_icon());
        holder.tvTitle.setText(bean.getBusiness_name());
        // Indices 0 to 1 span only the leading ￥ sign, so only that character is passed for
        // restyling.
        holder.tvPrice.setText(MyTextUtils.setTextSize("￥" + bean.getBusiness_discount_price(), 0, 1));
        holder.tvGameName.setText(bean.getBusiness_game_name());
        // Both branches set the struck price and the platform line, so a recycled holder never
        // shows the other kind's text.
        if (account) {
            holder.tvPriceYuan.setText("￥" + bean.getAccount_used_money());
            holder.tvPlatform.setText(bean.getPlatform_name());
        } else {
            holder.tvPriceYuan.setText("￥" + bean.getBusiness_price());
            holder.tvPlatform.setText("区服：" + bean.getBusiness_serve());
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, account ? ZhangHaoActivity.class : DaoJuActivity.class);
                // "" + id makes the id a string, so 42 becomes "42", the form both detail screens
                // receive.
                mContext.startActivity(intent.putExtra("business_id", "" + bean.getBusiness_id()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CommodityHolder extends RecyclerView.ViewHolder {
        FilletImageView ivImage;
        TextView tvTitle;
        TextView tvPrice;
        DrawLineTextView tvPriceYuan;
        TextView tvGameName;
        TextView tvPlatform;
        RelativeLayout rootLayout;

        CommodityHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceYuan = itemView.findViewById(R.id.tv_price_yuan);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
            tvPlatform = itemView.findViewById(R.id.tv_platform);
            rootLayout = itemView.findViewById(R.id.root_layout);
        }
    }
}
