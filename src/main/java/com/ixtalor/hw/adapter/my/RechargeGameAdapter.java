/*
 * A RecyclerView adapter that lists games with an icon, a name, a feature line and an optional
 * online badge. setData replaces the rows and addData appends more, and both redraw every row.
 * Each bind loads the icon from its URL and chooses the badge from the game's relation text. It
 * also sets a click handler that opens GameInfoNewActivity for that game's id with fixed extra
 * flags.
 */
package com.ixtalor.hw.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtalor.hw.R;
import com.ixtalor.hw.activity.home.GameInfoNewActivity;
import com.ixtalor.hw.bean.RechargeGameBean;
import com.ixtalor.hw.utils.Utils;
import com.ixtalor.hw.view.FilletImageView;

import java.util.ArrayList;
import java.util.List;

public class RechargeGameAdapter extends RecyclerView.Adapter<RechargeGameAdapter.RechargeGameHolder> {

    private static String TAG = "ActivityNewAdapter";

    private List<RechargeGameBean> list;
    private LayoutInflater inflater;
    private Context mContext;

    public RechargeGameAdapter(Context mContext) {
        list = new ArrayList<>();
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Clears then copies, so the caller's list is not kept; passing in this adapter's own list
     * would leave it empty.
     */
    public void setData(List<RechargeGameBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, then redraws every row.
     */
    public void addData(List<RechargeGameBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RechargeGameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(R.layout.adapter_recharge_game, parent, false);
        RechargeGameHolder viewHolder = new RechargeGameHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RechargeGameHolder holder, int position) {
        final RechargeGameBean gameBean = list.get(position);
        String iconurl = gameBean.getIconurl();
        // The icon is loaded from its URL through the shared Glide helper.
        Utils.fillImageGlide(holder.ivGameIcon, iconurl);
        holder.tvGameName.setText(gameBean.getName());

        holder.tvGameInfo.setText(gameBean.getFeatures());

        String game_relation = gameBean.getGame_relation();

        // TextUtils.isEmpty treats both null and "" as no relation, and the badge is hidden.
        // Visibility is set in both branches, so a recycled row never keeps the previous item's
        // badge.
        if (TextUtils.isEmpty(game_relation)) {
            holder.ivOnline.setVisibility(View.GONE);
        } else {
            holder.ivOnline.setVisibility(View.VISIBLE);
            // Only the exact text "已上线" shows the online image; any other non-empty value shows
            // the other image.
            if (game_relation.equals("已上线")) {
                holder.ivOnline.setImageResource(R.drawable.yuyue_online);
            } else {
                holder.ivOnline.setImageResource(R.drawable.yuyue_no);
            }
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Besides the game id, the extras is_bt, is_new and discount are always the
                // strings "1", "1" and "0"; the id has whatever type getId returns.
                Intent intent = new Intent();
                intent.putExtra("id", gameBean.getId());
                intent.putExtra("is_bt", "1");
                intent.putExtra("is_new", "1");
                intent.putExtra("discount", "0");
                intent.setClass(mContext, GameInfoNewActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RechargeGameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(R.id.iv_game_icon)
        FilletImageView ivGameIcon;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_game_info)
        TextView tvGameInfo;
        @BindView(R.id.iv_online)
        ImageView ivOnline;

        public RechargeGameHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
