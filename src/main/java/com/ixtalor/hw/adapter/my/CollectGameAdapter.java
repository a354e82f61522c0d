/*
 * Shows the user's collected games in a RecyclerView, one row per CollectGameBean: icon loaded
 * through Utils.fillImageGlide, name, type, an optional discount label and up to four badges.
 * setData replaces the adapter's own list and addData appends to it, and both call
 * notifyDataSetChanged so every visible row rebinds. Tapping a row starts GameInfoNewActivity with
 * the game's id and three fixed extras.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.CollectGameBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectGameAdapter extends RecyclerView.Adapter<CollectGameAdapter.CollectGameHolder>{
    private List<CollectGameBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private static String TAG = CollectGameAdapter.class.getSimpleName();
    public CollectGameAdapter(Context context){
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }
    /**
     * Clears before adding, so the given list becomes the whole content; addData below keeps the
     * existing items and appends.
     */
    public void setData(List<CollectGameBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public void addData(List<CollectGameBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public CollectGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_collect_game, parent, false) ;
        return new CollectGameHolder(view);
    }
    @Override
    public void onBindViewHolder(CollectGameHolder holder, int position) {
        final CollectGameBean gameBean = list.get(position);
        Utils.fillImageGlide(holder.ivGameIcon, gameBean.iconurl);
        holder.tvGameName.setText(gameBean.name);
        holder.tvGameType.setText(gameBean.game_type);
        // discount must be non-null, since equals is called on it directly. The exact string
        // "10.00" hides the label; anything else, even "10.0" or "10", shows it.
        String separator = gameBean.discount;
        if (separator.equals("10.00")) {
            holder.tvGameDiscount.setVisibility(View.GONE);
        } else {
            holder.tvGameDiscount.setVisibility(View.VISIBLE);
            // Drops the last character and appends "折": "3.50" becomes "3.5折". start and end then
            // cover only that final character (3 and 4 here), which the span draws at 65% of the
            // text size.
            String fat = separator.substring(0,separator.length() - 1)+"折";
            int start = fat.length() - 1;
            int end = fat.length();
            SpannableString spannableString = new SpannableString(fat);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.65f);
            spannableString.setSpan(sizeSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvGameDiscount.setText(spannableString);
        }
        // Each badge shows only when its flag is exactly 1. Both branches set visibility because
        // holders are reused and must not keep a previous row's badges.
        if (gameBean.has_gift == 1) {
            holder.ivLibao.setVisibility(View.VISIBLE);
        } else {
            holder.ivLibao.setVisibility(View.GONE);
        }
        if (gameBean.has_activity == 1) {
            holder.ivActivity.setVisibility(View.VISIBLE);
        } else {
            holder.ivActivity.setVisibility(View.GONE);
        }
        if (gameBean.has_serve == 1) {
            holder.ivService.setVisibility(View.VISIBLE);
        } else {
            holder.ivService.setVisibility(View.GONE);
        }
        if (gameBean.has_vip == 1) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this row's final bean, so a reused
        // holder opens the game now shown in it.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id",gameBean.id);
                // Besides the bean's id, the extras are always the fixed strings "1", "1" and "0".
                intent.putExtra("is_bt","1");
                intent.putExtra("is_new","1");
                intent.putExtra("discount","0");
                intent.setClass(mContext, GameInfoNewActivity.class);
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching generated
     * binding class; ivYuYue is bound here but onBindViewHolder never changes it.
     */
    public class CollectGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_game_icon)
        FilletImageView ivGameIcon;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_game_type)
        TextView tvGameType;
        @BindView(R.id.tv_game_discount)
        TextView tvGameDiscount;
        @BindView(R.id.iv_libao)
        ImageView ivLibao;
        @BindView(R.id.iv_activity)
        ImageView ivActivity;
        @BindView(R.id.iv_service)
        ImageView ivService;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_yu_yue)
        ImageView ivYuYue;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;
        public CollectGameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
