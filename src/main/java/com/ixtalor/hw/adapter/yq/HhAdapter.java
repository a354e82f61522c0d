/*
 * Shows up to six MerchandiseInfoBean items in hh_recycler_item rows. Each row shows the icon,
 * name, discounted price, a second price, game and platform. setList replaces the adapter's own
 * copy and redraws. A tap on a row starts one of two activities, chosen by the bean's type, and
 * passes the business id.
 */
package com.ixtalor.hw.adapter.yq;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.yq.DaoJuActivity;
import com.ixtalor.hw.activity.yq.ZhangHaoActivity;
import com.ixtalor.hw.bean.MerchandiseInfoBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.utils.zhengli.MyTextUtils;
import com.ixtalor.hw.view.DrawLineTextView;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

public class HhAdapter extends RecyclerView.Adapter<HhAdapter.HhViewHolder> {

    private String TAG = "HhAdapter";
    /**
     * Filled only through setList, which copies the caller's elements.
     */
    private List<MerchandiseInfoBean> list = new ArrayList<>();
    private Context mContext;

    public HhAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<MerchandiseInfoBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HhViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hh_recycler_item, parent, false);
        HhViewHolder holder = new HhViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HhViewHolder holder, int position) {
        final MerchandiseInfoBean dataBean = list.get(position);
        Utils.fillImageGlide(holder.ivImage,dataBean.getBusiness_game_icon());
        holder.tvTitle.setText(dataBean.getBusiness_name());
        // The price text gets the currency sign prepended. Range 0 to 1 passed to setTextSize
        // spans just that one sign character.
        holder.tvPrice.setText(MyTextUtils.setTextSize("￥" + dataBean.getBusiness_discount_price(), 0, 1));
        holder.tvPriceYuan.setText("￥" + dataBean.getAccount_used_money());
        holder.tvGameName.setText(dataBean.getBusiness_game_name());
        holder.tvPlatform.setText(dataBean.getPlatform_name());
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 opens ZhangHaoActivity and type 2 opens DaoJuActivity. Any other type
                // makes the tap do nothing. business_id goes as a String made by concatenation, so
                // receivers must read it as a String extra. mContext starts the activity, which
                // needs an Activity context unless FLAG_ACTIVITY_NEW_TASK is added.
                if(dataBean.getType() == 1){
                    mContext.startActivity(new Intent(mContext, ZhangHaoActivity.class).putExtra("business_id", "" + dataBean.getBusiness_id()));
                }else if(dataBean.getType() == 2){
                    mContext.startActivity(new Intent(mContext, DaoJuActivity.class).putExtra("business_id", "" + dataBean.getBusiness_id()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the count at six; beans past index 5 stay in list but are never bound.
        if(list.size()>6){
            return 6;
        }else{
            return list.size();
        }
    }

    public class HhViewHolder extends RecyclerView.ViewHolder {
        FilletImageView ivImage;
        TextView tvTitle;
        TextView tvPrice;
        DrawLineTextView tvPriceYuan;
        TextView tvGameName;
        TextView tvPlatform;
        RelativeLayout rootLayout;

        public HhViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the fields above through HhAdapter$HhViewHolder_ViewBinding, found by class
            // name.
            ButterKnife.bind(this, itemView);
        }
    }
}
